/*
 * Checks that each of MainActivity's three bottom items switches the pager to its page and marks
 * only its own icon and label as selected, and that the pager ignores touches, so the user cannot
 * swipe between pages.
 */
package com.seltetix.leyou.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.seltetix.leyou.R;
import com.seltetix.leyou.TestSupport;
import com.seltetix.leyou.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    @Test
    public void bottomItemsSwitchPagesAndShowSelected() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewpage_activity_main);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.iv_activity_main_home).isSelected());

        // Each row holds a bottom item's clickable layout, icon and label. pages gives the pager
        // index for each row in the same order, so book goes to 1, center to 2 and home back to 0.
        int[][] tabs = {{R.id.layout_activity_main_book, R.id.iv_activity_main_book, R.id.tv_activity_main_book},
                {R.id.layout_activity_main_center, R.id.iv_activity_main_center, R.id.tv_activity_main_center},
                {R.id.layout_activity_main_home, R.id.iv_activity_main_home, R.id.tv_activity_main_home}};
        int[] pages = {1, 2, 0};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i][0]).performClick();
            // Idle so that any posted page or selection change has run before the checks.
            shadowOf(getMainLooper()).idle();
            assertEquals(pages[i], pager.getCurrentItem());
            for (int[] tab : tabs) {
                // This compares array references, so only the clicked row's icon and label may be
                // selected and every other row's must not be.
                assertEquals(tab == tabs[i], main.findViewById(tab[1]).isSelected());
                assertEquals(tab == tabs[i], main.findViewById(tab[2]).isSelected());
            }
        }
        // the user can't swipe between the pages
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertFalse(pager.onInterceptTouchEvent(down));
        // A ViewPager that handles touches returns true from onTouchEvent for a down event, so
        // false here shows touches are ignored.
        assertFalse(pager.onTouchEvent(down));
        // The main screen shows no back button.
        assertEquals(View.GONE, main.findViewById(R.id.iv_back).getVisibility());
    }
}
