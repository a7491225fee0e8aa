/*
 * Opens the main screen on the consult tab against the test server. It checks the four ranking
 * pages, their paging and refresh, the search screen, and the rebuilding of the consult fragment's
 * view. tab taps a ranking tab and finds that page's list by its left offset inside the ViewPager.
 * name reads the counsellor name from a row that is laid out. Each test starts from the state the
 * @Before method leaves.
 */
package com.sylevo.cp365.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.ui.activity.TzSearchPsyChologyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConsultFragmentTest {
    private MainActivity main;

    @Before
    public void openConsultTab() throws Exception {
        Jobs.startServer();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Jobs.settle();
        Jobs.click(main, R.id.maintab_rbtn_consult);
    }

    /** Taps the ranking tab and returns the list its page shows. */
    private RecyclerView tab(int index) throws Exception {
        // The tab strip's first child holds one view per ranking, so index picks the tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.consult_tab)).getChildAt(0);
        tabs.getChildAt(index).performClick();
        Jobs.settle();
        ViewPager pager = (ViewPager) main.findViewById(R.id.consult_viewpager);
        assertEquals(index, pager.getCurrentItem());
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager lays pages side by side, so page index sits at left = index × width; with
            // width 480, page 2 starts at 960. Child order need not follow page order, which is
            // why the pages are searched.
            if (pager.getChildAt(i).getLeft() == index * pager.getWidth()) {
                return (RecyclerView) pager.getChildAt(i).findViewById(R.id.include_recyclerview);
            }
        }
        // The requested page is not attached.
        throw new AssertionError("no page " + index);
    }

    private static String name(RecyclerView list, int row) {
        // Reads a child view, so the row must be laid out on screen.
        return ((TextView) list.getChildAt(row).findViewById(R.id.head_name_tv)).getText().toString();
    }

    @Test
    public void rankingsListCounsellorsAndATapOpensOne() throws Exception {
        RecyclerView hot = tab(0);
        // The first page holds ten counsellors.
        assertEquals(10, hot.getAdapter().getItemCount());
        assertEquals("林静", name(hot, 0));
        hot.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Joining class, userId and qualificationId into one string shows all three in a failure
        // message. replaceAll keeps only the simple class name.
        assertEquals("PersonalInfoActivity 20002 85", intent.getComponent().getShortClassName().replaceAll(".*\\.", "")
                + " " + intent.getStringExtra("userId") + " " + intent.getStringExtra("qualificationId"));

        // Each ranking orders the counsellors differently, shown by the name in the first row of
        // each tab.
        assertEquals("陈晓", name(tab(1), 0));
        assertEquals("周明远", name(tab(2), 0));
        assertEquals("陈晓", name(tab(3), 0));
        assertEquals("林静", name(tab(3), 2));
    }

    @Test
    public void listsPageByTenAndRefreshStartsOver() throws Exception {
        RecyclerView best = tab(1);
        View swipe = (View) best.getParent();
        // A drag of -3000 pulls past the end and loads the next page: 12 items, the second page
        // adding two.
        Jobs.drag(swipe, -3000);
        assertEquals(12, best.getAdapter().getItemCount());
        assertEquals("冯越", name(best, 10));
        // Back to the top and a pull of 600 refreshes, leaving only the first ten items.
        Jobs.drag(swipe, 3000);
        Jobs.drag(swipe, 600);
        assertEquals(10, best.getAdapter().getItemCount());
    }

    @Test
    public void searchFindsCounsellors() throws Exception {
        Jobs.click(main, R.id.consult_search_img);
        TzSearchPsyChologyActivity search = Jobs.next(main, TzSearchPsyChologyActivity.class);
        RecyclerView results = (RecyclerView) search.findViewById(R.id.search_recyclerview);
        Jobs.click(search, R.id.search_btn);
        // With no keyword, a toast asks for input.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        Jobs.type(search, R.id.search_keyword_et, "焦虑");
        Jobs.click(search, R.id.search_btn);
        // This keyword matches one counsellor, and tapping the result opens profile 20002.
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("周明远", name(results, 0));
        results.getChildAt(0).performClick();
        assertEquals("20002", shadowOf(search).getNextStartedActivity().getStringExtra("userId"));

        Jobs.type(search, R.id.search_keyword_et, "没有这个人");
        Jobs.click(search, R.id.search_btn);
        // With no match a toast appears, and the previous result is cleared to 0 items.
        assertEquals("没有找到相关咨询师", ShadowToast.getTextOfLatestToast());
        assertEquals(0, results.getAdapter().getItemCount());
    }

    @Test
    public void aRecreatedViewShowsTheFourRankingsOnce() throws Exception {
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment consult = fm.findFragmentById(R.id.main_content);
        // Detaching and attaching keep the fragment instance but rebuild its view.
        // executePendingTransactions runs each commit at once, so the attach comes after a
        // finished detach.
        fm.beginTransaction().detach(consult).commit();
        fm.executePendingTransactions();
        fm.beginTransaction().attach(consult).commit();
        fm.executePendingTransactions();
        Jobs.settle();
        // Still four tabs and four pages, so rebuilding the view does not add the rankings a
        // second time.
        assertEquals(4, ((ViewGroup) ((ViewGroup) main.findViewById(R.id.consult_tab)).getChildAt(0)).getChildCount());
        assertEquals(4, ((ViewPager) main.findViewById(R.id.consult_viewpager)).getAdapter().getCount());
    }
}
