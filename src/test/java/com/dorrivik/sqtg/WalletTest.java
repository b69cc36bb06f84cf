/*
 * Robolectric tests of the wallet and its linked screens (withdrawal, bills, deposit and recharge
 * payment, coupons, rules page), run against the stub server through each screen's views. open,
 * start and next move between CommonActivity screens as ActivitySwitcher does, while text, type
 * and click act on views by id. list measures and lays out a RecyclerView so its rows exist as
 * child views, and rows joins one column of those rows with ';'. Most tests start from
 * TestServer.loggedIn, whose store gives a balance of 1280.50, and wait for network answers with
 * TestServer.await. Text checks therefore rest on the values the stub server holds.
 */
package com.dorrivik.sqtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.ui.activity.CommonActivity;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.ui.fragment.basics.Add_DiscountFra;
import com.dorrivik.sqtg.ui.fragment.basics.BillFra;
import com.dorrivik.sqtg.ui.fragment.basics.DiscountFra;
import com.dorrivik.sqtg.ui.fragment.basics.GuaranteeFra;
import com.dorrivik.sqtg.ui.fragment.basics.WalletFra;
import com.dorrivik.sqtg.utils.SharePrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

/** Wallet, withdraw, deposit, recharge, bills, coupons and the rules page, through their screens. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /** Opens a screen as the program does, from a plain activity. */
    static CommonActivity open(Class<? extends TitleFragment> frg, Bundle args) {
        // Builds the started intent into a CommonActivity and runs create, start and resume.
        return Robolectric.buildActivity(CommonActivity.class, start(frg, args)).setup().get();
    }

    /**
     * args may be null; several tests pass null for screens that need no arguments.
     */
    static Intent start(Class<? extends TitleFragment> frg, Bundle args) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivitySwitcher.startFragment(from, frg, args);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The screen that act started last. */
    static CommonActivity next(Activity act) {
        // Takes and removes the most recent started intent, and always builds it as a
        // CommonActivity whatever component it names.
        Intent i = shadowOf(act).getNextStartedActivity();
        return Robolectric.buildActivity(CommonActivity.class, i).setup().get();
    }

    /**
     * The cast to TextView also covers EditText and any other TextView subclass.
     */
    static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    static void type(Activity act, int id, String s) {
        ((EditText) act.findViewById(id)).setText(s);
    }

    static void click(Activity act, int id) {
        act.findViewById(id).performClick();
    }

    /**
     * A balance other than "0.00" is taken as the sign that the wallet's answer has arrived, so a
     * store whose balance really is zero would time out here.
     */
    static CommonActivity wallet() throws Exception {
        CommonActivity w = open(WalletFra.class, null);
        TestServer.await(() -> !"0.00".equals(text(w, R.id.tvBalance)));
        return w;
    }

    /** The texts of one column of the bill list, in order. */
    static String rows(Activity act, int id) {
        // The bill list has the id recyclerView, while the coupon tests call list with
        // xRecyclerView.
        return rows(list(act, R.id.recyclerView), id);
    }

    static RecyclerView list(Activity act, int listId) {
        RecyclerView rv = act.findViewById(listId);
        // Without a window no layout pass runs, so the list would have no children. A fixed 1080
        // by 5000 pixel layout makes the adapter bind every row that fits in that height.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }

    static String rows(RecyclerView rv, int id) {
        StringBuilder b = new StringBuilder();
        // Each child's text is followed by ';', so two rows give "提现;余额充值;" and an empty list
        // gives "", which the waits test with isEmpty.
        for (int i = 0; i < rv.getChildCount(); i++) b.append(((TextView) rv.getChildAt(i).findViewById(id)).getText()).append(';');
        return b.toString();
    }

    static void pickDate(int year, int month, int day) {
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, as in Calendar: pickDate(2024, 4, 12) shows as 2024-05-12.
        d.updateDate(year, month, day);
        submit(d);
    }

    static void submit(AlertDialog d) {
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work the button's listener posted, such as the time picker the date
        // picker opens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the add form from the coupon list's right button and commits; the list reloads on return. */
    static void addCoupon(ActivityController<CommonActivity> c, String money, String limit) throws Exception {
        // right is CommonActivity's title-bar button, which opens the add-coupon form on the list
        // screen.
        c.get().right.performClick();
        CommonActivity form = next(c.get());
        type(form, R.id.etMoney, money);
        type(form, R.id.etAstrictMoney, limit);
        click(form, R.id.etExpirationTime);
        // Next year's 1 January keeps the expiry date in the future. Month 0 with the time 12:30
        // is shown as "<year>-01-01 12:30".
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        pickDate(year, 0, 1);
        TimePickerDialog t = (TimePickerDialog) ShadowDialog.getLatestDialog();
        t.updateTime(12, 30);
        submit(t);
        assertEquals(year + "-01-01 12:30", text(form, R.id.etExpirationTime));
        click(form, R.id.tvCommit);
        TestServer.await(form::isFinishing);
        // Pausing and resuming the list's controller plays the return from the form, which is what
        // makes the list reload.
        c.pause().resume();
    }

    @Test
    public void walletShowsBalanceDepositAndRulesPage() throws Exception {
        StubServer s = TestServer.loggedIn();
        CommonActivity w = wallet();
        assertEquals("1280.50", text(w, R.id.tvBalance));
        assertEquals("0.00", text(w, R.id.tvDeposit));

        // The wallet's right button opens the rules as a web page titled 提现规则, loaded from the
        // stub server's protocol 4 address.
        w.right.performClick();
        CommonActivity web = next(w);
        assertEquals("提现规则", web.titleTv.getText().toString());
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(s.baseUrl() + "/tuangou/api/common/protocol/4", url);
        // The page is fetched directly to check its text, since the shadowed WebView only records
        // the URL; try-with-resources closes the response.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(r.body().string().contains("保证金不可提现"));
        }
    }

    @Test
    public void withdrawTakesMoneyFromBalanceIntoTheBill() throws Exception {
        TestServer.loggedIn();
        CommonActivity w = wallet();
        click(w, R.id.lltixian);
        CommonActivity wd = next(w);
        // The hint shows the balance only after the withdraw screen's own answer arrives, so this
        // wait also guards the commits below.
        TestServer.await(() -> ((EditText) wd.findViewById(R.id.etMoney)).getHint().toString().contains("1280.50"));
        click(wd, R.id.tvCommit);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(wd, R.id.etMoney, "5000");
        click(wd, R.id.tvCommit);
        // 5000 exceeds the 1280.50 balance; the server refuses it and the screen stays open.
        TestServer.await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wd.isFinishing());
        type(wd, R.id.etMoney, "80");
        click(wd, R.id.tvCommit);
        TestServer.await(wd::isFinishing);
        CommonActivity review = next(wd);
        assertEquals("等待审核", review.titleTv.getText().toString());
        // Return opens the wallet again as a new screen, built here as back.
        click(review, R.id.tvReturn);
        CommonActivity back = next(review);
        TestServer.await(() -> !"0.00".equals(text(back, R.id.tvBalance)));

        // 1280.50 − 80 = 1200.50.
        assertEquals("1200.50", text(back, R.id.tvBalance));
        // The first wallet screen is still alive and opens the bill list.
        click(w, R.id.llBill);
        CommonActivity bill = next(w);
        TestServer.await(() -> !rows(bill, R.id.tvTitle).isEmpty());
        assertEquals("提现;提现;余额充值;订单收益;", rows(bill, R.id.tvTitle));
        // text finds the first matching view, which is the newest row: the 80 withdrawal and the
        // balance left after it.
        assertEquals("-￥80.00 1200.50", text(bill, R.id.tvPm) + text(bill, R.id.tvValue) + " " + text(bill, R.id.tvYue));
        // The withdrawal total grows from the store's 120.00 (shown in billFiltersByTypeAndDates)
        // by 80 to 200.00.
        assertEquals("200.00", text(bill, R.id.tvwithdraw));
    }

    @Test
    public void billFiltersByTypeAndDates() throws Exception {
        TestServer.loggedIn();
        CommonActivity bill = open(BillFra.class, null);
        TestServer.await(() -> rows(bill, R.id.tvTitle).equals("提现;余额充值;订单收益;"));
        // Totals for withdrawals, recharges and earnings over the unfiltered list.
        assertEquals("120.00 100.00 1300.50", text(bill, R.id.tvwithdraw) + " " + text(bill, R.id.tvmoney) + " " + text(bill, R.id.tvearnings));

        click(bill, R.id.llEarnings);
        // The earnings tab shows only 订单收益 rows, and the all tab brings back all three.
        TestServer.await(() -> rows(bill, R.id.tvTitle).equals("订单收益;"));
        click(bill, R.id.tvallname);
        TestServer.await(() -> rows(bill, R.id.tvTitle).equals("提现;余额充值;订单收益;"));

        click(bill, R.id.llbeginTime);
        // Both ends are 12 May 2024, so only the 余额充值 record falls in range. The totals follow the
        // filter: 0.00, 100.00, 0.00.
        pickDate(2024, 4, 12);
        click(bill, R.id.llendTime);
        pickDate(2024, 4, 12);
        assertEquals("2024-05-12", text(bill, R.id.tvbeginTime));
        click(bill, R.id.tvSearch);
        TestServer.await(() -> rows(bill, R.id.tvTitle).equals("余额充值;"));
        assertEquals("0.00 100.00 0.00", text(bill, R.id.tvwithdraw) + " " + text(bill, R.id.tvmoney) + " " + text(bill, R.id.tvearnings));
    }

    @Test
    public void depositAndRechargeGoToPaymentWhichAnswersNotPaid() throws Exception {
        TestServer.loggedIn();
        CommonActivity w = wallet();
        click(w, R.id.llGuarantee);
        // The deposit screen opens payment only after an answer, hence the wait before next; the
        // amount shown is ￥500.00.
        TestServer.await(() -> shadowOf(w).peekNextStartedActivity() != null);
        CommonActivity pay = next(w);
        assertEquals("￥500.00", text(pay, R.id.tvMoney));
        click(pay, R.id.tvCommit);
        // The payment screen answers not paid with a toast and stays open.
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        click(w, R.id.imRecharge);
        CommonActivity re = next(w);
        type(re, R.id.etMoney, "50");
        click(re, R.id.tvCommit);
        TestServer.await(() -> shadowOf(re).peekNextStartedActivity() != null);
        CommonActivity pay2 = next(re);
        // The recharge amount reaches the payment screen as typed, "50", with no decimal places
        // added.
        assertEquals("￥50", text(pay2, R.id.tvMoney));
        click(pay2, R.id.tvCommit);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());

        // A new wallet screen shows that neither payment moved money: balance and deposit are
        // unchanged.
        CommonActivity after = wallet();
        assertEquals("1280.50 0.00", text(after, R.id.tvBalance) + " " + text(after, R.id.tvDeposit));

        Bundle paid = new Bundle();
        paid.putString("deposit", "600.00");
        paid.putString("minDeposit", "500.00");
        // With deposit and minDeposit passed in, the guarantee screen shows both amounts, each
        // with the ￥ prefix.
        CommonActivity g = open(GuaranteeFra.class, paid);
        assertEquals("￥600.00 最低保证金 ￥500.00", text(g, R.id.tvDeposit) + " " + text(g, R.id.tvMinDeposit));
    }

    @Test
    public void addTwoCouponsSeeBothAndDeleteOne() throws Exception {
        TestServer.loggedIn();
        // The controller is kept so addCoupon can pause and resume the list.
        ActivityController<CommonActivity> c = Robolectric.buildActivity(CommonActivity.class, start(DiscountFra.class, null)).setup();
        CommonActivity list = c.get();
        // A store without coupons shows the no-data view, which is the sign the first load
        // finished.
        TestServer.await(() -> list.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        addCoupon(c, "5", "50");
        TestServer.await(() -> rows(list(list, R.id.xRecyclerView), R.id.tvMoney).equals("￥5.00;"));
        addCoupon(c, "10", "100");
        TestServer.await(() -> list(list, R.id.xRecyclerView).getChildCount() == 2);
        String both = rows(list(list, R.id.xRecyclerView), R.id.tvAmountLimit);
        // Only membership is checked, so the test does not depend on the order of the two rows.
        assertTrue(both, both.contains("满50.00可用;") && both.contains("满100.00可用;"));

        // text reads the first row's limit, and removing it from both leaves the other row. For
        // example, "满100.00可用;满50.00可用;" becomes "满50.00可用;" when the first row is the 100 one.
        String kept = both.replace(text(list, R.id.tvAmountLimit) + ";", "");
        // findViewById reaches the first row's delete button, so that row is the one removed.
        click(list, R.id.tvDelete);
        TestServer.await(() -> rows(list(list, R.id.xRecyclerView), R.id.tvAmountLimit).equals(kept));
    }

    /** Pulls the coupon list up at its end, as a person loads the next page. */
    static void pullUp(Activity act) {
        // The list is laid out first, so its end rows exist before the drag.
        list(act, R.id.xRecyclerView);
        View l = act.findViewById(R.id.refreshLayout);
        // A down event at y 900 and an up event at y 100 on the refresh layout, with no moves
        // between them and both at time 0.
        l.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 900, 0));
        l.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 100, 0));
    }

    @Test
    public void couponListReloadsFromPageOneAfterADeleteAndOnReturn() throws Exception {
        TestServer.loggedIn();
        // The shop's uid serves as sid; loggedIn stored it, so the null default is not reached.
        String sid = SharePrefUtil.getString(HcbApp.getContext(), "uid", null);
        // Twelve coupons, with limits 1 to 12, are added straight through ShopTest.post before the
        // list opens.
        for (int i = 1; i <= 12; i++)
            ShopTest.post(Url.addCoupon, "sid", sid, "money", "1", "amountLimit", i + "", "effectDate", "2026-01-01 00:00", "expireDate", "2099-01-01 00:00");
        ActivityController<CommonActivity> c = Robolectric.buildActivity(CommonActivity.class, start(DiscountFra.class, null)).setup();
        RecyclerView rv = c.get().findViewById(R.id.xRecyclerView);
        // The first page holds 10 coupons; pulling up loads the remaining 2.
        TestServer.await(() -> rv.getAdapter().getItemCount() == 10);
        pullUp(c.get());
        TestServer.await(() -> rv.getAdapter().getItemCount() == 12);
        list(c.get(), R.id.xRecyclerView).getChildAt(0).findViewById(R.id.tvDelete).performClick();
        // After a delete the list reloads from page one: 11 coupons remain, but only 10 are shown
        // until the next pull.
        TestServer.await(() -> rv.getAdapter().getItemCount() == 10);
        pullUp(c.get());
        TestServer.await(() -> rv.getAdapter().getItemCount() == 11);
        c.pause().resume();
        // Returning to the list also reloads from page one, dropping back to 10 from 11.
        TestServer.await(() -> rv.getAdapter().getItemCount() == 10);
    }

    @Test
    public void leavingTheWalletBeforeItsAnswerArrives() throws Exception {
        TestServer.loggedIn();
        // The wallet is created, started, stopped and destroyed while the stub server holds its
        // answer. The answer then arrives after destroy, and the test passes if delivering it
        // throws nothing.
        TestServer.answersHeld(() -> Robolectric.buildActivity(CommonActivity.class, start(WalletFra.class, null)).create().start().stop().destroy());
    }

    @Test
    public void couponFormRefusesMissingOrWrongValues() {
        // No server reset or login is needed: every refusal below comes from the form's own checks
        // before any request.
        CommonActivity form = open(Add_DiscountFra.class, null);
        // Each row holds money, limit and the expected toast. Money larger than the limit (20 over
        // 10) is refused, and "." is not a number. Equal amounts (10 and 10) pass the amount
        // checks and stop at the missing expiry date.
        String[][] steps = {{"", "", "请输入优惠券金额"}, {"5", "", "请输入限制金额"}, {"20", "10", "优惠券金额不能大于限制金额"},
                {".", "10", "请输入正确的金额"}, {"10", "10", "请选择到期时间"}};
        for (String[] s : steps) {
            type(form, R.id.etMoney, s[0]);
            type(form, R.id.etAstrictMoney, s[1]);
            click(form, R.id.tvCommit);
            assertEquals(s[2], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(form.isFinishing());
    }
}
