/*
 * Tests the app's four dialog classes on a bare Activity. Each dialog is built with one shared
 * click listener that records the ids of clicked views. The dialog is shown, clickAll taps its
 * buttons and returns a text it shows, and comparing the recorded ids with the expected list
 * checks both that each button reaches the listener and in what order. The activity, id list and
 * listener are instance fields, so JUnit gives each test a fresh set.
 */
package com.seltetix.leyou.pieces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.seltetix.leyou.R;
import com.seltetix.leyou.dialog.AddPhotoDialog;
import com.seltetix.leyou.dialog.OneBtnDialog;
import com.seltetix.leyou.dialog.ProcotolDialog;
import com.seltetix.leyou.dialog.TwoBtnDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Integer> clicks = new ArrayList<>();
    private final View.OnClickListener listener = v -> clicks.add(v.getId());

    /** Clicks the views of the dialog on screen and returns its text view's text. */
    private String clickAll(int textId, int... ids) {
        // Reads the latest dialog Robolectric has recorded, so clickAll must run right after the
        // dialog under test is shown.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        for (int id : ids) {
            shown.findViewById(id).performClick();
        }
        // The text is read after the clicks, from the same dialog object found before them.
        return ((TextView) shown.findViewById(textId)).getText().toString();
    }

    @Test
    public void twoButtonDialogReportsBothButtons() {
        TwoBtnDialog dialog = new TwoBtnDialog(activity, listener);
        dialog.showDialog("确定要取消该活动吗?");
        assertEquals("确定要取消该活动吗?", clickAll(R.id.tv_hint_dialog_two_btn,
                R.id.tv_sure_dialog_dialog_two_btn, R.id.tv_quick_dialog_dialog_two_btn));
        // Both buttons reach the listener, in click order: sure first, then the other.
        assertEquals(Arrays.asList(R.id.tv_sure_dialog_dialog_two_btn, R.id.tv_quick_dialog_dialog_two_btn), clicks);
        dialog.dismiss();
        // Dismissing through the wrapper hides the dialog Robolectric recorded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void oneButtonDialogHidesCancel() {
        new OneBtnDialog(activity, listener).showDialog("提交成功");
        assertEquals("提交成功", clickAll(R.id.tv_hint_dialog, R.id.tv_sure_dialog));
        assertEquals(Arrays.asList(R.id.tv_sure_dialog), clicks);
        // The one-button dialog hides the cancel view rather than leaving it out of the layout.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_dialog).getVisibility());
    }

    @Test
    public void protocolDialogShowsLinksAndItsButtons() {
        new ProcotolDialog(activity, listener).showDialog("用户协议",
                "请阅读<a href=\"http://app.example/agreement.html\">《用户协议》</a>", "不同意", "同意");
        assertEquals("用户协议", clickAll(R.id.tv_title_dialog_procotol,
                R.id.tv_cancel_dialog_procotol, R.id.tv_sure_dialog_procotol));
        TextView hint = ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint_dialog_procotol);
        URLSpan[] links = ((Spanned) hint.getText()).getSpans(0, hint.length(), URLSpan.class);
        assertEquals("http://app.example/agreement.html", links[0].getURL());
        // LinkMovementMethod is what makes the span respond to taps.
        assertTrue(hint.getMovementMethod() instanceof LinkMovementMethod);
        // The fourth argument becomes the confirm button's label.
        assertEquals("同意", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_dialog_procotol)).getText());
        assertEquals(Arrays.asList(R.id.tv_cancel_dialog_procotol, R.id.tv_sure_dialog_procotol), clicks);
    }

    @Test
    public void addPhotoDialogHandsOnItsChoicesAndHidesDeleteForANewPhoto() {
        AddPhotoDialog dialog = new AddPhotoDialog(activity, listener);
        // With -1 the delete row is gone; with 0 it is visible, as checked after the clicks.
        dialog.showDialog(-1);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.add_photo_dialog_delete_lay).getVisibility());
        dialog.showDialog(0);
        // The take-photo id appears twice: first as the text view to read, then as the first view
        // to click.
        clickAll(R.id.add_photo_dialog_take_photo_tv, R.id.add_photo_dialog_take_photo_tv,
                R.id.add_photo_dialog_phone_photo_tv, R.id.add_photo_dialog_delete_tv, R.id.add_photo_dialog_quit_tv);
        assertEquals(Arrays.asList(R.id.add_photo_dialog_take_photo_tv, R.id.add_photo_dialog_phone_photo_tv,
                R.id.add_photo_dialog_delete_tv, R.id.add_photo_dialog_quit_tv), clicks);
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.add_photo_dialog_delete_lay).getVisibility());
        // After dismiss, the dialog recorded by Robolectric is no longer showing.
        dialog.dismiss();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
