/*
 * Tests the order list screen, which holds one fragment per order type, common and talk, each with
 * a ViewPager of three status pages. Static helpers walk the view tree: find searches depth-first
 * for a view class, and page takes a status page from the current fragment's pager adapter. row
 * climbs from the order number text to its list row, and status and button read that row. Orders
 * are made with Jobs.book before the screen opens, next to the orders 901 to 904 already on the
 * server. The tests cover status labels and buttons, tab switching and rotation, filtering,
 * refresh, load-more and a counsellor's view.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.sylevo.cp365.Jobs;
import com.sylevo.cp365.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyOrderListActivityTest {

    @Before
    public void setUp() throws Exception {
        Jobs.startServer();
        Jobs.logIn();
    }

    /**
     * Builds the screen from newIntent with the user type and an empty string, then runs
     * Jobs.settle before handing it back.
     */
    static MyOrderListActivity open(String userType) throws InterruptedException {
        MyOrderListActivity list = Robolectric.buildActivity(MyOrderListActivity.class,
                MyOrderListActivity.newIntent(RuntimeEnvironment.getApplication(), userType, "")).setup().get();
        Jobs.settle();
        return list;
    }

    /**
     * Depth-first in child order: returns root itself when it matches, else the first match among
     * its descendants, or null when the tree has none; a view that is not a group can only match
     * itself.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Page 0 (all), 1 (in progress) or 2 (finished) of the order type on show. */
    static View page(MyOrderListActivity list, int index) {
        // The ViewPager sits inside the fragment of the current tab, so a tab switch changes which
        // order type the pages belong to.
        ViewPager pager = find(list.currentFragment.getView(), ViewPager.class);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    static View row(View page, String orderId) {
        // Orders are found by the label prefix plus the id; when no view shows that text the null
        // check stops the climb and null is returned.
        View view = Jobs.withText(page, "预约编号：" + orderId);
        // Stops at the child of the RecyclerView, the row holding both the status text and the
        // button.
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static String status(View row) {
        return ((TextView) row.findViewById(R.id.item_my_order_orderstatus_tv)).getText().toString();
    }

    static Button button(View row) {
        return (Button) row.findViewById(R.id.item_my_order_status_btn);
    }

    /** Job: the common orders in each status, paying an unpaid one, completing a used-up one, then the talk tab. */
    @Test
    public void myOrdersShowEachStatusAndLetTheUserPayOrComplete() throws Exception {
        String unpaid = Jobs.book("20002", "0", 5, "15");
        MyOrderListActivity list = open("2");
        View all = page(list, 0);
        assertEquals("待付款", status(row(all, unpaid)));
        // Orders 902 to 904 show in the common tab with their own statuses; 901 is absent until
        // the talk tab is chosen.
        assertEquals("已过期", status(row(all, "903")));
        assertEquals("已退款", status(row(all, "902")));
        assertEquals("进行中", status(row(all, "904")));
        assertNull(row(all, "901"));

        // The unpaid row's button starts OrderPaymentActivity with that order id.
        button(row(all, unpaid)).performClick();
        Intent pay = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderPaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid, pay.getStringExtra("orderid"));

        assertEquals("服务完成", button(row(all, "904")).getText().toString());
        // Completing the in-progress order shows a toast and reloads, so the page is looked up
        // again before the new status is read.
        button(row(all, "904")).performClick();
        Jobs.settle();
        assertEquals("服务已完成", ShadowToast.getTextOfLatestToast());
        assertEquals("已完成", status(row(page(list, 0), "904")));

        Jobs.click(list, R.id.my_order_talk_tv);
        assertEquals("已完成", status(row(page(list, 0), "901")));
    }

    /**
     * Counts the container's children that are VISIBLE; the views of hidden fragments still count
     * as children.
     */
    static int shown(ViewGroup container) {
        int shown = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            shown += container.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    /** Tapping the tabs again and again keeps one list per order type; after a rotation the tab shown stays the only one. */
    @Test
    public void tabsKeepOneListEachThroughTapsAndRotation() throws Exception {
        ActivityController<MyOrderListActivity> controller = Robolectric.buildActivity(MyOrderListActivity.class,
                MyOrderListActivity.newIntent(RuntimeEnvironment.getApplication(), "2", "")).setup();
        Jobs.settle();
        // Two rounds of taps on each tab must not add fragments: the container still holds two
        // children, with only one visible.
        for (int i = 0; i < 2; i++) {
            Jobs.click(controller.get(), R.id.my_order_common_tv);
            Jobs.click(controller.get(), R.id.my_order_talk_tv);
        }
        ViewGroup container = (ViewGroup) controller.get().findViewById(R.id.my_order_framelayout_container);
        assertEquals(2, container.getChildCount());
        assertEquals(1, shown(container));

        // After recreate the counts must be the same, so the restore adds no third list; the talk
        // tab stays checked with its order 901 listed.
        controller.recreate();
        Jobs.settle();
        container = (ViewGroup) controller.get().findViewById(R.id.my_order_framelayout_container);
        assertEquals(2, container.getChildCount());
        assertEquals(1, shown(container));
        assertTrue(((CheckedTextView) controller.get().findViewById(R.id.my_order_talk_tv)).isChecked());
        assertNotNull(row(page(controller.get(), 0), "901"));
    }

    /** The server filters by the page's status; pull-to-refresh reloads the first ten and a drag to the end loads the rest. */
    @Test
    public void pagesFilterByStatusRefreshAndLoadMore() throws Exception {
        // Ten new unpaid orders fill the all page, so later rows need paging.
        for (int i = 0; i < 10; i++) {
            Jobs.book("20002", "0", 5, "15");
        }
        MyOrderListActivity list = open("2");
        // The in-progress page lists 904 alone, and the finished page has nothing and shows its
        // no-content view.
        assertNotNull(row(page(list, 1), "904"));
        assertEquals(1, find(page(list, 1), RecyclerView.class).getChildCount());
        assertEquals(View.VISIBLE, page(list, 2).findViewById(R.id.my_order_no_content_ll).getVisibility());

        String added = Jobs.book("20001", "0", 5, "20");
        // A booking made after opening appears only after a 600 pull refreshes the page.
        Jobs.drag(find(page(list, 0), SwipeRefreshLayout.class), 600);
        assertNotNull(row(page(list, 0), added));
        RecyclerView rows = find(page(list, 0), RecyclerView.class);
        assertEquals(10, rows.getChildCount());
        // A drag of 6000 up reaches the end and loads the remaining rows, among them the older
        // order 902.
        Jobs.drag(rows, -6000);
        assertEquals(14, rows.getChildCount());
        assertNotNull(row(page(list, 0), "902"));
    }

    /** A counsellor's later pages list the orders served, and a refresh that finds none left clears the rows drawn. */
    @Test
    public void counsellorLoadsMoreServedOrdersAndEmptyRefreshClearsRows() throws Exception {
        MyOrderListActivity list = open("2");
        assertNotNull(row(page(list, 1), "904"));
        // Completing 904 moves it out of in progress, which the page shows only after a refresh.
        button(row(page(list, 1), "904")).performClick();
        Jobs.settle();
        Jobs.drag(find(page(list, 1), SwipeRefreshLayout.class), 600);
        assertNull(row(page(list, 1), "904"));

        // The oldest order is booked before ten more, so it falls past the first page of ten on
        // the next list.
        String oldest = Jobs.book("20002", "0", 5, "15");
        for (int i = 0; i < 10; i++) {
            Jobs.book("20002", "0", 5, "15");
        }
        Jobs.logIn("13900000002");
        // Logged in as 13900000002 with user type "1", the oldest order only shows after a drag to
        // the end.
        list = open("1");
        assertNull(row(page(list, 0), oldest));
        Jobs.drag(find(page(list, 0), RecyclerView.class), -6000);
        assertNotNull(row(page(list, 0), oldest));
    }
}
