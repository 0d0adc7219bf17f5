/*
 * Exercises the home page that MainActivity puts in R.id.container, against the local node server
 * that Api starts once. It covers the banner, shortcut grid, meal list, notice marquee, message
 * dialog, the blocks refreshed on resume, the list buttons and the offline case. home() builds the
 * activity and keeps its controller and fragment in fields, which opens() and the resume test
 * reuse. Results are read through Robolectric shadows: started intents and their extras, drawable
 * resource ids, and the model Glide was asked to load. Api.await runs the main looper until server
 * data shows, while idle advances it by an exact amount to time the banner.
 */
package com.obranix.liangkeshihua.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.SingleRequest;
import com.obranix.liangkeshihua.Api;
import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.ui.MainActivity;
import com.obranix.liangkeshihua.ui.find.ActiveListActivity;
import com.obranix.liangkeshihua.ui.find.CommuniqueListActivity;
import com.obranix.liangkeshihua.ui.home.BannerShareActivity;
import com.obranix.liangkeshihua.ui.home.BannerViewActivity;
import com.obranix.liangkeshihua.ui.home.DirectPayActivity;
import com.obranix.liangkeshihua.ui.home.InformationActivity;
import com.obranix.liangkeshihua.ui.home.ReceiveOilActivity;
import com.obranix.liangkeshihua.ui.home.WebNewsActivity;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Every web link the home page opens is expected to be this prefix plus a path, such as
     * activity or notice/1.
     */
    private static final String WAP = "http://wap.oilcard.example/#/";
    /**
     * Set by home() and read by opens() and the resume test, so home() must run first in each
     * test.
     */
    private ActivityController<MainActivity> main;
    private Fragment home;

    @BeforeClass
    public static void server() {
        Api.start();
    }

    /** MainActivity as the app starts it; returns the home page's view. */
    private View home() {
        // setup() runs create, start and resume, so the home fragment's requests are already under
        // way when this returns.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        home = main.get().getSupportFragmentManager().findFragmentById(R.id.container);
        return home.getView();
    }

    /** Clicks the view and checks the screen (and url extra, if given) it starts; returns the intent. */
    private Intent opens(View view, Class<?> screen, String url) {
        view.performClick();
        // getNextStartedActivity removes the intent it returns, so each opens() call sees the
        // screen that its own click started.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        if (url != null) {
            assertEquals(url, next.getStringExtra("url"));
        }
        return next;
    }

    /** The picture Glide was asked to put into the view. */
    private static Object picture(View view) throws Exception {
        // Glide keeps its request as the view's tag; reading SingleRequest's private model field
        // gives the URL it was asked to load.
        Field model = SingleRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return model.get(view.getTag());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static int shown(ViewGroup banner) {
        // Returns the index of the first visible child. If none is visible, getChildAt runs past
        // the end and returns null, which ends in a NullPointerException.
        for (int i = 0; ; i++) {
            if (banner.getChildAt(i).getVisibility() == View.VISIBLE) {
                return i;
            }
        }
    }

    @Test
    public void bannerShowsCoversTurnsEvery3sAndOpensEachKindOfLink() throws Exception {
        Banner banner = home().findViewById(R.id.banner);
        // Three banner pages come from the server; the first and last covers are checked by the
        // URLs they requested.
        Api.await(() -> banner.getChildCount() == 3);
        assertEquals("http://img.oilcard.example/banner/share.png", picture(banner.getChildAt(0)));
        assertEquals("http://img.oilcard.example/banner/spring.png", picture(banner.getChildAt(2)));
        int first = shown(banner);
        // Waiting for the first change puts the test just after a turn, so the 3 s period can be
        // timed from here.
        Api.await(() -> shown(banner) != first);
        int page = shown(banner);
        idle(2950);
        assertEquals(page, shown(banner));
        // 2950 ms plus 50 ms is 3000 ms, one turn period; from page 2 the next page is (2 + 1) % 3
        // = 0.
        idle(50);
        assertEquals((page + 1) % 3, shown(banner));

        // Three link kinds: the first cover opens the share screen, the second opens the banner
        // view with a local long picture, and the third opens a web page under WAP.
        opens(banner.getChildAt(0), BannerShareActivity.class, null);
        Intent security = opens(banner.getChildAt(1), BannerViewActivity.class, null);
        ImageView image = Robolectric.buildActivity(BannerViewActivity.class, security).setup().get().findViewById(R.id.bannerImage);
        assertEquals(R.drawable.banner_long, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals("详情", opens(banner.getChildAt(2), WebNewsActivity.class, WAP + "activity").getStringExtra("title"));
    }

    @Test
    public void fourShortcutsShowIconAndLabelAndOpenTheirScreens() {
        RecyclerView grid = home().findViewById(R.id.homeRecycler);
        int[] icons = {R.drawable.take_oil_card, R.drawable.oil_straght_charge, R.drawable.shop, R.drawable.oil_package};
        String[] labels = {"油卡套餐", "油卡直充", "领取油卡", "官方公告"};
        Class<?>[] screens = {PayOilActivity.class, DirectPayActivity.class, ReceiveOilActivity.class, CommuniqueListActivity.class};
        // The four shortcuts are checked right after home() with no wait, so they must not depend
        // on server data.
        assertEquals(4, grid.getChildCount());
        for (int i = 0; i < 4; i++) {
            View item = grid.getChildAt(i);
            assertEquals(icons[i], shadowOf(((ImageView) item.findViewById(R.id.homePay)).getDrawable()).getCreatedFromResId());
            assertEquals(labels[i], text(item, R.id.homeName));
            opens(item, screens[i], null);
        }
    }

    @Test
    public void atMostFourMealsShowAndATapStartsPaymentWithThatMeal() {
        View page = home();
        RecyclerView meals = page.findViewById(R.id.homeMealRec);
        // Waits for the progress bar to go first and then for rows to be laid out; the adapter
        // count of 4 is the cap named in the test.
        Api.await(() -> page.findViewById(R.id.progress).getVisibility() == View.GONE);
        Api.await(() -> meals.getChildCount() > 0);
        assertEquals(4, meals.getAdapter().getItemCount());
        View meal = meals.getChildAt(1);
        assertEquals("6", text(meal, R.id.home_month));
        assertEquals("600", text(meal, R.id.home_month_price));
        assertEquals("立省:288元", text(meal, R.id.title));
        assertEquals("3312", text(meal, R.id.home_save_price));

        // Opening the second meal passes its id m2 and price 600, which PayOilActivity then shows
        // as the month label and the amount.
        Intent pay = opens(meal, PayOilActivity.class, null);
        assertEquals("m2", pay.getStringExtra("mealId"));
        assertEquals("600", pay.getStringExtra("price"));
        PayOilActivity payOil = Robolectric.buildActivity(PayOilActivity.class, pay).setup().get();
        Api.await(() -> "6个月".equals(text(payOil.getWindow().getDecorView(), R.id.payMonth)));
        assertEquals("600", text(payOil.getWindow().getDecorView(), R.id.payMoney));
    }

    @Test
    public void marqueeRunsTheNotices() {
        MarqueeView marquee = home().findViewById(R.id.homeMarquee);
        // Two notices are expected, and the marquee must already be flipping once they are set.
        Api.await(() -> marquee.getChildCount() == 2);
        assertEquals("用户138****0000购买了3个月套餐", ((TextView) marquee.getChildAt(0)).getText().toString());
        assertEquals("用户139****1111购买了12个月套餐", ((TextView) marquee.getChildAt(1)).getText().toString());
        assertTrue(marquee.isFlipping());
    }

    @Test
    public void messageDialogShowsTheGuestOrTheUserPageAndOpensItsLink() throws Exception {
        String[][] pages = {{"guest", "newcomer"}, {"user", "member"}};
        for (String[] expected : pages) {
            // The second pass logs in first; the saved token makes the freshly built home page ask
            // for the user page instead of the guest one.
            if (expected == pages[1]) {
                Api.login();
            }
            home();
            // The dialog is shown through the home fragment's child fragment manager under the tag
            // HomeMsgDialog, so it is looked up there and not in MainActivity's.
            Api.await(() -> home.getChildFragmentManager().findFragmentByTag("HomeMsgDialog") != null);
            View image = home.getChildFragmentManager().findFragmentByTag("HomeMsgDialog").getView().findViewById(R.id.msgImage);
            assertEquals("http://img.oilcard.example/startup/" + expected[0] + ".png", picture(image));
            opens(image, WebNewsActivity.class, WAP + expected[1]);
        }
    }

    @Test
    public void everyResumeFillsActivitySeckillAdvertsAndFirstPurchase() throws Exception {
        View page = home();
        View limit = page.findViewById(R.id.layout_limit);
        View first = page.findViewById(R.id.layout_first);
        // The first-purchase block turning visible is taken as the sign that the requests have
        // answered; the other blocks are then checked without further waits.
        Api.await(() -> first.getVisibility() == View.VISIBLE);
        View activity = page.findViewById(R.id.imageView);
        assertEquals(View.VISIBLE, activity.getVisibility());
        assertEquals("http://img.oilcard.example/activity/splendid.png", picture(activity));
        opens(activity, WebNewsActivity.class, WAP + "activity");

        assertEquals(View.VISIBLE, limit.getVisibility());
        assertEquals("剩余数量：5个", text(page, R.id.tvLimitMealCount));
        assertEquals("3个月套餐", text(page, R.id.tvLimitMealTitle));
        assertEquals("300元/月", text(page, R.id.tvLimitMealMonthAmount));
        assertEquals("9折", text(page, R.id.tvLimitMealDiscount));
        assertEquals("原价900元", text(page, R.id.tvLimitMealOriginalCost));
        // Tests the strike-through bit in the paint flags, so the original price must be drawn
        // crossed out.
        assertTrue((((TextView) page.findViewById(R.id.tvLimitMealOriginalCost)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("优惠价：790元", text(page, R.id.tvLimitMealShaJia));
        Intent seckill = opens(limit, PayOilActivity.class, null);
        // The seckill block opens payment with meal m7 and price 300.
        assertEquals("m7", seckill.getStringExtra("mealId"));
        assertEquals("300", seckill.getStringExtra("price"));

        assertEquals(View.VISIBLE, page.findViewById(R.id.layoutAdvertising).getVisibility());
        opens(page.findViewById(R.id.advertisingOne), WebNewsActivity.class, WAP + "ad/one");
        opens(page.findViewById(R.id.advertisingTwo), WebNewsActivity.class, WAP + "ad/two");

        assertEquals("100油费", text(page, R.id.tvFirstMealTitle));
        assertEquals("实付85元", text(page, R.id.tvFirstMealMonthAmount));
        assertEquals("每月到账100元", text(page, R.id.tvFirstMealOriginalCost));
        Intent exclusive = opens(first, PayOilActivity.class, null);
        assertEquals("m8", exclusive.getStringExtra("mealId"));
        assertEquals("100", exclusive.getStringExtra("price"));

        // Each resume asks again: once the first purchase is made and no advert is left, both go.
        Api.use(Api.serve("src/test/resources/home-bought.json"));
        try {
            // Only the resume is repeated, so the page and the views read before are the same
            // objects. The server started by serve() keeps running until the JVM's shutdown hook.
            main.pause().resume();
            Api.await(() -> first.getVisibility() == View.GONE);
            assertEquals(View.GONE, page.findViewById(R.id.layoutAdvertising).getVisibility());
        } finally {
            Api.use(null);
        }
    }

    @Test
    public void buttonsOpenAnnouncementsNewsActivitiesAndStrategy() {
        View page = home();
        Class<?>[] lists = {CommuniqueListActivity.class, InformationActivity.class};
        int[] buttons = {R.id.btnMoreSystemMsg, R.id.btnInformation};
        int[] titles = {R.id.tvTitle, R.id.info_title};
        String[][] rows = {{"系统维护公告", "notice/1"}, {"油价下周或将上调", "news/1"}};
        for (int i = 0; i < 2; i++) {
            Intent intent = opens(page.findViewById(buttons[i]), lists[i], null);
            // asSubclass turns Class<?> into a Class of Activity for buildActivity; each list
            // screen is built from the intent its button sent.
            RecyclerView list = Robolectric.buildActivity(lists[i].asSubclass(android.app.Activity.class), intent)
                    .setup().get().findViewById(R.id.recycler);
            // Each list loads two rows; the title's id differs between the list layouts, hence
            // titles[i].
            Api.await(() -> list.getChildCount() == 2);
            assertEquals(rows[i][0], text(list.getChildAt(0), titles[i]));
            opens(list.getChildAt(0), WebNewsActivity.class, WAP + rows[i][1]);
        }
        opens(page.findViewById(R.id.btnMoreActive), ActiveListActivity.class, null);
        assertEquals("详情", opens(page.findViewById(R.id.btnXSGL), WebNewsActivity.class, WAP + "noviceStrategy").getStringExtra("title"));
    }

    @Test
    public void serverErrorShowsItsMessageAndStopsTheProgress() throws Exception {
        Api.offline(true);
        try {
            View page = home();
            // With ApiService pointed at a closed port the meal request fails, but the progress
            // bar must still go GONE and no meal rows may appear.
            Api.await(() -> page.findViewById(R.id.progress).getVisibility() == View.GONE);
            // The latest toast must carry the app's connection-failure wording exactly.
            assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
            assertEquals(0, ((RecyclerView) page.findViewById(R.id.homeMealRec)).getChildCount());
        } finally {
            Api.offline(false);
        }
    }
}
