/*
 * Drives the invite-and-bargain screens under Robolectric, after TestSupport.backend(). It covers
 * the type list, starting and cancelling tasks, device reporting, task details, helper records,
 * address submission and shared links. Most tests log users in through TestSupport and create
 * tasks by posting to the API with start and help. They then open activities with open and check
 * views, started intents, toasts and dialogs. The cached user and device id are cleared before
 * each test. Every activity opened through open is destroyed after the test, once pending
 * main-looper work has run.
 */
package com.seltetix.leyou.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.seltetix.leyou.R;
import com.seltetix.leyou.TestSupport;
import com.seltetix.leyou.activity.LoginActivity;
import com.seltetix.leyou.bean.UserInfo;
import com.seltetix.leyou.utils.ACache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    /**
     * Application context used by every ACache call, login and activity intent in these tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of activities opened through open, kept so tearDown can destroy them. A test
     * that destroys one itself must remove it from here first, as the countdown test does.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.backend();
        // Clearing userinfo makes each test start logged out. Clearing imei lets the device tests
        // check whether a reading gets stored.
        ACache.get(app).remove("userinfo");
        ACache.get(app).remove("imei");
    }

    @After
    public void tearDown() {
        // Pending main-looper work runs first, so callbacks queued during the test finish before
        // their activities are paused, stopped and destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /**
     * Points the intent at the given class, moves the activity through create, start and resume
     * with setup, and records the controller for tearDown. An intent returned by started can be
     * passed straight in, because setClass replaces its component.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent.setClass(app, type)).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * Pops the next activity started from a and returns its intent so extras can be checked. The
     * call fails if nothing was started, since getComponent is then called on null, or if the
     * activity is of another class.
     */
    private static Intent started(Activity a, Class<?> type) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Measures and lays out the list at a fixed 480 by 4000 pixels so its rows exist as view
     * holders. A position with no laid-out holder makes the call throw. Calling it again after a
     * data change rebinds the rows before the lookup.
     */
    private static View row(RecyclerView r, int position) {
        r.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 480, 4000);
        return r.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Digits and dots, and nothing else, are in the red bold style. */
    private static void assertRedNumbers(CharSequence t) {
        // A character counts as red only if some span starts exactly at it with that colour, so
        // every digit and dot needs its own span. In 已砍0.00元 the 0, the dot and both later zeros
        // must each start a span, while 已, 砍 and 元 must not. The failure message names the
        // character being checked.
        Spanned s = (Spanned) t;
        for (int i = 0; i < t.length(); i++) {
            boolean red = false;
            for (TextAppearanceSpan span : s.getSpans(0, t.length(), TextAppearanceSpan.class)) {
                red |= s.getSpanStart(span) == i && span.getTextColor().getDefaultColor() == 0xFFFB4809;
            }
            assertEquals(t.subSequence(i, i + 1).toString(), Character.isDigit(t.charAt(i)) || t.charAt(i) == '.', red);
        }
    }

    /** Starts a task of the type for the user; returns the task's id. */
    private static int start(UserInfo u, int type) {
        // starttask opens the task. typedetail then returns the user's running task, and its
        // data.id is the id that helpers and records use.
        TestSupport.post("http://app.example/api/task/starttask", "uid", "" + u.getUserId(), "typeid", "" + type);
        return TestSupport.post("http://app.example/api/task/typedetail", "uid", "" + u.getUserId())
                .getJSONObject("data").getIntValue("id");
    }

    /** n fresh users help the task; the owner stays the cached user. */
    private void help(UserInfo owner, int task, int n) {
        // Each helper is a new user from TestSupport.login who posts helpsale against the task id.
        for (int i = 0; i < n; i++) {
            UserInfo h = TestSupport.login(app);
            TestSupport.post("http://app.example/api/task/helpsale", "uid", "" + h.getUserId(), "invite", "" + task);
        }
        // Putting the owner back in the cache keeps the screens opened afterwards showing the
        // owner's task.
        ACache.get(app).put("userinfo", owner);
    }

    @Test
    public void theListShowsTheRunningTaskInTheHeaderAndCancelsIt() {
        // With a type 2 task running, the list holds five rows: the running task's header at
        // position 0 and four types below. After cancelling, it drops to four.
        start(TestSupport.login(app), 2);
        ProduceListActivity a = open(ProduceListActivity.class, new Intent());
        RecyclerView r = a.findViewById(R.id.recycler_activity_produce_list);
        TestSupport.waitFor(() -> r.getAdapter().getItemCount() == 5);
        View head = row(r, 0);
        assertEquals("蓝牙耳机", text(head, R.id.tv_title_head_produce_list));
        TextView price = head.findViewById(R.id.tv_price_head_produce_list);
        // Nothing has been cut yet, so the whole 199.00 still remains.
        assertEquals("已砍0.00元,剩余199.00元", price.getText().toString());
        assertRedNumbers(price.getText());
        assertEquals("已送出1268件", text(row(r, 1), R.id.tv_num_item_produce_list));

        // Row 2 opens the details screen for typeid 2. Row 1 opens the select screen with select
        // set to 2 and its type bean, 保温杯, as data.
        row(r, 2).performClick();
        assertEquals(2, started(a, ProduceDetailsActivity.class).getIntExtra("typeid", 0));
        row(r, 1).performClick();
        Intent select = started(a, ProduceSelectActivity.class);
        assertEquals(2, select.getIntExtra("select", 0));
        assertEquals("保温杯", ((ProduceListBean.DataBean.TypesBean) select.getSerializableExtra("data")).getType_name());
        // The title bar's right text opens the records screen.
        a.findViewById(R.id.tv_right_activity_produce_list).performClick();
        started(a, ProduceSuccessActivity.class);

        // The header's quick button asks through a two-button dialog. Confirming cancels the task,
        // removes the header row and shows a toast.
        head.findViewById(R.id.tv_quick_activity_produce_list).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_dialog_dialog_two_btn).performClick();
        TestSupport.waitFor(() -> r.getAdapter().getItemCount() == 4);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // With no running task left, the select screen now gets select 0.
        row(r, 1).performClick();
        assertEquals(0, started(a, ProduceSelectActivity.class).getIntExtra("select", -1));
    }

    @Test
    public void selectingATypeStartsItsTaskAndReportsTheDevice() {
        UserInfo u = TestSupport.login(app);
        String imei = "86" + TestSupport.newPhone();
        // The granted permission and the shadowed device id let the select screen read imei as the
        // device id.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
        // Index 2 of the public type list, fetched with an empty id, is the bean for 視频会员月卡. Its
        // id of 3 is what the started details screen and the user's typelist entry must carry
        // afterwards.
        ProduceListBean.DataBean.TypesBean type = JSON.parseObject(
                TestSupport.post("http://app.example/api/task/typelist", "id", "").getJSONObject("data")
                        .getJSONArray("types").getString(2), ProduceListBean.DataBean.TypesBean.class);
        ProduceSelectActivity a = open(ProduceSelectActivity.class, new Intent().putExtra("data", type).putExtra("select", 0));
        assertEquals("视频会员月卡", text(a.getWindow().getDecorView(), R.id.tv_name_activity_select));
        // Submitting starts the task, finishes the screen and opens the details. The device report
        // then logs under the Dev tag, caches the id under imei and is counted by the stats
        // service for that number.
        a.findViewById(R.id.btn_submit_activity_select).performClick();
        TestSupport.waitFor(a::isFinishing);
        assertEquals(3, started(a, ProduceDetailsActivity.class).getIntExtra("typeid", 0));
        assertEquals(3, TestSupport.post("http://app.example/api/task/typelist", "id", "" + u.getUserId())
                .getJSONObject("data").getIntValue("typeid"));
        TestSupport.waitFor(() -> !ShadowLog.getLogsForTag("Dev").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("Dev").get(0).msg.contains("记录成功"));
        assertEquals(imei, ACache.get(app).getAsString("imei"));
        assertEquals(2, TestSupport.post("http://stats.example/tongji/xintiao", "code", "leyou", "number", imei)
                .getJSONObject("data").getIntValue("count"));
    }

    @Test
    public void aRefusedDeviceIdReadStillLetsTheUserStartATask() {
        UserInfo u = TestSupport.login(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // as on Android 10 and later, where the device ID is refused even with the permission
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        // the fallback reads ANDROID_ID through Settings.System, which Android sends on to Secure; Robolectric does not
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // A bean with only its id set is enough for the select screen to start type 3.
        ProduceListBean.DataBean.TypesBean type = new ProduceListBean.DataBean.TypesBean();
        type.setId(3);
        ProduceSelectActivity a = open(ProduceSelectActivity.class, new Intent().putExtra("data", type).putExtra("select", 0));
        // With the device id refused, getIMEI falls back to the ANDROID_ID written above, and that
        // fallback value is not stored under imei.
        assertEquals("a1b2c3d4e5f60718", a.getIMEI());
        assertNull(ACache.get(app).getAsString("imei"));
        a.findViewById(R.id.btn_submit_activity_select).performClick();
        TestSupport.waitFor(a::isFinishing);
        // The task still starts, so the refused read does not block submitting.
        assertEquals(3, started(a, ProduceDetailsActivity.class).getIntExtra("typeid", 0));
        assertEquals(3, TestSupport.post("http://app.example/api/task/typelist", "id", "" + u.getUserId())
                .getJSONObject("data").getIntValue("typeid"));
    }

    @Test
    public void aSecondTaskIsRefused() {
        UserInfo u = TestSupport.login(app);
        // A type 1 task is already running for this user.
        start(u, 1);
        ProduceListBean.DataBean.TypesBean type = new ProduceListBean.DataBean.TypesBean();
        type.setId(4);
        // With select 1, the screen shows the button greyed out, not clickable and labelled with
        // the refusal text.
        ProduceSelectActivity grey = open(ProduceSelectActivity.class, new Intent().putExtra("data", type).putExtra("select", 1));
        Button button = grey.findViewById(R.id.btn_submit_activity_select);
        assertFalse(button.isClickable());
        assertEquals("已有正在进行的活动", button.getText().toString());

        // With select 0, the screen assumes no task is running, so the button is live. The server
        // refuses the second start, the refusal comes back as a toast and the screen stays open.
        ProduceSelectActivity stale = open(ProduceSelectActivity.class, new Intent().putExtra("data", type).putExtra("select", 0));
        stale.findViewById(R.id.btn_submit_activity_select).performClick();
        TestSupport.waitFor(() -> "已有正在进行的活动".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stale.isFinishing());
    }

    @Test
    public void theDetailsShowTheTaskTheRulesTheHelpersAndShare() {
        UserInfo u = TestSupport.login(app);
        // One helper cuts the type 2 task of 199 by 39.8, leaving 159.2. Since 39.8 of 199 is 20
        // percent, the progress bar reads 20.
        help(u, start(u, 2), 1);
        ProduceDetailsActivity a = open(ProduceDetailsActivity.class, new Intent().putExtra("typeid", 2));
        View v = a.getWindow().getDecorView();
        RecyclerView helpers = a.findViewById(R.id.recycler_activity_produce_details);
        TestSupport.waitFor(() -> helpers.getAdapter().getItemCount() == 1);
        assertEquals("已砍成39.8元,免费拿仅差", text(v, R.id.tv_priceinfo_activity_produce_details));
        assertRedNumbers(((TextView) v.findViewById(R.id.tv_priceinfo_activity_produce_details)).getText());
        assertEquals("159.2", text(v, R.id.tv_produce_process_activity_produce_details));
        assertEquals(20, ((ProgressBar) a.findViewById(R.id.process_activity_produce_details)).getProgress());
        assertEquals("已送出856件", text(v, R.id.tv_songchu_activity_produce_details));
        assertEquals(2, ((LinearLayout) a.findViewById(R.id.detail_root_layout)).getChildCount());

        // Tapping the rules tab shows the rules text, which loads afterwards. Tapping the list tab
        // then shows the helpers, whose names are phone numbers masked as three digits, four
        // asterisks and four digits.
        a.findViewById(R.id.tv_gule_activity_produce_details).performClick();
        TextView rules = a.findViewById(R.id.tv_guledetails_activity_produce_details);
        assertEquals(View.VISIBLE, rules.getVisibility());
        TestSupport.waitFor(() -> rules.getText().toString().startsWith("1.选择一件喜欢的礼品，开启砍价活动；\n2."));
        // Idling lets queued work from the rules tab finish before the next tab tap.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.tv_list_activity_produce_details).performClick();
        assertEquals(View.VISIBLE, helpers.getVisibility());
        assertEquals("帮砍39.80元", text(row(helpers, 0), R.id.tv_price_item_sale));
        assertTrue(text(row(helpers, 0), R.id.tv_name_item_sale).matches("\\d{3}\\*{4}\\d{4}"));

        shadowOf(Looper.getMainLooper()).idle();
        // Sharing opens a ShareDialog whose third child is the 微信 target. Tapping that target
        // closes the dialog.
        a.findViewById(R.id.btn_share_activity_produce_details).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
        ViewGroup targets = share.findViewById(R.id.layout_dialog_share);
        assertEquals("微信", ((TextView) targets.getChildAt(2)).getText().toString());
        targets.getChildAt(2).performClick();
        assertFalse(share.isShowing());
    }

    @Test
    public void theCountdownTicksEachSecond() {
        UserInfo u = TestSupport.login(app);
        // A type 1 task has just started, so its countdown reads 1 day 23:59 with seconds in the
        // fifties.
        start(u, 1);
        ProduceDetailsActivity a = open(ProduceDetailsActivity.class, new Intent());
        TextView clock = a.findViewById(R.id.tv_daojishi_activity_produce_details);
        TestSupport.waitFor(() -> clock.getText().length() > 0);
        String first = clock.getText().toString();
        assertTrue(first, first.matches("1天23:59:5\\d"));
        // The text must change within the wait, and the new seconds must lie in the forties or
        // fifties.
        TestSupport.waitFor(() -> !clock.getText().toString().equals(first));
        assertTrue(clock.getText().toString().matches("1天23:59:[45]\\d"));

        // leaving the screen stops the clock
        opened.remove(opened.size() - 1).pause().stop().destroy();
        // Idling flushes anything already queued, so the reading taken next is the final one.
        shadowOf(Looper.getMainLooper()).idle();
        String last = clock.getText().toString();
        // For 2.5 seconds of real time, idling the looper must never change the text of the
        // destroyed activity.
        long end = System.currentTimeMillis() + 2500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(last, clock.getText().toString());
        }
    }

    @Test
    public void aFinishedTaskGetsItsAddressFromTheRecords() {
        UserInfo u = TestSupport.login(app);
        int task = start(u, 1);
        // Three helpers finish the type 1 task, so it shows as the only record, waiting for an
        // address.
        help(u, task, 3);
        ProduceSuccessActivity records = open(ProduceSuccessActivity.class, new Intent());
        RecyclerView r = records.findViewById(R.id.recycler_activity_success);
        TestSupport.waitFor(() -> r.getAdapter().getItemCount() == 1);
        assertEquals("待完善", text(row(r, 0), R.id.tv_status_item_produce_success));
        // The address link opens AddressActivity with the task id as id, and that same intent is
        // opened next.
        row(r, 0).findViewById(R.id.tv_address_item_produce_sucess).performClick();
        Intent intent = started(records, AddressActivity.class);
        assertEquals(task, intent.getIntExtra("id", 0));

        AddressActivity address = open(AddressActivity.class, intent);
        ((EditText) address.findViewById(R.id.edit_name_activity_address)).setText("张三");
        ((EditText) address.findViewById(R.id.edit_phone_activity_address)).setText("13800000000");
        ((EditText) address.findViewById(R.id.edit_address_activity_address)).setText("北京市海淀区1号");
        // Submitting name, phone and address finishes the screen with a toast. Reopening the
        // records then shows the record under review, with the recipient and address visible.
        address.findViewById(R.id.btn_activity_address).performClick();
        TestSupport.waitFor(address::isFinishing);
        assertEquals("提交成功,请等待审核", ShadowToast.getTextOfLatestToast());

        ProduceSuccessActivity again = open(ProduceSuccessActivity.class, new Intent());
        RecyclerView r2 = again.findViewById(R.id.recycler_activity_success);
        TestSupport.waitFor(() -> r2.getAdapter().getItemCount() == 1);
        View rec = row(r2, 0);
        assertEquals("待审核", text(rec, R.id.tv_status_item_produce_success));
        assertEquals("收件人：张三", text(rec, R.id.tv_nickname_item_produce_success));
        assertEquals("收货地址：北京市海淀区1号", text(rec, R.id.tv_address_item_produce_success));
        assertEquals(View.VISIBLE, rec.findViewById(R.id.layout_address_item_produce_success).getVisibility());
    }

    /**
     * Native graphics let the empty-state image be drawn into a bitmap and compared by pixel.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachRecordStatusHasItsTextsAndButtons() {
        TestSupport.login(app);
        ProduceSuccessActivity a = open(ProduceSuccessActivity.class, new Intent());
        RecyclerView r = a.findViewById(R.id.recycler_activity_success);
        // A user with no records gets a single row: the empty notice with its text and image.
        TestSupport.waitFor(() -> r.getAdapter().getItemCount() == 1);
        assertEquals("您还没有领奖记录哦,快去邀请好友帮忙免费拿吧~", text(row(r, 0), R.id.tv_layout_empty));
        ImageView empty = row(r, 0).findViewById(R.id.iv_layout_empty);
        TestSupport.waitFor(() -> empty.getDrawable() != null);
        // The centre pixel of the drawn view is compared with the centre pixel of the decoded
        // mipmap. A match shows that the view displays that mipmap.
        Bitmap shown = Bitmap.createBitmap(empty.getWidth(), empty.getHeight(), Bitmap.Config.ARGB_8888);
        empty.draw(new Canvas(shown));
        Bitmap image = BitmapFactory.decodeResource(app.getResources(), R.mipmap.ic_lingjiang_null);
        assertEquals(image.getPixel(image.getWidth() / 2, image.getHeight() / 2), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        List<ProduceSucessBean.DataBean> records = new ArrayList<>();
        // Builds one record per status, each with really set to 1 and an express number of SF plus
        // the status.
        for (int status : new int[]{0, 2, 3, 4, 5}) {
            ProduceSucessBean.DataBean d = new ProduceSucessBean.DataBean();
            d.setStatus(status);
            d.setReally(1);
            d.setKdorderid("SF" + status);
            records.add(d);
        }
        ProduceSucessAdapter adapter = (ProduceSucessAdapter) r.getAdapter();
        // the rows are first bound to approved records, then reused for the five statuses
        adapter.setNewData(new ArrayList<>(Collections.nCopies(5, records.get(4))));
        // This layout binds every row to an approved record first, so the next bind must reset
        // each view that the approved status shows.
        row(r, 0);
        adapter.setNewData(records);
        // Statuses by position are 0, 2, 3, 4 and 5. Only status 2 shows the address button, and
        // only status 0 hides the time. Statuses 3 and 5 show the address block, and status 5
        // alone shows the express block and the copy link.
        String[] texts = {"已过期", "待完善", "待审核", "未通过", "已审核"};
        int[] button = {View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE};
        for (int i = 0; i < 5; i++) {
            View v = row(r, i);
            assertEquals(texts[i], text(v, R.id.tv_status_item_produce_success));
            assertEquals(button[i], v.findViewById(R.id.tv_address_item_produce_sucess).getVisibility());
            assertEquals(i == 0 ? View.GONE : View.VISIBLE, v.findViewById(R.id.tv_time_item_produce_sucess).getVisibility());
            assertEquals(i == 2 || i == 4 ? View.VISIBLE : View.GONE,
                    v.findViewById(R.id.layout_address_item_produce_success).getVisibility());
            assertEquals(i == 4 ? View.VISIBLE : View.GONE, v.findViewById(R.id.layout_kd_item_produce_success).getVisibility());
            assertEquals(i == 4, v.findViewById(R.id.tv_copy_item_produce_success).isShown());
        }
        View approved = row(r, 4);
        assertEquals("快递单号：", text(approved, R.id.tv2_item_produce_success));
        // Copying puts the record's express number, SF5, on the clipboard and shows a toast.
        approved.findViewById(R.id.tv_copy_item_produce_success).performClick();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF5", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSharedLinkLetsAnotherUserHelp() {
        UserInfo owner = TestSupport.login(app);
        // The owner starts a type 4 task. The second login makes another user the one who opens
        // the link.
        int task = start(owner, 4);
        TestSupport.login(app);
        // A view link carrying invite makes the list forward straight to HelpSaleActivity, with
        // the invite passed as a string extra.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.example/share/task.html?invite=" + task));
        ProduceListActivity list = open(ProduceListActivity.class, link);
        Intent help = started(list, HelpSaleActivity.class);
        assertEquals("" + task, help.getStringExtra("invite"));

        HelpSaleActivity a = open(HelpSaleActivity.class, help);
        a.findViewById(R.id.btn_activity_help_sale).performClick();
        TestSupport.waitFor(a::isFinishing);
        // The helper's cut of 32.25 is reported in a toast, and the task then has exactly one
        // helper.
        assertEquals("帮砍成功,砍掉32.25元", ShadowToast.getTextOfLatestToast());
        assertEquals(1, TestSupport.post("http://app.example/api/task/gettaskuser", "tid", "" + task)
                .getJSONArray("data").size());
    }

    @Test
    public void aSharedLinkOpenedLoggedOutHelpsAfterLogin() {
        UserInfo owner = TestSupport.login(app);
        start(owner, 4);
        // The share URL is taken from the task's typedetail, so the test opens the same link the
        // app hands out.
        Uri shared = Uri.parse(TestSupport.post("http://app.example/api/task/typedetail", "uid", "" + owner.getUserId())
                .getJSONObject("data").getString("url"));
        // A second user is registered only to get a phone number to log in with. The cache is then
        // cleared so the link is opened logged out.
        String phone = TestSupport.login(app).getUserName();
        ACache.get(app).remove("userinfo");
        Intent link = new Intent(Intent.ACTION_VIEW, shared);
        // The manifest must route this link to ProduceListActivity.
        assertEquals(ProduceListActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // Logged out, the list passes the link on to LoginActivity. Logging in there starts
        // HelpSaleActivity directly.
        LoginActivity login = open(LoginActivity.class, started(open(ProduceListActivity.class, link), LoginActivity.class));
        ((EditText) login.findViewById(R.id.edit_phone_activity_login)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_pwd_activity_login)).setText("123456");
        login.findViewById(R.id.btn_login_activity_login).performClick();
        TestSupport.waitFor(login::isFinishing);
        HelpSaleActivity help = open(HelpSaleActivity.class, started(login, HelpSaleActivity.class));
        help.findViewById(R.id.btn_activity_help_sale).performClick();
        TestSupport.waitFor(help::isFinishing);
        assertEquals("帮砍成功,砍掉32.25元", ShadowToast.getTextOfLatestToast());
        // The link's invite query parameter is the task id.
        assertEquals(1, TestSupport.post("http://app.example/api/task/gettaskuser", "tid", shared.getQueryParameter("invite"))
                .getJSONArray("data").size());
    }

    @Test
    public void loggedOutUsersAreSentToLogin() {
        // Logged out with invite 1, the list forwards to login with the invite kept. It still
        // loads four rows, with no header.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.example/share/task.html?invite=1"));
        ProduceListActivity list = open(ProduceListActivity.class, link);
        assertEquals("1", started(list, LoginActivity.class).getStringExtra("invite"));
        RecyclerView r = list.findViewById(R.id.recycler_activity_produce_list);
        TestSupport.waitFor(() -> r.getAdapter().getItemCount() == 4);
        // Tapping a row or the title's right text also sends the user to login.
        row(r, 0).performClick();
        started(list, LoginActivity.class);
        list.findViewById(R.id.tv_right_activity_produce_list).performClick();
        started(list, LoginActivity.class);

        // The help screen sends a logged-out user to login and keeps the invite.
        HelpSaleActivity help = open(HelpSaleActivity.class, new Intent().putExtra("invite", "1"));
        help.findViewById(R.id.btn_activity_help_sale).performClick();
        assertEquals("1", started(help, LoginActivity.class).getStringExtra("invite"));

        // While logged out, submitting on the select screen does nothing: the screen stays open
        // and no dialog is left showing.
        ProduceListBean.DataBean.TypesBean type = new ProduceListBean.DataBean.TypesBean();
        ProduceSelectActivity select = open(ProduceSelectActivity.class, new Intent().putExtra("data", type));
        select.findViewById(R.id.btn_submit_activity_select).performClick();
        assertFalse(select.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
