/*
 * Drives VideoPlayer2Activity, a paging video feed on a RecyclerView. It is fed page 1 of a video
 * type fetched from the test backend and handed over in the intent. The tests cover playback as
 * pages snap into view, loading the next page at the end of the list, the comment dialog with its
 * word filter and counts, the login prompt, and the storage request before sharing. setUp drops
 * the cached userinfo entry so each test starts logged out unless it logs in. tearDown destroys
 * the controller that open creates, so every test here calls open.
 */
package com.seltetix.leyou.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.seltetix.leyou.R;
import com.seltetix.leyou.TestSupport;
import com.seltetix.leyou.activity.LoginActivity;
import com.seltetix.leyou.activity.VideoPlayer2Activity;
import com.seltetix.leyou.adapter.EvaluaterAdapter;
import com.seltetix.leyou.bean.VideoListBean;
import com.seltetix.leyou.dialog.EvaluateDialog;
import com.seltetix.leyou.utils.ACache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.Serializable;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    /**
     * Set by open and used by tearDown and the page lookups.
     */
    private ActivityController<VideoPlayer2Activity> controller;
    private VideoPlayer2Activity activity;
    private RecyclerView recycler;

    @Before
    public void setUp() {
        TestSupport.backend();
        // Removing this cache entry starts the test without a logged-in user.
        ACache.get(RuntimeEnvironment.getApplication()).remove("userinfo");
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /** Starts the feed with page 1 of a video type, as the list screen hands it over. */
    private void open(int type) {
        // Fetches page 1 straight from the backend so the intent carries the same list, first id
        // and page number the activity would receive. pos 0 opens the first item.
        String list = TestSupport.post("http://app-backend.example/api/videos/lists", "type", "" + type, "page", "1")
                .getJSONObject("data").getString("list");
        List<VideoListBean.DataBean.ListBean> data = JSON.parseArray(list, VideoListBean.DataBean.ListBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayer2Activity.class)
                .putExtra("type", type).putExtra("pos", 0).putExtra("id", data.get(0).getId())
                .putExtra("data", (Serializable) data).putExtra("page", 1);
        // setup takes the activity through create, start and resume. Idling the main looper
        // afterwards lets the first page bind and start its video.
        controller = Robolectric.buildActivity(VideoPlayer2Activity.class, intent).setup();
        activity = controller.get();
        recycler = activity.findViewById(R.id.recycler_activity_video_palyer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View page(int index) {
        // Child indexes count attached views, not adapter positions. In these tests child 0 is
        // treated as the page in view.
        return recycler.getChildAt(index);
    }

    @Test
    public void thePageInViewPlaysAndATapPausesAndResumes() {
        open(1);
        // The page in view must play the first item's video. ShadowVideoView records the path it
        // was given and the last start or stop.
        VideoView video = page(0).findViewById(R.id.video_activity_video_player);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals("http://app-backend.example/video/1.mp4", shadow.getVideoPath());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        // Two taps toggle pause, then play.
        video.performClick();
        assertFalse(video.isPlaying());
        video.performClick();
        assertTrue(video.isPlaying());

        // a slow drag past half a page, held still before it is lifted: no fling, the snap settles on page 1
        int x = recycler.getWidth() / 2, y = recycler.getHeight() - 10, dy = recycler.getHeight() * 6 / 10;
        // With height h, dy is 0.6h, covered in ten steps of 0.06h each 100 ms apart. The extra
        // move at 1500 ms repeats the end point, so the velocity tracked at ACTION_UP is near
        // zero.
        long t = SystemClock.uptimeMillis();
        recycler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            recycler.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y - dy * i / 10, 0));
        }
        recycler.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        recycler.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x, y - dy, 0));
        // One second of looper time lets the snap scroll settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Position 1 is looked up through the layout manager because child indexes shift as pages
        // scroll out.
        VideoView next = recycler.getLayoutManager().findViewByPosition(1).findViewById(R.id.video_activity_video_player);
        // The page left behind must be stopped, not just paused, and the new page must be playing.
        assertEquals(ShadowVideoView.STOP, shadow.getCurrentVideoState());
        assertTrue(next.isPlaying());
        next.performClick();
        assertFalse(next.isPlaying());
        // The back icon finishes the activity.
        activity.findViewById(R.id.iv_finish_activity_video_player).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pagingToTheBottomLoadsTheNextPage() {
        open(0);
        // count is the size of page 1. Scrolling to each item in turn must stop the video left
        // behind and play the one now at child 0. Reaching the last item is expected to request
        // page 2.
        int count = recycler.getAdapter().getItemCount();
        for (int i = 1; i < count; i++) {
            VideoView left = page(0).findViewById(R.id.video_activity_video_player);
            recycler.smoothScrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(ShadowVideoView.STOP, shadowOf(left).getCurrentVideoState());
            assertTrue(((VideoView) page(0).findViewById(R.id.video_activity_video_player)).isPlaying());
        }
        // The wait ends once the adapter has grown past count, that is, once page 2 has arrived.
        // The further second of looper time lets those rows be inserted.
        TestSupport.waitFor(() -> recycler.getAdapter().getItemCount() > count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the next page is added behind the page in view, which goes on playing
        assertTrue(((VideoView) page(0).findViewById(R.id.video_activity_video_player)).isPlaying());
    }

    @Test
    public void aFilteredCommentGoesToTheTopAndTheCountsFollow() {
        // Logging in before open lets the comment icon open the dialog directly.
        TestSupport.login(RuntimeEnvironment.getApplication());
        open(1);
        TextView feedCount = page(0).findViewById(R.id.tv_pinglun_activity_video_palyer);
        // The feed's comment count on page 0, taken so it can be checked to rise by the two
        // comments posted.
        int feed = Integer.parseInt(feedCount.getText().toString());
        page(0).findViewById(R.id.iv_pinglun_activity_video_palyer).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof EvaluateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView comments = dialog.findViewById(R.id.recycler_dialog_evaluater);
        TextView num = dialog.findViewById(R.id.tv_num_dialog_evaluate);
        int before = comments.getAdapter().getItemCount();
        // The dialog heading shows the comment count in brackets, and it must match the rows in
        // the list.
        assertEquals("热门评论(" + before + ")", num.getText().toString());
        // Two comments are posted in turn. After each, the code waits until the list has grown by
        // one and checks that the heading follows.
        for (int i = 1; i <= 2; i++) {
            ((EditText) dialog.findViewById(R.id.edit_pinglun_dialog_evaluate)).setText("这个傻逼视频" + i);
            dialog.findViewById(R.id.tv_pinglun_submit_dialog_evaluate).performClick();
            int expected = before + i;
            TestSupport.waitFor(() -> comments.getAdapter().getItemCount() == expected);
            assertEquals("热门评论(" + expected + ")", num.getText().toString());
        }
        // Index 0 holds the second comment, so new comments go to the top. Its text comes back
        // with two characters replaced by asterisks.
        assertEquals("这个**视频2", ((EvaluaterAdapter) comments.getAdapter()).getData().get(0).getContent());
        // The count on the feed page behind the dialog must also rise by 2.
        assertEquals(String.valueOf(feed + 2), ((TextView) page(0).findViewById(R.id.tv_pinglun_activity_video_palyer)).getText().toString());
    }

    @Test
    public void loggedOutTapAsksForLoginAndAnEmptyCommentIsRefused() {
        open(1);
        // While logged out, tapping the comment count shows a prompt instead of the comments, and
        // confirming it must start LoginActivity.
        page(0).findViewById(R.id.tv_pinglun_activity_video_palyer).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.login_hint),
                ((TextView) prompt.findViewById(R.id.tv_hint_dialog)).getText().toString());
        prompt.findViewById(R.id.tv_sure_dialog).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // After logging in, the comment icon opens the comment dialog.
        TestSupport.login(activity);
        page(0).findViewById(R.id.iv_pinglun_activity_video_palyer).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof EvaluateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView comments = dialog.findViewById(R.id.recycler_dialog_evaluater);
        int count = comments.getAdapter().getItemCount();
        ((EditText) dialog.findViewById(R.id.edit_pinglun_dialog_evaluate)).setText("   ");
        // A text of spaces only is refused with a toast. After a second of looper time the list
        // size is unchanged, so nothing was posted.
        dialog.findViewById(R.id.tv_pinglun_submit_dialog_evaluate).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(count, comments.getAdapter().getItemCount());
    }

    @Test
    public void shareAsksForStorageAndOpensTheBoardOnceGranted() {
        open(1);
        View share = page(0).findViewById(R.id.iv_share_activity_video_palyer);
        share.performClick();
        // 22 is the request code the share icon uses for storage permission. A denial delivered
        // under that code must bring up an AlertDialog.
        assertEquals(22, shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        activity.onRequestPermissionsResult(22, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // Once storage is granted, a tap no longer asks. ShadowDialog.reset clears the latest
        // dialog, so a null afterwards means this tap opened no dialog and no toast appeared.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowDialog.reset();
        share.performClick();
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
