/*
 * Robolectric tests cover withdrawal: the request form opened with money and duration extras, the
 * record list loaded page by page from the backend, the record detail screen and the success
 * screen. setUp starts the backend and logs in a fresh user, so each test's records belong only to
 * that user. Records are created directly through TestSupport.post rather than through the form.
 * Server answers arrive on HTTP client threads, so the tests wait for toasts, started intents,
 * item counts or dialog counts. The paging test turns the network off and on to make one page load
 * fail.
 */
package com.seltetix.leyou.cashout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltetix.leyou.R;
import com.seltetix.leyou.TestSupport;
import com.seltetix.leyou.activity.CashOutActivity;
import com.seltetix.leyou.activity.CashOutDetailsActivity;
import com.seltetix.leyou.activity.TixianDetailActivity;
import com.seltetix.leyou.activity.TixianSuccessActivity;
import com.seltetix.leyou.bean.CashOutDetailsBean;
import com.seltetix.leyou.bean.UserInfo;
import com.seltetix.leyou.utils.ACache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CashOutTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * User logged in by setUp; its id selects the records, and one test overwrites it to send an
     * unknown id.
     */
    private UserInfo user;

    @Before
    public void setUp() {
        TestSupport.backend();
        user = TestSupport.login(context);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static CashOutActivity cashOut(String money) {
        // time is a count of seconds; 7200 shows on the form as 2小时0分钟0秒.
        return open(CashOutActivity.class, new Intent().putExtra("money", money).putExtra("time", "7200"));
    }

    /** Types account and name, clicks submit and returns the toast shown at once. */
    private static String submit(CashOutActivity a, String account, String name) {
        ((EditText) a.findViewById(R.id.tv_zhifubao_activity_cash_out)).setText(account);
        ((EditText) a.findViewById(R.id.tv_name_activity_cash_out)).setText(name);
        // Cleared first, so the toast returned belongs to this submit.
        ShadowToast.reset();
        click(a, R.id.btn_submit_activity_cash_out);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks and lets the bindings' click debouncing re-arm. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void transfer(String account) {
        // Creates a record for this user directly on the backend, bypassing the form.
        TestSupport.post("http://app.example/api/user/transfer", "uid", String.valueOf(user.getUserId()),
                "username", account, "realname", "张三");
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recycler_activity_cash_out_details);
    }

    /**
     * A record with fixed fields. jifen 3661 is shown as 1小时1分钟1秒, and sub_msg is the failure
     * reason shown only for status 3.
     */
    private static CashOutDetailsBean.DataBean record(String status) {
        CashOutDetailsBean.DataBean bean = new CashOutDetailsBean.DataBean();
        bean.setStatus(status);
        bean.setSub_msg("账号与姓名不符");
        bean.setUsername("pay@example.com");
        bean.setRealname("张三");
        bean.setAmount("10.00");
        bean.setJifen("3661");
        bean.setUpdate_time("1715500000");
        return bean;
    }

    @Test
    public void submitOpensSuccessAndRecordsLink() {
        CashOutActivity a = cashOut("10.00");
        assertEquals("10.00", text(a, R.id.tv_money_all_activity_cash_out));
        // 7200 seconds: 7200 / 3600 = 2 hours, 7200 % 3600 / 60 = 0 minutes and 7200 % 60 = 0
        // seconds.
        assertEquals("兑换时长为:2小时0分钟0秒", text(a, R.id.tv7_activity_cash_out));
        click(a, R.id.tv_right_activity_cash_out);
        assertEquals(CashOutDetailsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        submit(a, "pay@example.com", "张三");
        // Waits for the success screen's intent, which comes only after the server accepts the
        // request.
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(TixianSuccessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The first record on the server's page 1 carries the submitted account, so the request
        // reached the backend.
        assertEquals("pay@example.com", TestSupport.post("http://app.example/api/user/transferlist", "id",
                String.valueOf(user.getUserId()), "page", "1").getJSONArray("data").getJSONObject(0).getString("username"));
    }

    @Test
    public void formChecksAndServerRefusal() {
        // The money extra is checked: empty and 0 are both refused while the account fields are
        // valid.
        assertEquals("请输入提现金额", submit(cashOut(""), "pay@example.com", "张三"));
        assertEquals("最低提现1元", submit(cashOut("0"), "pay@example.com", "张三"));
        CashOutActivity a = cashOut("10.00");
        assertEquals("请输入支付宝号", submit(a, " ", "张三"));
        assertEquals("请输入支付宝认证的真实姓名", submit(a, "pay@example.com", ""));
        assertNull(shadowOf(a).getNextStartedActivity());

        // Caching id -1 lets the form pass locally, but the server refuses with a login prompt and
        // no screen opens.
        user.setUserId(-1);
        ACache.get(context).put("userinfo", user);
        submit(a, "pay@example.com", "张三");
        TestSupport.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void recordsListAndOpenOne() {
        transfer("first@example.com");
        transfer("second@example.com");
        CashOutDetailsActivity a = open(CashOutDetailsActivity.class, new Intent());
        // Waits for both records before reading the rows.
        TestSupport.waitFor(() -> list(a).getAdapter().getItemCount() == 2);
        assertEquals("提现记录", text(a, R.id.tv_title));
        // Idles again so the rows are laid out and a view holder exists at position 0.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list(a).findViewHolderForAdapterPosition(0).itemView;
        // Newest first: the second transfer is at the top.
        assertEquals("second@example.com", ((TextView) row.findViewById(R.id.tv_account_adapter_cash_out_details)).getText().toString());
        assertEquals("10.00", ((TextView) row.findViewById(R.id.tv_money_adapter_cash_out_details)).getText().toString());
        TextView status = row.findViewById(R.id.tv_status_adapter_cash_out_details);
        assertEquals("提现中", status.getText().toString());
        // A new record is in progress and is shown in colorIng.
        assertEquals(context.getResources().getColor(R.color.colorIng), status.getCurrentTextColor());

        // Clicking a row starts the detail screen, with that row's record as the serializable
        // "data" extra.
        row.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(TixianDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("second@example.com", ((CashOutDetailsBean.DataBean) detail.getSerializableExtra("data")).getUsername());
    }

    @Test
    public void recordsPageToTheEnd() {
        // Eleven records: a full first page of ten and a second page of one.
        for (int i = 0; i < 11; i++) {
            transfer("pay" + i + "@example.com");
        }
        // Counts only this screen's dialogs; each page load shows one and hides it when done.
        ShadowDialog.reset();
        CashOutDetailsActivity a = open(CashOutDetailsActivity.class, new Intent());
        TestSupport.waitFor(() -> list(a).getAdapter().getItemCount() >= 10);
        // page 2 fails first: asking again (as the retry footer does) asks for page 2 once more
        TestSupport.networkDown();
        // Reaching row 9 asks for page 2 while the network is down. Two dialogs have then shown,
        // for page 1 and for the failed page 2, and the last one is closed.
        list(a).scrollToPosition(9);
        TestSupport.waitFor(() -> ShadowDialog.getShownDialogs().size() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        TestSupport.networkUp();
        // Calling the load-more hook again retries page 2, now with the network up.
        a.onLoadMoreRequested();
        TestSupport.waitFor(() -> list(a).getAdapter().getItemCount() == 11);
        // Item 10 is the oldest record.
        assertEquals("pay0@example.com", ((CashOutDetailsBean.DataBean) ((BaseQuickAdapter<?, ?>) list(a).getAdapter())
                .getData().get(10)).getUsername());
        // page 3 answers 404: the list ends and scrolling to its end asks for no more pages
        list(a).scrollToPosition(10);
        // The fourth load is page 3, and it ends the list.
        TestSupport.waitFor(() -> ShadowDialog.getShownDialogs().size() == 4 && !ShadowDialog.getLatestDialog().isShowing());
        // Scrolling away and back to the end must not load again: the dialog count stays at 4 and
        // the list stays at 11.
        list(a).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list(a).scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ShadowDialog.getShownDialogs().size());
        assertEquals(11, list(a).getAdapter().getItemCount());
    }

    @Test
    public void detailShowsRecord() {
        TixianDetailActivity d = open(TixianDetailActivity.class, new Intent().putExtra("data", record("1")));
        assertEquals("提现详情", text(d, R.id.tv_title));
        assertEquals("pay@example.com", text(d, R.id.tv_account_activity_tixian_detail));
        assertEquals("张三", text(d, R.id.tv_name_activity_tixian_detail));
        assertEquals("10.00", text(d, R.id.tv_money_activity_tixian_detail));
        assertEquals("1小时1分钟1秒", text(d, R.id.tv_nickname_activity_tixian_detail));
        assertEquals("2024-05-12", text(d, R.id.tv_time_activity_tixian_detail));
        // The back arrow finishes the screen.
        click(d, R.id.iv_back);
        assertTrue(d.isFinishing());
    }

    @Test
    public void eachStatusTextAndColour() {
        // Statuses 0 and 2 both read as in progress; 1 reads as arrived and 3 as failed, each with
        // its own colour.
        Object[][] cases = {{"0", "提现中", R.color.colorIng}, {"2", "提现中", R.color.colorIng},
                {"1", "已到账", R.color.colorBack3}, {"3", "提现失败", R.color.colorFail}};
        for (Object[] c : cases) {
            TixianDetailActivity d = open(TixianDetailActivity.class, new Intent().putExtra("data", record((String) c[0])));
            TextView status = d.findViewById(R.id.tv_status_activity_tixian_detail);
            assertEquals(c[1], status.getText().toString());
            assertEquals(context.getResources().getColor((Integer) c[2]), status.getCurrentTextColor());
            TextView reason = d.findViewById(R.id.tv_reason_activity_tixian_detail);
            // The reason and its label are visible only for status 3.
            assertEquals(c[0].equals("3") ? View.VISIBLE : View.GONE, reason.getVisibility());
            assertEquals(c[0].equals("3") ? View.VISIBLE : View.GONE, d.findViewById(R.id.tv7_activity_tixian_detail).getVisibility());
        }
        // The reason text is the record's sub_msg.
        assertEquals("账号与姓名不符", text(open(TixianDetailActivity.class, new Intent().putExtra("data", record("3"))),
                R.id.tv_reason_activity_tixian_detail));
    }

    @Test
    public void successScreenCloses() {
        TixianSuccessActivity s = open(TixianSuccessActivity.class, new Intent());
        // The success screen reuses the register-success button id, and pressing it finishes the
        // screen.
        click(s, R.id.btn_activity_register_success_submit);
        assertTrue(s.isFinishing());
        // A new instance is opened, since the first one has finished.
        s = open(TixianSuccessActivity.class, new Intent());
        assertEquals(View.VISIBLE, s.findViewById(R.id.iv_back).getVisibility());
        click(s, R.id.iv_back);
        assertTrue(s.isFinishing());
    }
}
