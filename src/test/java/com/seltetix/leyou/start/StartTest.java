/*
 * Drives StartActivity, the launcher splash, against the test backend with a chosen server version
 * code and follows each path the version check can take. When the app is up to date, or the server
 * cannot be reached, it goes on to MainActivity. A newer version shows an update question: cancel
 * finishes the activity, and confirm asks for storage permission. A refusal leads to MainActivity,
 * while a grant downloads the package into a progress dialog. The main looper is advanced by hand
 * because the splash works with delays, and tearDown puts the server version back to 1.
 */
package com.seltetix.leyou.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltetix.leyou.R;
import com.seltetix.leyou.TestSupport;
import com.seltetix.leyou.activity.MainActivity;
import com.seltetix.leyou.activity.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        TestSupport.backend();
    }

    @After
    public void tearDown() {
        BackendServer.setVersionCode(1);
    }

    /**
     * Sets the version the server reports before the activity is built, so the check that follows
     * setup sees it. A value of 1 matches the installed 1.0, and 2 is newer.
     */
    private static StartActivity start(int serverVersion) {
        BackendServer.setVersionCode(serverVersion);
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /** Lets the splash's delays pass until it has started MainActivity. */
    private static void awaitMain(StartActivity a) {
        // Each poll moves the main looper's clock on by 500 ms and peeks at the next started
        // activity without taking it off the queue. The wait ends only when that activity is
        // MainActivity.
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(a).peekNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    /** Lets the splash's delay pass until the update question shows. */
    private static Dialog awaitUpdateHint(StartActivity a) {
        // Three seconds of looper time let the splash delay pass. The code then waits until the
        // latest dialog is showing and checks by its hint text that it is the new-version
        // question.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.app_new_version_hint), text(hint, R.id.tv_hint_dialog));
        return hint;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherShowsSplashThenMainWhenUpToDate() {
        Context app = RuntimeEnvironment.getApplication();
        // The package's launch intent must name StartActivity, and the activity is then started
        // from that very intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        BackendServer.setVersionCode(1);
        StartActivity a = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        // The splash labels the installed version. With the server also at 1, no update question
        // follows.
        assertEquals("当前版本号1.0", ((TextView) a.findViewById(R.id.tv_version_activity_start)).getText().toString());
        ImageView image = a.findViewById(R.id.iv_activity_start);
        // The splash image may arrive later, so this polls until the view has a drawable.
        TestSupport.waitFor(() -> image.getDrawable() != null);
        awaitMain(a);
        // up to date: the check's own toast stays the last one, no failure is shown
        assertEquals(a.getString(R.string.app_version_check), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverDownStillOpensMain() {
        // With the network down, the version request fails, and the failure toast checked below is
        // expected; the splash must still open MainActivity. The finally block brings the network
        // back even if an assertion fails, so later tests are not left offline.
        TestSupport.networkDown();
        try {
            awaitMain(start(1));
            assertEquals("获取版本信息失败，请稍后再试！", ShadowToast.getTextOfLatestToast());
        } finally {
            TestSupport.networkUp();
        }
    }

    @Test
    public void newerVersionCancelExits() {
        StartActivity a = start(2);
        // Cancel on the update question finishes the splash instead of going on.
        awaitUpdateHint(a).findViewById(R.id.tv_cancel_dialog).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void newerVersionConfirmWithStorageDeniedOpensMain() {
        StartActivity a = start(2);
        awaitUpdateHint(a).findViewById(R.id.tv_sure_dialog).performClick();
        // Confirm requests storage permission. Robolectric records the request and also a start of
        // the system permission screen. That start is removed from the queue so the next one
        // checked is the app's own. The denial is then delivered directly with request code 203.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        shadowOf(a).getNextStartedActivity(); // the system's permission screen
        a.onRequestPermissionsResult(203, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerVersionConfirmDownloadsToInApkAndQuitExits() {
        StartActivity a = start(2);
        awaitUpdateHint(a).findViewById(R.id.tv_sure_dialog).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // 203 is the request code the activity uses for storage here, and the result is delivered
        // under that same code.
        assertEquals(203, asked.requestCode);
        shadowOf(a).getNextStartedActivity(); // the system's permission screen
        // Granting in the shadow application as well makes later permission checks pass, not only
        // the delivered result.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.onRequestPermissionsResult(203, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        // With permission granted, confirm leads to the download dialog, which is now the latest
        // dialog.
        Dialog download = ShadowDialog.getLatestDialog();
        // saveFileName is a private field read by reflection. Once it is set, the file there must
        // be non-empty and the progress bar and its label must read 100.
        TestSupport.waitFor(() -> ReflectionHelpers.getField(a, "saveFileName") != null);
        assertTrue(new File((String) ReflectionHelpers.getField(a, "saveFileName")).length() > 0);
        assertEquals(100, ((ProgressBar) download.findViewById(R.id.load_apk_dialog_layout_download_progress)).getProgress());
        assertEquals("100%", text(download, R.id.load_apk_dialog_layout_update_percentage));
        assertNull(shadowOf(a).peekNextStartedActivity()); // no package of this app: nothing installs

        // Quit in the download dialog finishes the splash.
        download.findViewById(R.id.load_apk_dialog_layout_quit_tv).performClick();
        assertTrue(a.isFinishing());
    }
}
