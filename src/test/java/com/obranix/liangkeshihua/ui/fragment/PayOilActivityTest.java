/*
 * Drives PayOilActivity, the oil top-up screen, under Robolectric. It checks the meal list and
 * badges, pricing, coupon counts, the instalment dialog, card choice, time-limited meals, the
 * login prompt and the Alipay and WeChat pay paths. Api.start runs once for the class, and tests
 * that need a user call Api.login before opening the screen. Each test opens the screen through
 * open, which keeps its controller so close can destroy it afterwards. The public static helpers
 * read text, tap rows, assert the four summary fields and run a picker round trip, and
 * MealOilActivityTest reuses them.
 */
package com.obranix.liangkeshihua.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obranix.liangkeshihua.Api;
import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.ui.adapter.LimitMealAdapter;
import com.obranix.liangkeshihua.ui.login.LoginTypeSelectActivity;
import com.obranix.liangkeshihua.ui.pay.SelectCouponActivity;
import com.obranix.liangkeshihua.ui.pay.SelectOilActivity;
import com.obranix.liangkeshihua.ui.user.OrderDetailActivity;
import com.obranix.liangkeshihua.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.obranix.liangkeshihua.net.response.LimitMealBean;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayOilActivityTest {

    /**
     * Controllers of the screens a test opened, kept so close can pause, stop and destroy each one
     * after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void server() {
        Api.start();
    }

    /** Destroys the screens, so none stays subscribed to EventBus for later tests. */
    @After
    public void close() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /**
     * Starts the screen with optional mealId and price extras, records its controller for close,
     * then waits until all ten meal rows are laid out, since tests index rows 0 to 9 directly.
     * With both extras null the screen starts on the first meal at 500, as
     * listsMealsWithBadgesAndPricesTheFirst shows.
     */
    private PayOilActivity open(String mealId, String price) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOilActivity.class)
                .putExtra("mealId", mealId).putExtra("price", price);
        ActivityController<PayOilActivity> c = Robolectric.buildActivity(PayOilActivity.class, intent).setup();
        opened.add(c);
        RecyclerView list = c.get().findViewById(R.id.payRecycler);
        Api.await(() -> list.getChildCount() == 10);
        return c.get();
    }

    /**
     * Reads a TextView's text as a String; the cast fails if the id names another kind of view.
     */
    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the i-th laid-out child, which matches list position i once all rows are on screen,
     * as open waits for.
     */
    public static View row(Activity a, int list, int i) {
        return ((RecyclerView) a.findViewById(list)).getChildAt(i);
    }

    /** Taps meal row i. */
    public static void meal(Activity a, int i) {
        row(a, R.id.payRecycler, i).performClick();
    }

    /**
     * Clicks the view the given number of times; for payAdd and payDel each click moves the amount
     * by 100, as the summaries in the tests show.
     */
    public static void click(Activity a, int id, int times) {
        for (int i = 0; i < times; i++) {
            a.findViewById(id).performClick();
        }
    }

    /**
     * Checks amount, month label, total and bracketed saving together. Example: the first meal at
     * 500 for 3 months at 9.5折 is 1500 × 0.95 = ¥1425.0, a saving of 75.0.
     */
    public static void summary(Activity a, String money, String months, String all, String save) {
        assertEquals(money, text(a, R.id.payMoney));
        assertEquals(months, text(a, R.id.payMonth));
        assertEquals(all, text(a, R.id.payAllPrice));
        assertEquals(save, text(a, R.id.paySave));
    }

    /** Tags 1..7 get their badge, 0 and 8 none. */
    public static void assertBadges(Activity a) {
        // A hidden badge is recorded as "-", so the list keeps one entry per row and positions
        // line up.
        List<String> badges = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            View tag = row(a, R.id.payRecycler, i).findViewById(R.id.pay_tag);
            badges.add(tag.getVisibility() == View.VISIBLE ? ((TextView) tag).getText().toString() : "-");
        }
        // Rows 6 and 8 show the same badge; row 8 is the sold-out tag-6 meal used in
        // payRefusesWithoutCardOrWhenSoldOut.
        assertEquals(Arrays.asList("热销", "抢购", "-", "专享", "超值", "限时", "限购", "新人", "限购", "-"), badges);
    }

    /** Runs the picker the screen started for its request and hands its answer back. */
    public static void pick(Activity a, Class<? extends Activity> picker, int row) {
        // getNextStartedActivity removes the intent from the queue, so callers that read its
        // extras first use peekNextStartedActivity.
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(picker.getName(), started.getComponent().getClassName());
        // The picker is built from the very intent the screen started, so it gets the extras the
        // screen sent.
        Activity p = Robolectric.buildActivity(picker, started).setup().get();
        RecyclerView list = p.findViewById(R.id.recycler);
        Api.await(() -> list.getChildCount() > row);
        list.getChildAt(row).performClick();
        // The row tap must finish the picker; receiveResult then delivers its result code and
        // intent to the screen as the answer to the original request.
        assertTrue(p.isFinishing());
        shadowOf(a).receiveResult(started, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }

    /** Clears the amount, picks the 6-month meal (last amount 500), then types 100. */
    public static void clearThenTypeAmount(Activity a) {
        EditText field = a.findViewById(R.id.payMoney);
        // With the field empty, the meal switch below still prices the last amount, 500: 500 × 6 =
        // 3000, less 240, gives ¥2760.0.
        field.setText("");
        meal(a, 1);
        summary(a, "", "6个月", "¥2760.0", "(省240.0)");
        // Typing reprices at once at the same 8% off: 100 × 6 = 600, less 48, gives ¥552.0.
        field.setText("100");
        summary(a, "100", "6个月", "¥552.0", "(省48.0)");
        assertEquals("1张", text(a, R.id.payCouponNum)); // months only
    }

    /**
     * Waits instead of asserting at once, for text that arrives after a network reply, such as the
     * coupon count or the card name.
     */
    public static void awaitText(Activity a, int id, String expected) {
        Api.await(() -> expected.equals(text(a, id)));
    }

    @Test
    public void listsMealsWithBadgesAndPricesTheFirst() {
        PayOilActivity a = open(null, null);
        assertBadges(a);
        View first = row(a, R.id.payRecycler, 0);
        // 9.5折 is the rate used in pricing (1425 / 1500); row 6 uses the riginal_discount view for
        // its remaining stock instead.
        assertEquals("9.5折", text(first, R.id.pay_zhekou));
        assertEquals("9.8折", text(first, R.id.riginal_discount));
        assertEquals("3个月套餐", text(first, R.id.pay_out));
        // pay_out is enabled on the selected row; limitedMealsCountDownAndPickTheirMeal checks
        // that it follows the selection.
        assertTrue(first.findViewById(R.id.pay_out).isEnabled());
        assertEquals("剩余数量:5", text(row(a, R.id.payRecycler, 6), R.id.riginal_discount));
        summary(a, "500", "3个月", "¥1425.0", "(省75.0)");
    }

    @Test
    public void extrasChooseMealAndAmountAndStepsMoveTheAmount() {
        // m6 picks the 9-month meal and price sets the amount: 600 × 9 = 5400, less 540 (10%),
        // gives ¥4860.0. Each later step keeps that rate, e.g. 700 × 9 = 6300, less 630.
        PayOilActivity a = open("m6", "600");
        summary(a, "600", "9个月", "¥4860.0", "(省540.0)");
        click(a, R.id.payAdd, 1);
        summary(a, "700", "9个月", "¥5670.0", "(省630.0)");
        // Six steps down from 700 reach the floor of 100: 900 less 90 is ¥810.0.
        click(a, R.id.payDel, 6);
        summary(a, "100", "9个月", "¥810.0", "(省90.0)");
        // One more step below 100 is refused with a toast and leaves the amount at 100.
        click(a, R.id.payDel, 1);
        assertEquals("最少充值100元", ShadowToast.getTextOfLatestToast());
        assertEquals("100", text(a, R.id.payMoney));

        meal(a, 6); // tag 6: fixed 300 a month, 20 off
        // The fixed 300 replaces the typed amount and the months change to 3: 900 less a saving of
        // 110 gives ¥790.0.
        summary(a, "300", "3个月", "¥790.0", "(省110.0)");
        // Add and delete do not move a fixed amount, so the summary stays the same.
        click(a, R.id.payAdd, 1);
        click(a, R.id.payDel, 1);
        summary(a, "300", "3个月", "¥790.0", "(省110.0)");
        meal(a, 7); // tag 7: fixed 100 a month, 10 off
        // Add leaves the fixed 100; 100 less 15 gives ¥85.0.
        click(a, R.id.payAdd, 1);
        summary(a, "100", "1个月", "¥85.0", "(省15.0)");
    }

    @Test
    public void instalmentRowListsEachMonth() {
        PayOilActivity a = open(null, null);
        // The instalment row opens a dialog titled with the month count, with one line per month
        // showing its date and monthly amount.
        click(a, R.id.payInfoLayout, 1);
        assertEquals(Arrays.asList("3个月", "第1期    " + day(0) + "    ¥500", "第2期    " + day(1) + "    ¥500",
                "第3期    " + day(2) + "    ¥500"), dialogLines());
        // Row 2 is a 1-month meal; its only instalment is dated one month ahead, while the 3-month
        // meal's first instalment is dated today.
        meal(a, 2);
        click(a, R.id.payInfoLayout, 1);
        assertEquals(Arrays.asList("1个月", "第1期    " + day(1) + "    ¥500"), dialogLines());
    }

    /**
     * Builds an expected instalment date: today moved forward by the given months, in the dialog's
     * date format.
     */
    private static String day(int months) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, months);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * Collects the latest dialog's title and then each line of minuteList, so a single list
     * comparison checks the whole dialog.
     */
    private static List<String> dialogLines() {
        Dialog d = ShadowDialog.getLatestDialog();
        List<String> lines = new ArrayList<>();
        lines.add(((TextView) d.findViewById(R.id.minuteTitle)).getText().toString());
        ViewGroup list = d.findViewById(R.id.minuteList);
        for (int i = 0; i < list.getChildCount(); i++) {
            lines.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return lines;
    }

    @Test
    public void couponCountFollowsEachRule() {
        Api.login();
        PayOilActivity a = open(null, null);
        // The inline notes name the coupon rules that the meal and amount meet at each step.
        awaitText(a, R.id.payCouponNum, "2张"); // 500 x 3: total >= 1000 and months >= 3
        meal(a, 9);
        assertEquals("1张", text(a, R.id.payCouponNum)); // 500 x 2: total 1000 only
        meal(a, 1);
        assertEquals("4张", text(a, R.id.payCouponNum)); // 500 x 6 meets all but total 9000
        // Four steps down from 500 leave 100 on the same 6-month meal.
        click(a, R.id.payDel, 4);
        assertEquals("1张", text(a, R.id.payCouponNum)); // 100 x 6: months only
        meal(a, 2);
        assertEquals("0张", text(a, R.id.payCouponNum)); // couponFlag N
        click(a, R.id.payCouponLayout, 1);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void pickedCouponIsDeductedUntilAnotherMeal() {
        Api.login();
        PayOilActivity a = open(null, null);
        awaitText(a, R.id.payCouponNum, "2张");
        click(a, R.id.payCouponLayout, 1);
        // peek leaves the intent queued for pick. The picker gets the meal id and the undiscounted
        // total, 500 × 3 = 1500, not ¥1425.0.
        Intent started = shadowOf(a).peekNextStartedActivity();
        assertEquals("m1", started.getStringExtra("id"));
        assertEquals("1500", started.getStringExtra("price"));
        pick(a, SelectCouponActivity.class, 0);
        // The first coupon takes 20 off: 1425 − 20 = ¥1405.0, and the saving grows to 75 + 20 =
        // 95. The coupon row now shows the amount instead of a count.
        awaitText(a, R.id.payAllPrice, "¥1405.0");
        assertEquals("20元", text(a, R.id.payCouponNum));
        assertEquals("(省95.0)", text(a, R.id.paySave));
        // Switching meal drops the picked coupon: the summary has no deduction and the row shows a
        // count again.
        meal(a, 1);
        summary(a, "500", "6个月", "¥2760.0", "(省240.0)");
        assertEquals("4张", text(a, R.id.payCouponNum));
    }

    @Test
    public void pickerListsNoTotalCouponAboveTheOrder() {
        Api.login();
        PayOilActivity a = open(null, null);
        awaitText(a, R.id.payCouponNum, "2张");
        meal(a, 3); // 12 months
        // The 12-month meal with one step up gives 600 × 12 = 7200, the price sent to the picker.
        click(a, R.id.payAdd, 1);
        assertEquals("4张", text(a, R.id.payCouponNum)); // 600 x 12 = 7200
        click(a, R.id.payCouponLayout, 1);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals("7200", started.getStringExtra("price"));
        // The picker is only built and its list read; no row is tapped.
        RecyclerView list = Robolectric.buildActivity(SelectCouponActivity.class, started).setup().get().findViewById(R.id.recycler);
        Api.await(() -> list.getChildCount() > 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i), R.id.rowName));
        }
        // Four titles, matching the screen's count of 4; the coupon that needs a total of 9000 is
        // left out at 7200.
        assertEquals(Arrays.asList("满1000元减20元", "充3个月减10元", "每月500元充6个月减50元", "满2000元减40元"), titles);
    }

    @Test
    public void typedAmountIsPricedAndAClearedFieldKeepsTheLast() {
        Api.login();
        PayOilActivity a = open(null, null);
        awaitText(a, R.id.payCouponNum, "2张");
        clearThenTypeAmount(a);
        EditText field = a.findViewById(R.id.payMoney);
        // Emptying the field again does not block payment: once a card is loaded, pay still
        // reaches the Alipay step.
        field.setText("");
        awaitText(a, R.id.selectOilName, "中国石化");
        click(a, R.id.pay, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.aliPay).performClick();
        Api.await(() -> "手机未安装支付宝".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void couponsLoadedBeforeAnyMealCountNone() throws Exception {
        Api.login();
        // Offline from the start, so the first load fails with the network toast; the finally
        // turns the network back on even if an assertion throws.
        Api.offline(true);
        PayOilActivity a;
        try {
            // Built without extras and without open, since no meal rows appear offline.
            ActivityController<PayOilActivity> c = Robolectric.buildActivity(PayOilActivity.class).setup();
            opened.add(c);
            a = c.get();
            Api.await(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
            click(a, R.id.payCouponLayout, 1);
            assertNull(shadowOf(a).getNextStartedActivity());
        } finally {
            Api.offline(false);
        }
        // The coupon data is present once the network is back, yet with no meal loaded the count
        // is 0张.
        Api.await(() -> a.getCouponData() != null);
        assertEquals("0张", text(a, R.id.payCouponNum));
    }

    @Test
    public void firstCardIsPreselectedAndPickedCardReturns() {
        Api.login();
        PayOilActivity a = open(null, null);
        // The first card is selected without a tap once cards load, and the prompt to choose a
        // card is hidden.
        awaitText(a, R.id.selectOilName, "中国石化");
        assertEquals("卡号: 1000113200012345678", text(a, R.id.selectCard));
        assertEquals(View.GONE, a.findViewById(R.id.unSelectLinear).getVisibility());
        click(a, R.id.selectLinear, 1);
        // Row 1 of the card picker is a different card; its name and number replace the
        // preselected card's.
        pick(a, SelectOilActivity.class, 1);
        assertEquals("中国石油", text(a, R.id.selectOilName));
        assertEquals("卡号: 9030000087654321", text(a, R.id.selectCard));
    }

    @Test
    public void limitedMealsCountDownAndPickTheirMeal() {
        PayOilActivity a = open(null, null);
        RecyclerView limits = a.findViewById(R.id.rvLimitMeal);
        // Waits for both limited meals and for the first countdown to show 02 days.
        Api.await(() -> limits.getChildCount() == 2 && "02".equals(text(limits.getChildAt(0), R.id.tv_limit_day)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutLimitMeal).getVisibility());
        View nine = limits.getChildAt(0);
        View three = limits.getChildAt(1);
        assertEquals("9个月套餐", text(nine, R.id.tv_meal_title));
        assertEquals("9折", text(nine, R.id.tv_zhekou));
        assertEquals("05", text(nine, R.id.tv_limit_hour)); // 190861 s: 2 days 5 hours
        assertEquals("00", text(three, R.id.tv_limit_sec)); // ended
        // Tapping the ended offer still selects its tag-6 meal with the fixed 300.
        three.performClick();
        summary(a, "300", "3个月", "¥790.0", "(省110.0)");
        // The selection marker moves from row 0 to row 6, the meal behind this offer.
        Api.await(() -> row(a, R.id.payRecycler, 6).findViewById(R.id.pay_out).isEnabled());
        assertFalse(row(a, R.id.payRecycler, 0).findViewById(R.id.pay_out).isEnabled());

        ((LimitMealAdapter) limits.getAdapter()).setNewData(threeLimitMeals());
        // New data restarts the countdowns; all three rows start at 1 day, because 90061 s = 86400
        // + 3600 + 60 + 1.
        Api.await(() -> limits.getChildCount() == 3 && "01".equals(text(limits.getChildAt(0), R.id.tv_limit_day)));
        assertEquals("01", text(limits.getChildAt(2), R.id.tv_limit_day));
        close(); // finish() stops the timers at their next tick
        // Cleared so the @After close does not destroy these controllers a second time.
        opened.clear();
        Api.await(() -> "00".equals(text(limits.getChildAt(0), R.id.tv_limit_day)));
    }

    /** Three time-limited meals of 1 day, 1 hour, 1 minute and 1 second left. */
    public static List<LimitMealBean> threeLimitMeals() {
        // Gson's default lenient parsing accepts single quotes and unquoted keys. Repeating one
        // object gives three identical rows, so every countdown should show the same day.
        String meal = "{id:'m1',title:'3个月',meilType:0,remainingTime:90061000,discount:'9',originalDiscount:'9.5'}";
        return Arrays.asList(new Gson().fromJson("[" + meal + "," + meal + "," + meal + "]", LimitMealBean[].class));
    }

    @Test
    public void guestIsAskedToLogIn() {
        // No Api.login here, so the card prompt shows and each guarded action first asks the user
        // to log in.
        PayOilActivity a = open(null, null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.unSelectLinear).getVisibility());
        for (int id : new int[]{R.id.pay, R.id.payCouponLayout, R.id.payIv}) {
            click(a, id, 1);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Idles the main looper so that work posted by the positive button runs before the
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity consumes the intent, so each pass of the loop checks a new
            // start.
            assertEquals(LoginTypeSelectActivity.class.getName(),
                    shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void payRefusesWithoutCardOrWhenSoldOut() {
        // A stored but expired token gets past the login prompt seen in guestIsAskedToLogIn, yet
        // no card is selected, so pay stops at the choose-a-card toast.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("token", "expired").commit();
        click(open(null, null), R.id.pay, 1);
        assertEquals("请选择要充值的油卡", ShadowToast.getTextOfLatestToast());
        Api.login();
        PayOilActivity a = open(null, null);
        awaitText(a, R.id.selectOilName, "中国石化");
        meal(a, 8); // tag 6, none left
        click(a, R.id.pay, 1);
        assertEquals("当前套餐已售罄", ShadowToast.getTextOfLatestToast());
        // A sold-out meal is refused before the payment-method dialog opens; Robolectric resets
        // dialogs between tests, so the null covers this whole test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void alipayOrderNeedsAlipayInstalled() {
        Api.login();
        PayOilActivity a = open(null, null);
        awaitText(a, R.id.selectOilName, "中国石化");
        click(a, R.id.pay, 1);
        // The Alipay choice fails with the not-installed toast, because the Robolectric package
        // manager holds no Alipay app.
        ShadowDialog.getLatestDialog().findViewById(R.id.aliPay).performClick();
        Api.await(() -> "手机未安装支付宝".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wechatPaySendsReqAndFailureOpensUnpaidOrder() throws Exception {
        Api.login();
        // Reads the signature the WeChat SDK compares against from its own class, so the fake
        // package below passes the SDK's check for an installed WeChat.
        Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) sig.get(null))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "PayEntry");
        // Registers the fake WeChat package with the shadow package manager so the SDK finds it
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        PayOilActivity a = open("m7", null); // tag 6 with 5 left
        awaitText(a, R.id.selectOilName, "中国石化");
        click(a, R.id.pay, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.wxPay).performClick();
        // A one-element holder, because the await lambda cannot assign a local; the request is
        // read from the application's queue of started activities.
        Intent[] sent = new Intent[1];
        Api.await(() -> (sent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("com.tencent.mm", sent[0].getComponent().getPackageName());
        // The prepay id is kept to match against the order that opens after the cancelled payment.
        String prepayId = sent[0].getStringExtra("_wxapi_payreq_prepayid");
        assertEquals("Sign=WXPay", sent[0].getStringExtra("_wxapi_payreq_packagevalue"));

        // Simulates WeChat answering with a user cancel: the entry screen finishes, and the pay
        // screen then opens the unpaid order.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp cancelled = new PayResp();
        cancelled.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancelled);
        assertTrue(entry.isFinishing());
        Intent[] next = new Intent[1];
        Api.await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(OrderDetailActivity.class.getName(), next[0].getComponent().getClassName());
        // The order id is the prepay id without its leading wx; type 2 is the extra the order
        // screen receives for this case.
        assertEquals(prepayId, "wx" + next[0].getStringExtra("id"));
        assertEquals(2, next[0].getIntExtra("type", 0));
    }
}
