/*
 * Robolectric tests drive the account screens against the backend that is started before each
 * test: login, register, register success, password change, nickname change and Alipay account.
 * Forms are filled through view ids and clicks run on the main looper. Results are read from
 * toasts, started intents, finishing state and the "userinfo" ACache entry. Local validation
 * errors come back from submit directly. Server answers arrive later, so the tests wait for them.
 * Each test takes a fresh phone number from newPhone, so registrations don't collide.
 */
package com.seltetix.leyou.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.seltetix.leyou.R;
import com.seltetix.leyou.TestSupport;
import com.seltetix.leyou.activity.LoginActivity;
import com.seltetix.leyou.activity.MainActivity;
import com.seltetix.leyou.activity.ModifyNameActivity;
import com.seltetix.leyou.activity.ModifyPasswordActivity;
import com.seltetix.leyou.activity.ModifyZhifubaoActivity;
import com.seltetix.leyou.activity.RegisterActivity;
import com.seltetix.leyou.activity.RegisterSuccessActivity;
import com.seltetix.leyou.bean.UserInfo;
import com.seltetix.leyou.utils.ACache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Application context; the screens and these checks reach the same ACache store through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every test reaches the backend through the proxy port, both from the screens and from
        // TestSupport.post.
        TestSupport.backend();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume, so its views exist before any
        // field is typed into.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Types the texts into the fields (id, text, id, text, ...), clicks the button and returns the toast shown at once. */
    private static String submit(Activity a, int button, Object... fields) {
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) a.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        // Cleared before the click, so only a toast raised by this click, or by main-looper work
        // it posts, is returned.
        ShadowToast.reset();
        a.findViewById(button).performClick();
        // Runs posted work, which also re-enables clicks that the previous click debounced.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void awaitToast(String text) {
        // Matches against the latest toast; this works because submit has already cleared older
        // ones.
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String next(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call looks at the next
        // screen started.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private UserInfo cached() {
        return (UserInfo) ACache.get(context).getAsObject("userinfo");
    }

    private static String register(String phone) {
        // Registers directly on the backend instead of through the screen, and returns the phone
        // so the call can be passed straight into a form field.
        TestSupport.post("http://203.0.113.1/api/login/register", "username", phone, "password", "123456", "repassword", "123456");
        return phone;
    }

    @Test
    public void loginCachesTheUserAndGoesBack() {
        String phone = register(TestSupport.newPhone());
        // Empties the cache first, so the user read later can only have been written by this
        // login.
        ACache.get(context).remove("userinfo");
        LoginActivity login = open(LoginActivity.class, new Intent());
        // Marks the screen as not the task root; in that case this test expects a successful login
        // to finish without starting another screen.
        shadowOf(login).setIsTaskRoot(false);
        // No fields are given, so this only clicks the register link.
        submit(login, R.id.tv_register_activity_login);
        assertEquals(RegisterActivity.class.getName(), next(login));

        submit(login, R.id.btn_login_activity_login, R.id.edit_phone_activity_login, phone, R.id.edit_pwd_activity_login, "123456");
        TestSupport.waitFor(login::isFinishing);
        UserInfo user = cached();
        assertEquals(phone, user.getUserName());
        assertEquals("123456", user.getUserPwd());
        assertEquals(1, user.getStatus());
        assertTrue(user.getUserId() > 0);
        // The nickname is 用户 plus the last four digits: 13912345678 gives 用户5678.
        assertEquals("用户" + phone.substring(7), user.getNicheng());
        assertTrue(user.getUserPhoto().endsWith(".png"));
        // Null, because the register intent was already taken earlier and the login started
        // nothing else.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginRules() {
        String phone = register(TestSupport.newPhone());
        ACache.get(context).remove("userinfo");
        LoginActivity login = open(LoginActivity.class, new Intent());
        int btn = R.id.btn_login_activity_login, tel = R.id.edit_phone_activity_login, pwd = R.id.edit_pwd_activity_login;
        // Each case breaks one rule while the other fields are valid, and the error toast comes
        // back from submit itself.
        assertEquals(login.getString(R.string.null_login_info), submit(login, btn, tel, "", pwd, "123456"));
        assertEquals("密码长度为6-18", submit(login, btn, tel, phone, pwd, "123"));
        assertEquals(login.getString(R.string.error_tel), submit(login, btn, tel, "12345", pwd, "123456"));
        // A wrong password is refused by the server, so the toast is awaited, and nothing is
        // cached.
        submit(login, btn, tel, phone, pwd, "654321");
        awaitToast("密码错误");
        assertFalse(login.isFinishing());
        assertNull(cached());
    }

    @Test
    public void registerThenSuccessScreenOpensLogin() {
        String phone = TestSupport.newPhone();
        RegisterActivity reg = open(RegisterActivity.class, new Intent());
        submit(reg, R.id.btn_register_activity_register, R.id.edit_activity_register_phone, phone,
                R.id.edit_activity_register_psw, "123456", R.id.edit_activity_register_psw_again, "123456");
        TestSupport.waitFor(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Code 1 from the login endpoint confirms that the account exists with the typed password.
        assertEquals(1, TestSupport.post("http://203.0.113.10/api/login/login", "username", phone, "password", "123456")
                .getIntValue("code"));

        // Opened separately: its button must start LoginActivity and finish.
        RegisterSuccessActivity done = open(RegisterSuccessActivity.class, new Intent());
        submit(done, R.id.btn_activity_register_success_submit);
        assertEquals(LoginActivity.class.getName(), next(done));
        assertTrue(done.isFinishing());
    }

    @Test
    public void registerRulesAndTakenPhone() {
        RegisterActivity reg = open(RegisterActivity.class, new Intent());
        int btn = R.id.btn_register_activity_register, tel = R.id.edit_activity_register_phone,
                pwd = R.id.edit_activity_register_psw, again = R.id.edit_activity_register_psw_again;
        String phone = TestSupport.newPhone();
        // Fields keep their text between submits, and each submit changes only the fields listed.
        // The next case therefore keeps this phone and the empty repeat box, and every later case
        // starts from the previous one.
        assertEquals(reg.getString(R.string.null_login_info), submit(reg, btn, tel, phone, pwd, "", again, ""));
        assertEquals("密码长度为6-18", submit(reg, btn, pwd, "12345"));
        assertEquals("请再次输入密码", submit(reg, btn, pwd, "123456"));
        // A number starting with 2 fails the phone check while both password boxes are filled.
        assertEquals(reg.getString(R.string.error_tel), submit(reg, btn, tel, "23912345678", again, "123456"));
        assertEquals("两次密码不一致", submit(reg, btn, tel, phone, again, "1234567"));
        // register() takes the phone on the backend first, so this submit passes every local check
        // and is refused as already registered.
        submit(reg, btn, tel, register(phone), again, "123456");
        awaitToast("该手机号已注册");
        assertFalse(reg.isFinishing());
    }

    @Test
    public void changePasswordLogsOutAndLoginOpensMain() {
        UserInfo user = TestSupport.login(context);
        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class, new Intent());
        submit(modify, R.id.btn_submit_activity_modify_password, R.id.edit_old_pwd_activity_modify_password, "123456",
                R.id.edit_pwd_activity_modify_password, "654321", R.id.edit_pwd_again_activity_modify_password, "654321");
        // peek leaves the intent queued, so the next line can take it and inspect it.
        TestSupport.waitFor(() -> shadowOf(modify).peekNextStartedActivity() != null);
        Intent toLogin = shadowOf(modify).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertTrue(modify.isFinishing());
        // A successful change empties the cached user, which logs the user out.
        assertNull(cached());

        // Starts login with the intent the password screen sent; this time a successful login goes
        // on to MainActivity.
        LoginActivity login = open(LoginActivity.class, toLogin);
        submit(login, R.id.btn_login_activity_login, R.id.edit_phone_activity_login, user.getUserName(),
                R.id.edit_pwd_activity_login, "654321");
        TestSupport.waitFor(login::isFinishing);
        // The cache holds the password typed at this login, which is the new one.
        assertEquals("654321", cached().getUserPwd());
        assertEquals(MainActivity.class.getName(), next(login));
    }

    @Test
    public void changePasswordRules() {
        TestSupport.login(context);
        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class, new Intent());
        int btn = R.id.btn_submit_activity_modify_password, old = R.id.edit_old_pwd_activity_modify_password,
                pwd = R.id.edit_pwd_activity_modify_password, again = R.id.edit_pwd_again_activity_modify_password;
        // Each later case fixes the previous error and introduces the next one, because the fields
        // keep their text.
        assertEquals(modify.getString(R.string.old_pwd), submit(modify, btn, old, "", pwd, "654321", again, "654321"));
        assertEquals(modify.getString(R.string.new_pwd), submit(modify, btn, old, "123456", pwd, "123"));
        assertEquals(modify.getString(R.string.again_new_pwd), submit(modify, btn, pwd, "654321", again, ""));
        // Wrong old password, compared against the 123456 that was set at login.
        assertEquals("旧密码填写错误", submit(modify, btn, old, "111111", again, "654321"));
        assertEquals("新密码与旧密码不能相同", submit(modify, btn, old, "123456", pwd, "123456", again, "123456"));
        assertEquals("两次密码不一致", submit(modify, btn, pwd, "654321", again, "7654321"));
        assertFalse(modify.isFinishing());
        // with no cached user the form is still sent, and the server's answer shows
        ACache.get(context).remove("userinfo");
        // Only the repeat box changes, which makes the form valid, so the request goes out and the
        // server's answer is awaited.
        submit(modify, btn, again, "654321");
        awaitToast("请先登录");
    }

    @Test
    public void changeNicknameUpdatesCacheAndResult() {
        TestSupport.login(context);
        ModifyNameActivity name = open(ModifyNameActivity.class, new Intent());
        submit(name, R.id.btn_activity_modify_name, R.id.edit_name_activity_modify_name, "小乐");
        TestSupport.waitFor(name::isFinishing);
        assertEquals("小乐", cached().getNicheng());
        // The caller receives the new name through result code 1111 and the "name" extra.
        assertEquals(1111, shadowOf(name).getResultCode());
        assertEquals("小乐", shadowOf(name).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void changeNicknameNeedsNameAndLogin() {
        ACache.get(context).remove("userinfo");
        ModifyNameActivity name = open(ModifyNameActivity.class, new Intent());
        // A single space counts as empty.
        assertEquals("请输入新的昵称", submit(name, R.id.btn_activity_modify_name, R.id.edit_name_activity_modify_name, " "));
        submit(name, R.id.btn_activity_modify_name, R.id.edit_name_activity_modify_name, "小乐");
        awaitToast("请先登录");
        // The screen stays open after the server refuses the change.
        assertFalse(name.isFinishing());
    }

    @Test
    public void alipayAccountIsSent() {
        TestSupport.login(context);
        ModifyZhifubaoActivity zfb = open(ModifyZhifubaoActivity.class, new Intent());
        int btn = R.id.btn_submit_activity_modify_zhifubao, name = R.id.et_name_activity_modify_zhifubao,
                account = R.id.et_zfb_id_activity_modify_zhifubao;
        // A blank name is refused even though the account is filled.
        assertEquals("请输入支付宝认正的真实姓名", submit(zfb, btn, name, " ", account, "a@b.cn"));
        assertEquals("请输入支付宝号", submit(zfb, btn, name, "张三", account, ""));
        // The name keeps its text from the previous submit, so only the account needs filling.
        submit(zfb, btn, account, "a@b.cn");
        TestSupport.waitFor(zfb::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }
}
