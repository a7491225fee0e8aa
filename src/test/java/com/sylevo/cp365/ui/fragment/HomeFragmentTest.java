/*
 * Checks the home screen of the main activity against the test server: its counts, news line and
 * banner dots, and the video list paged by ten. It also checks where each button, video row and
 * banner leads. started takes the next started activity off Robolectric's queue, so each call
 * consumes one start, and the clicks and calls must line up in order. tapBanner and selectedDot
 * work on the auto-scrolling banner pager and its row of dots.
 */
package com.sylevo.cp365.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private MainActivity main;

    @Before
    public void openHome() throws Exception {
        Jobs.startServer();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Jobs.settle();
    }

    /** The class name of the screen started last and its intent's extra, or the class name alone. */
    private String started(String extra) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        String name = intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
        // extra null returns only the simple class name; otherwise that extra's value follows
        // after a space.
        return extra == null ? name : name + " " + intent.getStringExtra(extra);
    }

    private int videos() {
        return ((RecyclerView) main.findViewById(R.id.home_recycler)).getAdapter().getItemCount();
    }

    @Test
    public void homeShowsContentAndItsButtonsLead() throws Exception {
        assertEquals("12位认证医生", ((TextView) main.findViewById(R.id.home_zhuanjiaserver_num_tv)).getText().toString());
        String news = ((TextView) main.findViewById(R.id.home_shishizixun_tv)).getText().toString();
        // The news line may show any of three texts. The assertion message carries the actual
        // text.
        assertTrue(news, Arrays.asList("周老师刚刚完成了一次语音咨询", "林老师新增了晚间咨询时段", "本周心理测试参与人数破千").contains(news));
        // One dot per banner, four in all.
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.home_advertisement_dots_ll)).getChildCount());
        assertEquals(10, videos());

        View video = ((RecyclerView) main.findViewById(R.id.home_recycler)).getChildAt(1);
        video.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Tapping the second video row starts a booking with counselorid, price and serviceMode
        // "1". This intent is read directly, so started below gets the next one.
        assertEquals("20002 25 1", intent.getStringExtra("counselorid") + " " + intent.getStringExtra("price") + " " + intent.getStringExtra("serviceMode"));
        // Tapping the name inside the row opens the profile instead of a booking.
        video.findViewById(R.id.homevideo_nametv).performClick();
        assertEquals("PersonalInfoActivity 20002", started("userId"));

        Jobs.click(main, R.id.home_yijianqingsu_rl);
        assertEquals("AKeyTalkActivity", started(null));
        Jobs.click(main, R.id.home_psytest_rl);
        assertEquals("WebViewActivity http://h5.portal.example/page/index.jsp?from=client&type=register&sid=91000000000", started("h5_url"));
        Jobs.click(main, R.id.home_search_img);
        assertEquals("TzSearchPsyChologyActivity", started(null));
        Jobs.click(main, R.id.home_zhuanjiaserver_ll);
        // The doctor count switches the main screen to the consult tab instead of starting an
        // activity.
        assertTrue(main.rbtn_consult.isChecked());
    }

    /** Swipes the banner pager to the given one of the four banners and taps it. */
    private void tapBanner(int index) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.home_advertisement_viewpager);
        // Same block arithmetic as in the banner click: with current 402 and index 1, 402 - 2 + 1
        // = 401.
        pager.setCurrentItem(pager.getCurrentItem() - pager.getCurrentItem() % 4 + index, false);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (Integer.valueOf(index).equals(pager.getChildAt(i).getTag())) {
                pager.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no banner " + index);
    }

    private int selectedDot() {
        ViewGroup dots = (ViewGroup) main.findViewById(R.id.home_advertisement_dots_ll);
        int selected = -1;
        for (int i = 0; i < dots.getChildCount(); i++) {
            // A dot counts as selected when its drawable was created from the select resource. If
            // more than one matches, the last wins; if none does, the result is -1.
            if (shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.home_viewpager_dots_select) {
                selected = i;
            }
        }
        return selected;
    }

    @Test
    public void bannersScrollWithTheirDotAndActByJumpType() throws Exception {
        ViewPager pager = (ViewPager) main.findViewById(R.id.home_advertisement_viewpager);
        assertEquals(0, selectedDot());
        int first = pager.getCurrentItem();
        // Four seconds of fake time advance the pager by one item, and the selected dot follows
        // from 0 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(first + 1, pager.getCurrentItem());
        assertEquals(1, selectedDot());
        // Taken after the first step, so the check below sees whether the count of attached pages
        // stays steady while scrolling goes on.
        int pages = pager.getChildCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(pages, pager.getChildCount()); // pages scrolled away are removed

        // Each banner acts by its own type: banner 0 opens a profile, banner 3 a web page with a
        // title, banner 2 the login screen while logged out, and banner 1 the consult tab.
        tapBanner(0);
        assertEquals("PersonalInfoActivity 20001", started("userId"));
        tapBanner(3);
        assertEquals("WebViewActivity 心理测试周", started("title"));
        tapBanner(2);
        assertEquals("LoginActivity", started(null));
        tapBanner(1);
        assertTrue(main.rbtn_consult.isChecked());

        // Once logged in, banner 2 opens the authentication screen instead of login.
        Jobs.logIn();
        tapBanner(2);
        assertEquals("PersonalAuthenticaActivity", started(null));
    }

    @Test
    public void videosPageByTenAndRefreshStartsOver() throws Exception {
        View swipe = main.findViewById(R.id.home_swiperefreshlayout);
        // Pulling past the end loads one more video, making 11. Dragging back and pulling 600
        // refreshes down to ten.
        Jobs.drag(swipe, -3000);
        assertEquals(11, videos());
        Jobs.drag(swipe, 3000);
        Jobs.drag(swipe, 600);
        assertEquals(10, videos());
    }
}
