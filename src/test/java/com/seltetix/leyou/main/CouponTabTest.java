/*
 * Robolectric tests of the coupon tab inside MainActivity. setUp opens the tab by clicking its
 * bottom item and waits for two tabs and ten rows. The tests then check the login gate on item
 * clicks, paging, keyword search, a network failure, an empty tab, and that rows survive the
 * fragment's view being rebuilt. The tabs and list fields and the row helpers depend on setUp
 * having run. Login state is read from the cached "userinfo" entry, so the test rewrites that
 * entry to change it.
 */
package com.seltetix.leyou.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.seltetix.leyou.R;
import com.seltetix.leyou.TestSupport;
import com.seltetix.leyou.activity.AgentWebActivity;
import com.seltetix.leyou.activity.LoginActivity;
import com.seltetix.leyou.activity.MainActivity;
import com.seltetix.leyou.bean.UserInfo;
import com.seltetix.leyou.fragment.CouponFragment;
import com.seltetix.leyou.utils.ACache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CouponTabTest {
    private MainActivity main;
    private TabLayout tabs;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestSupport.backend();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The coupon tab is not the start page, so its views exist only after this click.
        main.findViewById(R.id.layout_activity_main_book).performClick();
        tabs = main.findViewById(R.id.tablayout_frag_book);
        list = main.findViewById(R.id.recycler_frag_book);
        TestSupport.waitFor(() -> tabs.getTabCount() == 2 && rows() == 10);
    }

    private int rows() {
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    private String title(int row) {
        // Call this only after the looper has idled, so the view holder at that position is laid
        // out; otherwise findViewHolderForAdapterPosition returns null.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView
                .findViewById(R.id.tv_title_adapter_home_list)).getText().toString();
    }

    @Test
    public void itemOpensItsLinkOnlyWhenLoggedInElseTheLoginPrompt() {
        assertEquals("淘宝优惠券", tabs.getTabAt(0).getText());
        // While logged out, tapping an item shows the login prompt instead of opening anything.
        list.getChildAt(0).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(main.getString(R.string.login_hint), ((TextView) prompt.findViewById(R.id.tv_hint_dialog)).getText());
        prompt.findViewById(R.id.tv_cancel_dialog).performClick();
        assertFalse(prompt.isShowing());
        // Cancelling the prompt must not start any screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        // After login, the same tap opens the item's coupon link in the web screen.
        UserInfo user = TestSupport.login(main);
        list.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://app.example/coupon/1.html", web.getStringExtra("url"));

        // A cached user with status 0 counts as logged out again, so the prompt comes back.
        user.setStatus(0);
        ACache.get(main).put("userinfo", user);
        list.getChildAt(0).performClick();
        // The same Dialog object shows again, so the prompt is reused rather than built anew; its
        // confirm button then leads to the login screen.
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.tv_sure_dialog).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listPagesOnScrollWhileSearchShowsOneAnswerAndAnEmptyTabShowsNoData() throws Exception {
        ClassifyMoreTest.scrollToEnd(list);
        TestSupport.waitFor(() -> rows() == 11);

        EditText search = main.findViewById(R.id.edit_fragment_search);
        search.setText("耳机");
        main.findViewById(R.id.iv_search_fragment_book).performClick();
        // This keyword matches exactly one coupon.
        TestSupport.waitFor(() -> rows() == 1);
        // Idle so that the row's view holder exists before title reads it.
        shadowOf(getMainLooper()).idle();
        assertEquals("蓝牙耳机领券减30", title(0));
        ClassifyMoreTest.scrollToEnd(list);
        // Scrolling to the end of a search result loads no further page.
        assertEquals(1, rows());
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_frag_book);
        ClassifyMoreTest.pullToRefresh(swipe);
        // During a search, onRefresh turns the spinner off at once, without waiting for a reply.
        assertFalse(swipe.isRefreshing());

        search.setText("不存在的东西");
        // The keyboard's search action runs the same search as the icon.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> rows() == 0);
        // try/finally brings the network back even if an assertion fails, so the failure cannot
        // spill into later tests.
        TestSupport.networkDown();
        try {
            // Toasts are counted before the search so the wait can tell a new toast from an
            // earlier one.
            int toasts = ShadowToast.shownToastCount();
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals(main.getString(R.string.app_http_fail), ShadowToast.getTextOfLatestToast());
        } finally {
            TestSupport.networkUp();
        }

        // The second tab has no data: the empty label shows and the swipe layout holding the list
        // is hidden.
        tabs.getTabAt(1).select();
        TestSupport.waitFor(() -> main.findViewById(R.id.tv_null_frag_book).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, swipe.getVisibility());
    }

    @Test
    public void aRecreatedViewKeepsItsTabsAndRows() throws Exception {
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment coupon = fm.getFragments().stream().filter(f -> f instanceof CouponFragment).findFirst().get();
        // Detaching and then attaching destroys and rebuilds the fragment's view while keeping the
        // fragment instance.
        fm.beginTransaction().detach(coupon).commitNow();
        fm.beginTransaction().attach(coupon).commitNow();
        // Checked right after commitNow with no wait, so the ten rows must be there at once, and
        // paging must still work after the rebuild.
        assertEquals(10, rows());
        ClassifyMoreTest.scrollToEnd(list);
        TestSupport.waitFor(() -> rows() == 11);
        assertEquals(2, tabs.getTabCount());
    }
}
