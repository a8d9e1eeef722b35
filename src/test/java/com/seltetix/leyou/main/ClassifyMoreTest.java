/*
 * Robolectric tests of the category-more screen. setUp builds the activity and waits until its
 * category list shows three items and its news adapter holds ten rows. Each test then drives the
 * two lists through clicks, scrolling and a simulated pull-to-refresh. The classify and news
 * fields are looked up once in setUp and shared by the rows and colour helpers, so setUp must run
 * before either helper. CouponTabTest reuses the static helpers scrollToEnd and pullToRefresh.
 */
package com.seltetix.leyou.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltetix.leyou.R;
import com.seltetix.leyou.TestSupport;
import com.seltetix.leyou.activity.ClassifyMoreActivity;
import com.seltetix.leyou.activity.HomeNewsDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClassifyMoreTest {
    private ClassifyMoreActivity activity;
    private RecyclerView classify;
    private RecyclerView news;

    @Before
    public void setUp() {
        TestSupport.backend();
        activity = Robolectric.buildActivity(ClassifyMoreActivity.class).setup().get();
        classify = activity.findViewById(R.id.recyclerview_classify_activity_more);
        news = activity.findViewById(R.id.recyclerview_news_activity_more);
        // Both conditions are needed because the categories and the first page of news arrive
        // separately, and checking only one could let a test start on a half-filled screen.
        TestSupport.waitFor(() -> classify.getChildCount() == 3 && rows() == 10);
    }

    private int rows() {
        // Counts the adapter's data list rather than the laid-out children, so rows outside the
        // visible area still count.
        return ((BaseQuickAdapter) news.getAdapter()).getData().size();
    }

    private int colour(int position) {
        // Assumes each category child is itself a TextView; the selected category is told apart
        // only by its text colour.
        return ((TextView) classify.getChildAt(position)).getCurrentTextColor();
    }

    @Test
    public void tappedCategoryIsSelectedAndItsNewsOpenDetails() {
        assertEquals(activity.getColor(R.color.colorSelect), colour(0));
        classify.getChildAt(1).performClick();
        // Tapping the second category replaces the news list, taking it from ten rows to two.
        TestSupport.waitFor(() -> rows() == 2);
        assertEquals(activity.getColor(R.color.colorC), colour(0));
        assertEquals(activity.getColor(R.color.colorSelect), colour(1));

        news.getChildAt(0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeNewsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The first news row of that category carries id 12, passed on under the newId extra.
        assertEquals(12, details.getIntExtra("newId", 0));
    }

    @Test
    public void scrollingToTheEndLoadsNextPagesUntilNoMoreAndRefreshStartsOver() throws Exception {
        scrollToEnd(news);
        // One scroll to the end appends a page, taking the count from 10 to 11.
        TestSupport.waitFor(() -> rows() == 11);
        scrollToEnd(news);
        news.findViewHolderForAdapterPosition(10).itemView.performClick();
        assertEquals(11, shadowOf(activity).getNextStartedActivity().getIntExtra("newId", 0));
        // A further scroll adds nothing and the count stays at 11, so paging stops once no more
        // rows come back.
        scrollToEnd(news);
        assertEquals(11, rows());

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_activity_classify_more);
        pullToRefresh(swipe);
        // The refresh drops the loaded pages, goes back to the first ten rows and must also turn
        // the spinner off.
        TestSupport.waitFor(() -> rows() == 10 && !swipe.isRefreshing());
    }

    /** Scrolls to the last row and gives a load-more request time to come back. */
    static void scrollToEnd(RecyclerView list) throws InterruptedException {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Five rounds of 100 ms each advance the main looper and also sleep the test thread, about
        // half a second in all, so a reply produced off the main thread has real time to arrive
        // and then be handled.
        for (int i = 0; i < 5; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** What the user's pull-down gesture does: the spinner shows and the listener runs. */
    static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        ((RecyclerView) swipe.getChildAt(swipe.getChildCount() - 1)).scrollToPosition(0);
        // Lets the scroll to the top settle before the refresh starts.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // The listener is read by reflection because SwipeRefreshLayout has no getter for it and
        // setRefreshing(true) does not call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }
}
