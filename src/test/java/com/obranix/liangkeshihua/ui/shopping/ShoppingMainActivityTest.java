/*
 * Drives the shopping screens under Robolectric, with Api.start run once for the class. The first
 * test builds ShoppingMainActivity and checks that its toolbar has a navigation icon and that a
 * ShoppingFragment fills layoutContgent. It then reads the two category rows and clicks the
 * toolbar's ImageButton, which must finish the activity. The second test opens ShoppingPayActivity
 * with the extra "id" set to a known and then an unknown goods id, and reads either the goods
 * fields or the toast.
 */
package com.obranix.liangkeshihua.ui.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obranix.liangkeshihua.Api;
import com.obranix.liangkeshihua.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShoppingMainActivityTest {

    /**
     * Runs once before any test here, since both tests then call Api.await.
     */
    @BeforeClass
    public static void server() {
        Api.start();
    }

    /**
     * Reads the shown text of a view on the pay screen by id; the cast throws if that view is not
     * a TextView.
     */
    private static String text(ShoppingPayActivity pay, int id) {
        return ((TextView) pay.findViewById(id)).getText().toString();
    }

    @Test
    public void shoppingListsTheCategoriesUnderAToolbarWithUpArrow() {
        ShoppingMainActivity shopping = Robolectric.buildActivity(ShoppingMainActivity.class).setup().get();
        Toolbar toolbar = shopping.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getNavigationIcon());
        assertTrue(shopping.getSupportFragmentManager().findFragmentById(R.id.layoutContgent) instanceof ShoppingFragment);
        RecyclerView list = shopping.findViewById(R.id.recycler);
        // The rows are read by index only after Api.await is given the condition of exactly two
        // children; with fewer, getChildAt(1) below would return null.
        Api.await(() -> list.getChildCount() == 2);
        assertEquals("汽车用品", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("生活家居", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // The navigation button is found by type among the toolbar's children, not by id, so every
        // ImageButton child gets a click.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick(); // the up arrow
            }
        }
        assertTrue(shopping.isFinishing());
    }

    @Test
    public void payScreenShowsTheGoodsOfItsIdOrNotFound() {
        // The goods id travels as a String extra under the key "id".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingPayActivity.class).putExtra("id", "g1");
        ShoppingPayActivity pay = Robolectric.buildActivity(ShoppingPayActivity.class, intent).setup().get();
        Api.await(() -> !text(pay, R.id.goodsTitle).isEmpty());
        assertEquals("车载手机支架", text(pay, R.id.goodsTitle));
        assertEquals("￥39.9", text(pay, R.id.goodsPrice));
        assertEquals("稳固不晃动", text(pay, R.id.goodsContent));

        // The same Intent is reused with the extra overwritten, so "g9" replaces "g1" for the
        // second activity.
        intent.putExtra("id", "g9");
        ShoppingPayActivity missing = Robolectric.buildActivity(ShoppingPayActivity.class, intent).setup().get();
        // For an unknown id the screen must show this toast and leave the title empty.
        Api.await(() -> "数据不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(missing, R.id.goodsTitle));
    }
}
