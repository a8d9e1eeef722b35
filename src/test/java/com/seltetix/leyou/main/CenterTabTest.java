/*
 * Checks the personal-centre tab of MainActivity and the screens it leads to, under Robolectric.
 * Each centre item starts its screen, and the exit button asks through a dialog before logging out
 * and finishing. The company screen loads its text and logo, and the web screens load their URLs
 * and close on back. After each tap, click idles the main looper so work posted by the tap has run
 * before anything is checked.
 */
package com.seltetix.leyou.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltetix.leyou.R;
import com.seltetix.leyou.TestSupport;
import com.seltetix.leyou.activity.AgentWebActivity;
import com.seltetix.leyou.activity.CompanyInfoActivity;
import com.seltetix.leyou.activity.ContactUsActivity;
import com.seltetix.leyou.activity.MainActivity;
import com.seltetix.leyou.activity.ModifyPasswordActivity;
import com.seltetix.leyou.bean.UserInfo;
import com.seltetix.leyou.utils.ACache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CenterTabTest {

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void centerItemsOpenTheirScreensAndExitLogsOutAndClosesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the centre tab first shows the fragment whose items are tapped below.
        click(main, R.id.layout_activity_main_center);
        Class<?>[] screens = {ModifyPasswordActivity.class, CompanyInfoActivity.class, ContactUsActivity.class};
        int[] items = {R.id.tv_modify_pwd_frag_center, R.id.tv_company_frag_center, R.id.tv_contact_frag_center};
        for (int i = 0; i < items.length; i++) {
            click(main, items[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // A user is logged in so exiting has a cached user to log out.
        TestSupport.login(main);
        click(main, R.id.btn_exit_frag_center);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.dialog_exit), ((TextView) ask.findViewById(R.id.tv_hint_dialog)).getText());
        ask.findViewById(R.id.tv_cancel_dialog).performClick();
        // Cancelling closes the dialog and leaves the app running.
        assertFalse(ask.isShowing() || main.isFinishing());

        // The second tap shows the same dialog instance again, so ask can be confirmed. Confirming
        // finishes MainActivity and leaves the cached user stored with status 0.
        click(main, R.id.btn_exit_frag_center);
        ask.findViewById(R.id.tv_sure_dialog).performClick();
        TestSupport.waitFor(main::isFinishing);
        assertEquals(0, ((UserInfo) ACache.get(main).getAsObject("userinfo")).getStatus());
    }

    @Test
    public void companyInfoShowsLogoAndText() {
        CompanyInfoActivity company = Robolectric.buildActivity(CompanyInfoActivity.class).setup().get();
        TextView content = company.findViewById(R.id.tv_content_activity_companyInfo);
        ImageView logo = company.findViewById(R.id.iv_logo_activity_companyInfo);
        // The content and logo load after setup, so the test waits for both.
        TestSupport.waitFor(() -> content.length() > 0 && logo.getDrawable() != null);
        assertTrue(content.getText().toString().startsWith("示例科技有限公司"));
        assertEquals("公司简介", ((TextView) company.findViewById(R.id.tv_title)).getText());
    }

    @Test
    public void webPagesShowTheirUrlAndBackCloses() {
        // setClassName with the app's package targets AgentWebActivity, and the url extra is the
        // page it must load.
        Intent intent = new Intent().setClassName("com.seltetix.leyou", AgentWebActivity.class.getName())
                .putExtra("url", "http://app.example/page/banner1.html");
        Activity web = Robolectric.buildActivity(AgentWebActivity.class, intent).setup().get();
        assertEquals("http://app.example/page/banner1.html", loadedUrl(web, R.id.web_parent_layout));
        click(web, R.id.iv_back);
        assertTrue(web.isFinishing());

        Activity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        assertEquals("联系我们", ((TextView) contact.findViewById(R.id.tv_title)).getText());
        assertEquals("http://web.example/index/lianxi", loadedUrl(contact, R.id.layout_web_activity_contact_us));
        click(contact, R.id.iv_back);
        assertTrue(contact.isFinishing());
    }

    /**
     * The web view sits two levels down: the parent's first child is a frame, and that frame's
     * first child is the WebView. Its shadow reports the last URL handed to it.
     */
    private static String loadedUrl(Activity activity, int parent) {
        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(parent)).getChildAt(0);
        return shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl();
    }
}
