/*
 * Follows web pages opened from the main screen against the test server. The test tile opens a
 * page without a toolbar. Its web view client lets ordinary links load in place and finishes the
 * screen on the link that closes it. A banner opens a page that shows the toolbar with the
 * banner's title. The test tab loads its page into the main screen's own web view.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void pagesOpenWithTheirAddressAndTitleAndTheClosePageEndsThem() throws Exception {
        Jobs.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Jobs.settle();
        Jobs.click(main, R.id.home_psytest_rl);
        WebViewActivity web = Jobs.next(main, WebViewActivity.class);
        WebView page = (WebView) web.findViewById(R.id.mywebview);
        // The whole loaded address is checked, query parameters included.
        assertEquals("http://h5.portal.example/page/index.jsp?from=client&type=register&sid=91000000000", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, web.findViewById(R.id.toolbar_actionbar).getVisibility());
        WebViewClient client = shadowOf(page).getWebViewClient();
        // Returning false lets the web view load an ordinary page itself, and the screen stays
        // open.
        assertFalse(client.shouldOverrideUrlLoading(page, "http://h5.portal.example/page/result.jsp"));
        assertFalse(web.isFinishing());
        // The close link is handled by the client, which returns true and finishes the activity.
        assertTrue(client.shouldOverrideUrlLoading(page, "http://m.clinic.example/public.shtml?from=client"));
        assertTrue(web.isFinishing());

        ViewPager banners = (ViewPager) main.findViewById(R.id.home_advertisement_viewpager);
        // Moves to the item for banner 3 within the current block of four. For example, with
        // current item 401: 401 - 401 % 4 + 3 = 401 - 1 + 3 = 403, and 403 % 4 = 3.
        banners.setCurrentItem(banners.getCurrentItem() - banners.getCurrentItem() % 4 + 3, false);
        for (int i = 0; i < banners.getChildCount(); i++) {
            // Pages carry their banner index as an Integer tag, so the loop taps the attached page
            // tagged 3.
            if (Integer.valueOf(3).equals(banners.getChildAt(i).getTag())) {
                banners.getChildAt(i).performClick();
                break;
            }
        }
        web = Jobs.next(main, WebViewActivity.class);
        assertTrue(web.findViewById(R.id.toolbar_actionbar).isShown());
        assertEquals("心理测试周", ((TextView) web.findViewById(R.id.toolbar_actionbar_title_tv)).getText().toString());

        // The test tab does not start an activity. It loads its page into a web view inside the
        // main screen.
        Jobs.click(main, R.id.maintab_rbtn_test);
        assertEquals("http://h5.healthcare.example/page/index.jsp?from=client&type=nurse&sid=81000000010",
                shadowOf((WebView) main.findViewById(R.id.nurse_webview)).getLastLoadedUrl());
    }
}
