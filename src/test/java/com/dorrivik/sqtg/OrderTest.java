/*
 * Exercises order and refund screens end to end under Robolectric. Screens are started through
 * ActivitySwitcher as the app starts them, the started intent is checked for its fragment class
 * and replayed into a CommonActivity, and each server-driven change is waited for with
 * TestServer.await. Confirmations go through NormalDialog's right button, popups and toasts are
 * read from Robolectric shadows, and RecyclerView rows come from forcing a layout. Several tests
 * change server state by accepting, shipping or settling refunds, then reopen detail screens to
 * see that the change was stored.
 */
package com.dorrivik.sqtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.kotlin.data.enums.OrderStateType;
import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.ui.activity.CommonActivity;
import com.dorrivik.sqtg.ui.activity.MainActivity;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.ui.fragment.basics.ChaKanWuLiuFragment;
import com.dorrivik.sqtg.ui.fragment.basics.ConsultFra;
import com.dorrivik.sqtg.ui.fragment.basics.FahuoFra;
import com.dorrivik.sqtg.ui.fragment.basics.LiuYanFra;
import com.dorrivik.sqtg.ui.fragment.basics.OrderListFra;
import com.dorrivik.sqtg.ui.fragment.basics.Order_detailsFra;
import com.dorrivik.sqtg.ui.fragment.basics.RefundDetailFra;
import com.dorrivik.sqtg.ui.fragment.basics.TuiKuanLiuYanFragment;
import com.dorrivik.sqtg.view.NormalDialog;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


