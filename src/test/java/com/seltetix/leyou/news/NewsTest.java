/*
 * Robolectric tests of the search screen, the image screen, the more-tab screen and a news list
 * screen that mixes in ads, each opened directly by intent. search types a key, taps the icon and
 * waits for a row count. text flattens a row's visible texts into "a|b|" form, so assertions can
 * match a title followed by "|". assertOpensNews reads the next started intent and checks its
 * extras. The list tests compare the screen with news fetched directly through TestSupport.post,
 * and they first clear a static list so rows kept from an earlier test cannot pass for fresh ones.
 */
package com.seltetix.leyou.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.seltetix.leyou.R;
import com.seltetix.leyou.TestSupport;
import com.seltetix.leyou.activity.HomeNewsDetailsActivity;
import com.seltetix.leyou.activity.ImageActivity;
import com.seltetix.leyou.activity.NewsMoreTabActivity;
import com.seltetix.leyou.activity.SearchActivity;
import com.seltetix.leyou.adapter.HomeListAdapter;
import com.seltetix.leyou.bean.HomeListBean;
import com.seltetix.leyou.fragment.NewsClassifyListExFragment2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks and lets the bindings' click debouncing re-arm. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the keyword, taps the search icon and waits for the list to hold count rows. */
    private static void search(SearchActivity a, String key, int count) {
        ((EditText) a.findViewById(R.id.edit_search_content_activity_home_search)).setText(key);
        // The toast history is cleared so the caller reads only toasts raised by this search, such
        // as the empty-keyword prompt.
        ShadowToast.reset();
        click(a.findViewById(R.id.iv_search_activity_home_search));
        // Counts adapter items, so a search that should find nothing waits for zero.
        TestSupport.waitFor(() -> rows(a).getAdapter().getItemCount() == count);
    }

    private static RecyclerView rows(SearchActivity a) {
        return a.findViewById(R.id.recycler_activity_search);
    }

    /** The texts a row shows. */
    private static String text(View v) {
        // Hidden and gone views contribute nothing, so a row's unused text fields do not appear.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            // Each text ends in "|", so "title|" matches a whole text and not the start of a
            // longer one; a row with texts A and B gives "A|B|".
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        // A view that is neither a TextView nor a ViewGroup, such as an image, yields an empty
        // string because the loop never runs.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private static void assertOpensNews(Activity a, int id, String title) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeNewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getIntExtra("newId", 0));
        assertEquals(title, intent.getStringExtra("newTitle"));
        assertEquals("news", intent.getStringExtra("type"));
    }

    @Test
    public void searchListsNewsAndOpensOne() {
        SearchActivity a = open(SearchActivity.class, new Intent());
        search(a, "新增", 3);
        // Idle so the first row's view holder is laid out before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View row = rows(a).findViewHolderForAdapterPosition(0).itemView;
        assertTrue(text(row).contains("城市公园新增五条夜跑步道|"));
        click(row);
        assertOpensNews(a, 1, "城市公园新增五条夜跑步道");

        // The delete icon empties the keyword field.
        click(a.findViewById(R.id.iv_search_delete_activity_home_search));
        assertEquals("", ((EditText) a.findViewById(R.id.edit_search_content_activity_home_search)).getText().toString());

        // a news item with no cover still gets its row
        HomeListBean.DataBean bare = new HomeListBean.DataBean();
        bare.setTitle("无图新闻");
        // The cover list is empty rather than null, and the row must still bind.
        bare.setCovermore(new ArrayList<>());
        HomeListAdapter adapter = (HomeListAdapter) rows(a).getAdapter();
        // The item goes straight into the adapter's data list, with no request, and
        // notifyDataSetChanged rebinds the rows.
        adapter.getData().add(0, bare);
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(rows(a).findViewHolderForAdapterPosition(0).itemView).contains("无图新闻|"));
    }

    @Test
    public void searchPagingAndEmptyKeyword() {
        SearchActivity a = open(SearchActivity.class, new Intent());
        // A keyword of only spaces counts as empty: no rows and a prompt toast.
        search(a, "  ", 0);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        search(a, "新", 5);
        // Calls the load-more callback directly; with all five results shown, the screen reports
        // no more data and keeps five rows.
        a.onLoadMoreRequested();
        TestSupport.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, rows(a).getAdapter().getItemCount());
        // a new search starts again at page 1
        search(a, "夏季", 2);
    }

    @Test
    public void imageShowsTheNotice() {
        ImageActivity a = open(ImageActivity.class, new Intent().putExtra("url", "http://app.example/img/notice_1.png"));
        assertEquals("通知", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        ImageView image = a.findViewById(R.id.iv_activity_image);
        TestSupport.waitFor(() -> image.getDrawable() != null);
        // The back button finishes the activity.
        click(a.findViewById(R.id.iv_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void moreTabOpens() {
        NewsMoreTabActivity a = open(NewsMoreTabActivity.class, new Intent());
        assertFalse(a.isFinishing());
        // Passes if the more-title string appears anywhere in the visible text of the content
        // view.
        assertTrue(text(a.findViewById(android.R.id.content)).contains(a.getString(R.string.more_title)));
    }

    private static void pullToRefresh(Activity a) throws Exception {
        // Same reflection as ClassifyMoreTest.pullToRefresh, but without scrolling to the top or
        // calling setRefreshing(true) first.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipe_activity_classify_video_list);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** The news the screen asks for: category 24, fixed in its code. */
    private static JSONArray news(int page) {
        // Sends category 24 and the page number as form pairs; the data array is what the screen
        // should show for that page.
        JSONArray data = TestSupport.post("http://news-api.example/api/news/newslist", "id", "24", "page", "" + page).getJSONArray("data");
        assertNotNull("the stand-in serves no news of category 24, page " + page, data);
        return data;
    }

    /** Opens the ad list screen with no news kept from an earlier test in its static list. */
    private static NewsClassifyListExFragment2 openAdList() throws Exception {
        // get(null) works only because mListData is static; being static, it outlives each
        // activity, hence the clear.
        Field kept = NewsClassifyListExFragment2.class.getDeclaredField("mListData");
        kept.setAccessible(true);
        ((List<?>) kept.get(null)).clear();
        return open(NewsClassifyListExFragment2.class, new Intent());
    }

    @Test
    public void adListRefreshesAndOpensNews() throws Exception {
        NewsClassifyListExFragment2 a = openAdList();
        ListView list = a.findViewById(R.id.recyclerview_news_activity_video_list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The list holds 30 slots half a second after opening, with or without news in them.
        assertEquals(30, list.getCount());
        // the first page comes without a pull, and with no toast
        String first = news(1).getJSONObject(0).getString("title");
        TestSupport.waitFor(() -> list.getChildCount() > 0 && text(list.getChildAt(0)).contains(first + "|"));
        // No toast at all, so the first load is silent.
        assertNull(ShadowToast.getLatestToast());

        pullToRefresh(a);
        // the ad answer (none) comes before the news
        shadowOf(Looper.getMainLooper()).idle();
        String title = news(1).getJSONObject(0).getString("title");
        TestSupport.waitFor(() -> list.getChildCount() > 0 && text(list.getChildAt(0)).contains(title + "|"));
        // The spinner is off once the news has arrived.
        assertFalse(((SwipeRefreshLayout) a.findViewById(R.id.swipe_activity_classify_video_list)).isRefreshing());
        click(list.getChildAt(0));
        assertOpensNews(a, news(1).getJSONObject(0).getIntValue("id"), title);
    }

    @Test
    public void listWithNoAdShowsNewsRowsAndLoadsMore() throws Exception {
        NewsClassifyListExFragment2 a = openAdList();
        ListView list = a.findViewById(R.id.recyclerview_news_activity_video_list);
        pullToRefresh(a);
        TestSupport.waitFor(() -> list.getCount() == 30);
        for (int i = 0; i < list.getCount(); i++) {
            // Every one of the 30 slots returns null from getItem and has view type 0, so no ad
            // row type appears when there is no ad.
            assertNull(list.getAdapter().getItem(i));
            assertEquals(0, list.getAdapter().getItemViewType(i));
        }
        // first is the number of news on page 1; slots at that index and beyond hold no news.
        int first = news(1).size();
        String head = news(1).getJSONObject(0).getString("title");
        TestSupport.waitFor(() -> text(list.getChildAt(0)).contains(head + "|"));
        // the slots past the page's news show nothing, not the news a reused row showed before
        list.setSelection(first);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Turns the child index into an adapter position, since only positions at or past
            // first must be blank.
            if (list.getFirstVisiblePosition() + i >= first) {
                assertEquals("", text(list.getChildAt(i)));
            }
        }
        // scrolled to the end: the next page of news and another block of 30 slots
        String title = news(2).getJSONObject(0).getString("title");
        // Selecting slot 29, the last of the first block, triggers the next page and grows the
        // list to 60 slots.
        list.setSelection(29);
        TestSupport.waitFor(() -> list.getCount() == 60);
        list.setSelection(first);
        // Child 0 is now position first, so page 2's first news must fill the slot right after
        // page 1's last news.
        TestSupport.waitFor(() -> text(list.getChildAt(0)).contains(title + "|"));
    }
}
