/*
 * Checks BottomBarTab's look and badge under Robolectric, building each tab in a themed wrapper of
 * the application. The helpers reach the tab's parts by child position: child 0 is a group holding
 * the icon and then the title, and child 1 is the badge TextView. Selecting a tab swaps its icon
 * between the two drawables and its title colour between tab_select and tab_unselect.
 */
package com.obranix.liangkeshihua.ui.weiget.bottom_bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obranix.liangkeshihua.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BottomBarTabTest {

    /**
     * Wraps the application in AppTheme so the tab's views are inflated with the app's theme.
     */
    private final ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * Every tab gets ic_guide_1 and ic_guide_2 as its icons; by the asserts, position 0 starts
     * selected and shows ic_guide_2, while other positions show ic_guide_1.
     */
    private BottomBarTab tab(int position) {
        BottomBarTab tab = new BottomBarTab(context, R.drawable.ic_guide_1, R.drawable.ic_guide_2, "首页");
        tab.setTabPosition(position);
        return tab;
    }

    /**
     * The icon is compared by the resource id that Robolectric's shadow records for the drawable,
     * and the title by its current text colour.
     */
    private static void assertLook(BottomBarTab tab, int icon, int color) {
        ViewGroup content = (ViewGroup) tab.getChildAt(0);
        assertEquals(icon, shadowOf(((ImageView) content.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(color, ((TextView) content.getChildAt(1)).getCurrentTextColor());
    }

    @Test
    public void selectingSwapsIconAndTitleColourAndTheFirstTabStartsSelected() {
        int select = ContextCompat.getColor(context, R.color.tab_select);
        int unselect = ContextCompat.getColor(context, R.color.tab_unselect);
        BottomBarTab first = tab(0);
        BottomBarTab second = tab(1);
        assertTrue(first.isSelected());
        assertLook(first, R.drawable.ic_guide_2, select);
        assertFalse(second.isSelected());
        assertLook(second, R.drawable.ic_guide_1, unselect);

        first.setSelected(false);
        second.setSelected(true);
        assertLook(first, R.drawable.ic_guide_1, unselect);
        assertLook(second, R.drawable.ic_guide_2, select);
    }

    @Test
    public void badgeHidesAtZeroShowsUpTo99AndCapsAbove() {
        BottomBarTab tab = tab(0);
        TextView badge = (TextView) tab.getChildAt(1);
        assertEquals(View.GONE, badge.getVisibility());
        // Each pair is the count passed in and the count getUnreadCount must then return: 100 is
        // kept as 99 but shown as "99+", and -3 is kept as 0.
        int[][] cases = {{5, 5}, {99, 99}, {100, 99}, {0, 0}, {7, 7}, {-3, 0}};
        String[] texts = {"5", "99", "99+", "0", "7", "0"};
        for (int i = 0; i < cases.length; i++) {
            tab.setUnreadCount(cases[i][0]);
            // Runs pending main-looper work before the badge is read, so any update posted by
            // setUnreadCount has been applied.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(texts[i], badge.getText().toString());
            // The badge is visible only for a positive input; both 0 and -3 hide it while its text
            // is "0".
            assertEquals(cases[i][0] > 0 ? View.VISIBLE : View.GONE, badge.getVisibility());
            assertEquals(cases[i][1], tab.getUnreadCount());
        }
    }
}