/** Orders and refunds, each screen opened as the app opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * Takes the next intent that from started, checks that its fragment extra names screen, and
     * builds a CommonActivity from it with setup, so the screen runs create, start and resume with
     * the app's own arguments. If nothing was started, i is null and the test fails.
     */
    private static CommonActivity open(Activity from, Class<?> screen) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), i.getStringExtra(ActivitySwitcher.EXTRA_FRAGMENT));
        return Robolectric.buildActivity(CommonActivity.class, i).setup().get();
    }

    /**
     * Reads kv as key, value pairs, so start(X, "oid", "301") puts oid=301 in the bundle. An odd
     * count reads past the end of the array.
     */
    private static CommonActivity start(Class<? extends TitleFragment> screen, String... kv) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) b.putString(kv[i], kv[i + 1]);
        ActivitySwitcher.startFragment(from, screen, b);
        return open(from, screen);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Returns only once the status text is filled in, which happens after the detail request
     * answers.
     */
    private static CommonActivity detail(String oid, String status) throws Exception {
        CommonActivity a = start(Order_detailsFra.class, "oid", oid, "orderStatus", status);
        TestServer.await(() -> text(a, R.id.tvorderStatus).length() > 0);
        return a;
    }

    private static CommonActivity loaded(CommonActivity a, int id) throws Exception {
        TestServer.await(() -> text(a, id).length() > 0);
        return a;
    }

    /** Answers the last confirm dialog with its right button. */
    private static void confirm(String message) {
        // Keeps the last NormalDialog among all dialogs shown so far, so confirms answered earlier
        // in the same test are passed over. With none shown, d stays null and the test fails.
        Dialog d = null;
        for (Dialog x : ShadowDialog.getShownDialogs()) if (x instanceof NormalDialog) d = x;
        assertEquals(message, text(d.findViewById(R.id.tv_message), R.id.tv_message));
        d.findViewById(R.id.tv_right).performClick();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lays the list out and returns its rows. */
    private static List<View> rows(RecyclerView rv) {
        // RecyclerView only binds rows that fit its layout. An exact 1080 by 8000 size gives room
        // for the short lists used here, and the bound rows become its children.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        List<View> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) l.add(rv.getChildAt(i));
        return l;
    }

    /**
     * Matches on the end of the shown order number, so "0301" finds the row whose number ends in
     * 0301. Returns null when nothing matches, which the waits use to see that a row has left the
     * list.
     */
    private static View row(RecyclerView rv, String orderNoEnd) {
        for (View r : rows(rv)) if (text(r, R.id.tvOrderNo).endsWith(orderNoEnd)) return r;
        return null;
    }

    /** Picks one picture with the grid's add tile (its last tile) and waits for its upload to end. */
    private static void pick(Activity a) throws Exception {
        List<View> tiles = rows(a.findViewById(R.id.rcv_img));
        // The chosen picture is handed straight to the selector's result listener below, in place
        // of a picker screen.
        GoodsTest.tapPicker(tiles.get(tiles.size() - 1));
        File pic = File.createTempFile("pic", ".png");
        Files.write(pic.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3});
        LocalMedia m = new LocalMedia();
        m.setPath(pic.getPath());
        m.setMimeType("image/png");
        // Counting the dialogs first lets the wait see a new dialog shown and then closed, which
        // marks the end of the upload whether it succeeded or failed.
        int shown = ShadowDialog.getShownDialogs().size();
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(m)));
        TestServer.await(() -> ShadowDialog.getShownDialogs().size() > shown && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** One state page of the order tabs, with the arguments OrderFra gives it, in a host set up as MainActivity sets itself up. */
    private static FragmentActivity list(String state) throws Exception {
        // Done before the host is built, as MainActivity does before its tabs load.
        GlobalBeans.initForMainUI(RuntimeEnvironment.getApplication());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderListFra f = new OrderListFra();
        Bundle b = new Bundle();
        b.putString("state", state);
        // Empty filters, so the page lists the whole state.
        b.putString("orderType", "");
        b.putString("keywords", "");
        b.putString("beginTime", "");
        b.putString("endTime", "");
        f.setArguments(b);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        RecyclerView rv = host.findViewById(R.id.recyclerView);
        // Returns once the first load is done: either rows arrived or the empty view became
        // visible.
        TestServer.await(() -> rv.getAdapter().getItemCount() > 0 || host.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        return host;
    }

    @Test
    public void acceptAndRejectNewOrdersInTheList() throws Exception {
        TestServer.loggedIn();
        // The state 2 page holds orders 0301 and 0302. A row there offers accept and reject but no
        // ship button.
        FragmentActivity host = list("2");
        RecyclerView rv = host.findViewById(R.id.recyclerView);
        View r = row(rv, "0301");
        assertEquals(View.GONE, r.findViewById(R.id.tvFahuo).getVisibility());
        r.findViewById(R.id.tvJiedan).performClick();
        confirm("确定接单？");
        // Accepting removes the order from this page, so waiting for its row to vanish covers both
        // the server call and the reload.
        TestServer.await(() -> row(rv, "0301") == null);
        row(rv, "0302").findViewById(R.id.tvJudan).performClick();
        confirm("确定拒单？");
        // After the last order is rejected, the page is empty and shows its no-data view.
        TestServer.await(() -> host.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);

        // Reopening each order under its new status checks what was stored: 301 at status 3 and
        // 302 at status 11, where the rejected order offers the message button.
        assertEquals("去发货>>", text(detail("301", "3"), R.id.tvorderStatus));
        CommonActivity rejected = detail("302", "11");
        assertEquals("商家拒单", text(rejected, R.id.tvorderStatus));
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.tvLiuyan).getVisibility());
    }

    @Test
    public void aListThatCannotBeReachedStopsRefreshingAndSaysSo() throws Exception {
        TestServer.loggedIn();
        FragmentActivity host = list("-1");
        SmartRefreshLayout smart = host.findViewById(R.id.smart);
        // The refresh runs inside TestServer.offline and must end with the httperror toast.
        TestServer.offline(() -> {
            smart.autoRefresh();
            TestServer.await(() -> host.getString(R.string.httperror).equals(toast()));
        });
        // A second autoRefresh must be accepted, which the test takes as proof that the failed
        // refresh was ended.
        assertTrue(smart.autoRefresh());
    }

    @Test
    public void acceptInDetailThenShipAndTrack() throws Exception {
        TestServer.loggedIn();
        FragmentActivity host = list("2");
        row(host.findViewById(R.id.recyclerView), "0301").performClick();
        CommonActivity d = loaded(open(host, Order_detailsFra.class), R.id.tvorderStatus);
        assertEquals("待接单", text(d, R.id.tvorderStatus));
        assertEquals("李小梅    13900000011", text(d, R.id.tvname));
        assertEquals("￥59.80", text(d, R.id.tvrealAmount));
        assertEquals("微信支付", text(d, R.id.tvpayChannel));
        // Before acceptance there is no send date row and no title-bar action.
        assertEquals(View.GONE, d.findViewById(R.id.llsendDate).getVisibility());
        assertEquals(View.GONE, d.right.getVisibility());
        d.findViewById(R.id.tvConsent).performClick();
        confirm("确认同意接单？");
        // Agreeing finishes the detail screen once the server has accepted.
        TestServer.await(d::isFinishing);

        CommonActivity d2 = detail("301", "3");
        d2.findViewById(R.id.tvorderStatus).performClick();
        CommonActivity ship = open(d2, FahuoFra.class);
        Spinner sp = ship.findViewById(R.id.spCompany);
        // The courier spinner is filled from the server. Submitting with no tracking number is
        // rejected on the screen with a toast.
        TestServer.await(() -> sp.getAdapter() != null);
        ship.findViewById(R.id.tvCommit).performClick();
        assertEquals("请输入快递单号", toast());
        // Selects the courier by its shown name, not by position.
        for (int i = 0; i < sp.getAdapter().getCount(); i++) if ("顺丰速运".equals(sp.getAdapter().getItem(i))) sp.setSelection(i);
        type(ship, R.id.etLogisticsNo, "SF9000301");
        ship.findViewById(R.id.tvCommit).performClick();
        TestServer.await(ship::isFinishing);
        assertEquals("发货成功", toast());

        // At status 6 after shipping, the detail shows a send date, an auto-confirm note and a
        // logistics action in the title bar that opens tracking.
        CommonActivity d3 = detail("301", "6");
        assertEquals("用户待收货", text(d3, R.id.tvorderStatus));
        assertEquals("10天自动确认收货", text(d3, R.id.tvcancelReason));
        assertEquals(View.VISIBLE, d3.findViewById(R.id.llsendDate).getVisibility());
        assertEquals("物流详情", d3.right.getText().toString());
        d3.right.performClick();
        CommonActivity track = open(d3, ChaKanWuLiuFragment.class);
        RecyclerView steps = track.findViewById(R.id.recyclerView2);
        TestServer.await(() -> steps.getAdapter() != null);
        assertEquals("顺丰速运", text(track, R.id.tv1));
        assertEquals("SF9000301", text(track, R.id.tv2));
        assertEquals("共计1件商品", text(track, R.id.tv4));
        // The first tracking step mentions the number typed when shipping.
        assertTrue(text(rows(steps).get(0), R.id.tv1).contains("SF9000301"));
    }

    @Test
    public void leavingTheTrackingScreenBeforeTheOrderArrives() throws Exception {
        TestServer.loggedIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle b = new Bundle();
        b.putString("orderId", "304");
        ActivitySwitcher.startFragment(from, ChaKanWuLiuFragment.class, b);
        // Inside TestServer.answersHeld, the tracking screen is created, paused, stopped and
        // destroyed before the order's data can arrive. There is no assertion, so the test passes
        // as long as nothing throws.
        TestServer.answersHeld(() -> Robolectric.buildActivity(CommonActivity.class, shadowOf(from).getNextStartedActivity()).setup().pause().stop().destroy());
    }

    @Test
    public void copyOrderAndCallBuyerOrLeader() throws Exception {
        TestServer.loggedIn();
        CommonActivity d = detail("305", "7");
        // Copy puts the order number, the pickup point and the leader line on the clipboard,
        // joined by newlines.
        d.findViewById(R.id.tvCopy).performClick();
        ClipboardManager cm = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("DD202405170305\n花家地北里自提点\n赵团长    13700000021", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // With CALL_PHONE granted, tapping the leader row or the buyer name starts an ACTION_CALL
        // intent to that number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        d.findViewById(R.id.llTuanzhang).performClick();
        Intent call = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000021", call.getDataString());
        d.findViewById(R.id.tvname).performClick();
        assertEquals("tel:13900000012", shadowOf(d).getNextStartedActivity().getDataString());

        // With the permission denied, the screen asks for it. The denial is fed back to
        // onRequestPermissionsResult, and the main looper is idled so that the toast is posted.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        d.findViewById(R.id.tvname).performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(d).getLastRequestedPermission();
        d.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请设置电话权限", toast());
        // Drains every remaining started intent and checks that none is a call.
        for (Intent x; (x = shadowOf(d).getNextStartedActivity()) != null; ) assertFalse(Intent.ACTION_CALL.equals(x.getAction()));
    }

    @Test
    public void approveReturnRefundInTheListNeedsTheReturnAddress() throws Exception {
        TestServer.loggedIn();
        FragmentActivity host = list("-2");
        RecyclerView rv = host.findViewById(R.id.recyclerView);
        View r = row(rv, "0310");
        assertEquals(View.VISIBLE, r.findViewById(R.id.tvXiangqing).getVisibility());
        r.findViewById(R.id.tvTongyi).performClick();
        confirm("确定同意退款？");
        // Agreeing to this return refund opens a popup prefilled with the refund amount.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View c = p.getContentView();
        assertEquals("55.00", text(c, R.id.etMoney));
        // Each press of the ensure button names the first empty field: name, then address, then
        // phone. The fourth press, with all three filled, submits and empties the page.
        String[][] steps = {{"请输入收货人姓名", "张三"}, {"请输入收货人的收货地址", "北京市朝阳区望京街10号"}, {"请输入收货人的手机号", "13800000001"}};
        int[] fields = {R.id.etName, R.id.etSite, R.id.etPhone};
        for (int i = 0; i < 3; i++) {
            c.findViewById(R.id.tvEnsure).performClick();
            assertEquals(steps[i][0], toast());
            ((EditText) c.findViewById(fields[i])).setText(steps[i][1]);
        }
        c.findViewById(R.id.tvEnsure).performClick();
        TestServer.await(() -> host.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        assertFalse(p.isShowing());

        // The refund detail then shows the return address from the popup, ordered as name, phone,
        // address.
        CommonActivity rd = loaded(start(RefundDetailFra.class, "oid", "310", "orderStatus", "18"), R.id.tv1);
        assertEquals("同意待买家寄出", text(rd, R.id.tv1));
        assertEquals("退货地址：张三 13800000001 北京市朝阳区望京街10号", text(rd, R.id.tv6));
    }

    @Test
    public void refuseRefundInTheListAndSeeItsDetails() throws Exception {
        TestServer.loggedIn();
        // Pins the link between list state -1 and REQUEST_REFUND.
        assertEquals(OrderStateType.REQUEST_REFUND, OrderStateType.Companion.toOrderStateType(-1));
        FragmentActivity host = list("-1");
        RecyclerView rv = host.findViewById(R.id.recyclerView);
        row(rv, "0309").findViewById(R.id.tvJujue).performClick();
        confirm("确定拒绝退款？");
        TestServer.await(() -> host.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);

        CommonActivity d = detail("309", "18");
        assertEquals("您已拒绝退款", text(d, R.id.tvorderStatus));
        // This field fills later than the status, so it gets its own wait.
        TestServer.await(() -> text(d, R.id.tvshifou).length() > 0);
        assertEquals("否", text(d, R.id.tvshifou));
        assertEquals("退款详情", text(d, R.id.tvContactCourier));
        d.findViewById(R.id.tvContactCourier).performClick();
        CommonActivity rd = loaded(open(d, RefundDetailFra.class), R.id.tv1);
        assertEquals("您已拒绝退款", text(rd, R.id.tv1));
        // After a refusal, the refund detail hides the agree button and the time row.
        assertEquals(View.GONE, rd.findViewById(R.id.tvButton0).getVisibility());
        assertEquals(View.GONE, rd.findViewById(R.id.llViewTuiTime).getVisibility());
        assertEquals("订单编号：DD202405190309", text(rd, R.id.tv9));
    }

    @Test
    public void approveRefundOfUnreceivedGoodsInRefundDetail() throws Exception {
        TestServer.loggedIn();
        // Here order 309 is an open refund request: the time row shows, and the confirm-receipt
        // button is hidden.
        CommonActivity rd = loaded(start(RefundDetailFra.class, "oid", "309", "orderStatus", "18"), R.id.tv1);
        assertEquals("买家申请退款，请尽快处理", text(rd, R.id.tv1));
        assertEquals(View.VISIBLE, rd.findViewById(R.id.llViewTuiTime).getVisibility());
        assertEquals(View.GONE, rd.findViewById(R.id.tvButton2).getVisibility());
        rd.findViewById(R.id.tvButton0).performClick();
        confirm("确认同意退款？");
        View c = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // For this refund the popup hides the return-address fields and takes only an amount.
        // Lowering 25.00 to 20.00 must show up as the refunded amount.
        assertEquals(View.GONE, c.findViewById(R.id.llName).getVisibility());
        assertEquals("25.00", text(c, R.id.etMoney));
        ((EditText) c.findViewById(R.id.etMoney)).setText("20.00");
        c.findViewById(R.id.tvEnsure).performClick();
        TestServer.await(() -> text(rd, R.id.tv1).equals("退款已到账"));
        assertEquals("退款金额：￥20.00", text(rd, R.id.tv3));
        assertEquals(View.GONE, rd.findViewById(R.id.tvButton0).getVisibility());
    }

    @Test
    public void returnedGoodsAreTrackedAndConfirmed() throws Exception {
        TestServer.loggedIn();
        CommonActivity d = detail("311", "18");
        assertEquals("买家已退货，请等待确认收货 ", text(d, R.id.tvorderStatus));
        assertEquals("物流详情", d.right.getText().toString());
        d.findViewById(R.id.tvContactCourier).performClick();
        CommonActivity rd = loaded(open(d, RefundDetailFra.class), R.id.tv1);
        assertEquals("退货物流：圆通速递 YT9876543210", text(rd, R.id.tv7));
        rd.findViewById(R.id.tvButton5).performClick();
        CommonActivity track = open(rd, ChaKanWuLiuFragment.class);
        RecyclerView steps = track.findViewById(R.id.recyclerView2);
        TestServer.await(() -> steps.getAdapter() != null);
        assertEquals("YT9876543210", text(track, R.id.tv2));
        // The return shipment has two tracking steps, with the newest first.
        assertEquals(2, rows(steps).size());
        assertTrue(text(rows(steps).get(0), R.id.tv1).startsWith("【北京转运中心】"));

        // Confirming receipt moves the refund on and hides the button.
        rd.findViewById(R.id.tvButton2).performClick();
        confirm("确认收货？");
        TestServer.await(() -> text(rd, R.id.tv1).equals("商家已收货"));
        assertEquals(View.GONE, rd.findViewById(R.id.tvButton2).getVisibility());
    }

    @Test
    public void refuseToTakeBackReturnedGoods() throws Exception {
        TestServer.loggedIn();
        CommonActivity rd = loaded(start(RefundDetailFra.class, "oid", "311", "orderStatus", "18"), R.id.tv1);
        rd.findViewById(R.id.tvButton3).performClick();
        CommonActivity refuse = open(rd, TuiKuanLiuYanFragment.class);
        assertEquals("退货留言", refuse.titleTv.getText().toString());
        // Whitespace-only text counts as empty.
        type(refuse, R.id.edit1, "  ");
        refuse.findViewById(R.id.okID).performClick();
        assertEquals("情况说明不能为空", toast());
        // A picture picked while offline fails to upload and is not added, so the grid keeps only
        // its add tile.
        TestServer.offline(() -> pick(refuse));
        assertEquals(1, rows(refuse.findViewById(R.id.rcv_img)).size());
        pick(refuse);
        // The uploaded picture's tile is tapped, and the sent message then carries no image, as
        // the history check below shows.
        rows(refuse.findViewById(R.id.rcv_img)).get(0).performClick();
        type(refuse, R.id.edit1, "退回的坚果已拆封，无法二次销售");
        refuse.findViewById(R.id.okID).performClick();
        TestServer.await(refuse::isFinishing);
        RecyclerView h = start(ConsultFra.class, "oid", "311").findViewById(R.id.xRecyclerView);
        TestServer.await(() -> h.getAdapter().getItemCount() > 1);
        // The last history row is the message just sent.
        View sent = rows(h).get(h.getAdapter().getItemCount() - 1);
        assertEquals("退回的坚果已拆封，无法二次销售", text(sent, R.id.tvContent));
        assertEquals(0, ((LinearLayout) sent.findViewById(R.id.llImages)).getChildCount());

        CommonActivity again = loaded(start(RefundDetailFra.class, "oid", "311", "orderStatus", "18"), R.id.tv1);
        // After the refusal the refund awaits customer service, and the agree button shows again.
        assertEquals("买家已申请客服介入，请等待处理结果，您可再次同意退款", text(again, R.id.tv1));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tvButton0).getVisibility());
    }

    @Test
    public void leaveMessageWithPictureAndReadItInNegotiation() throws Exception {
        TestServer.loggedIn();
        CommonActivity d = detail("310", "18");
        assertEquals("协商详情", d.right.getText().toString());
        d.right.performClick();
        CommonActivity consult = open(d, ConsultFra.class);
        RecyclerView history = consult.findViewById(R.id.xRecyclerView);
        // The negotiation history starts with two entries from the buyer side.
        TestServer.await(() -> history.getAdapter().getItemCount() == 2);
        assertEquals("收到的苹果有磕碰，申请退货退款", text(rows(history).get(0), R.id.tvContent));
        assertEquals("买家", text(rows(history).get(1), R.id.tvRole));

        d.findViewById(R.id.tvLiuyan).performClick();
        CommonActivity msg = open(d, LiuYanFra.class);
        msg.findViewById(R.id.tvCommit).performClick();
        assertEquals("请输入留言内容", toast());
        type(msg, R.id.etExplain, "请按退货地址寄回");
        // Camera and storage are granted so the picker can open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Two pictures are picked and the first tile is tapped, and the stored message ends up
        // with one image.
        pick(msg);
        pick(msg);
        rows(msg.findViewById(R.id.rcv_img)).get(0).performClick();
        msg.findViewById(R.id.tvCommit).performClick();
        TestServer.await(msg::isFinishing);
        assertEquals("留言成功", toast());

        d.right.performClick();
        CommonActivity later = open(d, ConsultFra.class);
        RecyclerView h2 = later.findViewById(R.id.xRecyclerView);
        TestServer.await(() -> h2.getAdapter().getItemCount() == 3);
        View mine = rows(h2).get(2);
        assertEquals("商家", text(mine, R.id.tvRole));
        assertEquals("请按退货地址寄回", text(mine, R.id.tvContent));
        LinearLayout images = mine.findViewById(R.id.llImages);
        assertEquals(1, images.getChildCount());
        // Tapping a stored image opens a dialog.
        images.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The chat runs over MainActivity's socket; the main screen was left and resumed twice before, and each message still shows once. */
    @Test
    @Config(shadows = {StartTest.RealTabHost.class, StartTest.RealTabSpec.class})
    public void chatWithTheBuyerOfAnOrder() throws Exception {
        TestServer.loggedIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Pausing and resuming twice would repeat any registration done on resume, yet the chat
        // must still show each message once.
        main.pause().resume().pause().resume();
        try {
            CommonActivity d = detail("304", "6");
            d.findViewById(R.id.llKehu).performClick();
            Intent i = shadowOf(d).getNextStartedActivity();
            // The chat is opened with the buyer's id as fromUserId.
            assertEquals("u2001", i.getBundleExtra(ActivitySwitcher.EXTRA_ARGS).getString("fromUserId"));
            ActivityController<CommonActivity> first = Robolectric.buildActivity(CommonActivity.class, i).setup();
            CommonActivity chat = first.get();
            assertEquals("李小梅", chat.titleTv.getText().toString());
            assertEquals(View.GONE, chat.findViewById(R.id.tvGoods).getVisibility());
            RecyclerView rv = chat.findViewById(R.id.rvChat);
            // The history holds three messages, the first from the buyer on the left and the
            // second from the shop on the right.
            TestServer.await(() -> rv.getAdapter().getItemCount() == 3);
            assertEquals(View.VISIBLE, rows(rv).get(0).findViewById(R.id.tvLeft).getVisibility());
            assertEquals("可以的，中午前送到", text(rows(rv).get(1), R.id.tvRight));

            chat.findViewById(R.id.tvSend).performClick();
            assertEquals("请输入消息", toast());
            type(chat, R.id.etContent, "明天上午送到");
            chat.findViewById(R.id.tvSend).performClick();
            TestServer.await(() -> rv.getAdapter().getItemCount() >= 4);
            // After the first extra row arrives, a short sleep and a main-looper idle give any
            // duplicate the chance to show, and the count must stay at 4.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(4, rv.getAdapter().getItemCount());
            // Destroying and reopening the chat reloads the history, where the sent message is
            // stored as the fourth row, on the right.
            first.pause().stop().destroy();

            CommonActivity again = Robolectric.buildActivity(CommonActivity.class, i).setup().get();
            RecyclerView rv2 = again.findViewById(R.id.rvChat);
            TestServer.await(() -> rv2.getAdapter().getItemCount() == 4);
            View last = rows(rv2).get(3);
            assertEquals("明天上午送到", text(last, R.id.tvRight));
            assertEquals(View.GONE, last.findViewById(R.id.tvLeft).getVisibility());
        } finally {
            // Done in finally so that MainActivity stops receiving events in later tests even when
            // an assertion fails.
            EventBus.getDefault().unregister(main.get());
        }
    }

    @Test
    public void detailShowsEachOrderState() throws Exception {
        TestServer.loggedIn();
        // Each case holds the order id, the status passed in, the expected status text and the
        // expected payment text.
        String[][] cases = {{"313", "1", "待支付", "微信支付"}, {"306", "9", "已完成", "微信支付"}, {"307", "10", "已评价", "余额支付"},
                {"308", "12", "已取消", "微信支付"}, {"312", "18", "退款已到账", "微信支付"}, {"305", "7", "团长待收货", "支付宝支付"}};
        for (String[] c : cases) {
            CommonActivity d = detail(c[0], c[1]);
            assertEquals(c[2], text(d, R.id.tvorderStatus));
            assertEquals(c[3], text(d, R.id.tvpayChannel));
        }
        // An order with a pending refund request shows both refuse and agree buttons.
        CommonActivity asked = detail("309", "18");
        assertEquals(View.VISIBLE, asked.findViewById(R.id.tvRefuse).getVisibility());
        assertEquals(View.VISIBLE, asked.findViewById(R.id.tvConsent).getVisibility());
        // A cancelled order shows its reason and cancel date but no take date.
        CommonActivity cancelled = detail("308", "12");
        assertEquals("取消原因：买错了", text(cancelled, R.id.tvcancelReason));
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.llcancelDate).getVisibility());
        assertEquals(View.GONE, cancelled.findViewById(R.id.lltakeDate).getVisibility());
        // A refunded order keeps the message button and the receipt row and shows the leader as
        // contact.
        CommonActivity refunded = detail("312", "18");
        assertEquals(View.VISIBLE, refunded.findViewById(R.id.tvLiuyan).getVisibility());
        assertEquals(View.VISIBLE, refunded.findViewById(R.id.llshouhuo).getVisibility());
        assertEquals("赵团长    13700000021", text(refunded, R.id.tvname));
    }
}
