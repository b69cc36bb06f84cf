/*
 * Shows the refund of order "oid" and drives the shop's actions on it. Each onResume calls
 * refundDetail, whose result goes to show(); show stores the bean in refund, fills the labels,
 * restarts the countdown for state 1 and picks which action buttons are visible. Each button asks
 * for confirmation through confirm() or opens another screen; agreeing goes through a popup form,
 * and refundAudit and refundConfirm both reload the detail on success so the screen shows the new
 * state.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import cc.shinichi.library.ImagePreview;

import com.dorrivik.sqtg.bean.DataListBean;
import com.dorrivik.sqtg.bean.GoodsListBean;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.databinding.PopupTukuanBinding;
import com.dorrivik.sqtg.databinding.TuikuandetailfragmentLayoutCuiBinding;
import com.dorrivik.sqtg.http.SpotsCallBack;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.ui.fragment.adapter.Consult_itemAdapter;
import com.dorrivik.sqtg.ui.fragment.adapter.Shopping_itemAdapter;
import com.dorrivik.sqtg.utils.ClipCopyBoard;
import com.dorrivik.sqtg.utils.StringUtil;
import com.dorrivik.sqtg.utils.ToastUtil;
import com.dorrivik.sqtg.view.NormalDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

/*
退款详情: the refund of order "oid" and what the shop can do at its state: agree or refuse (1, 8),
confirm or refuse the returned goods and track them (4); negotiation and messages at any state.
* */
public class RefundDetailFra extends TitleFragment implements View.OnClickListener {
    /**
     * Indexed by the numeric refundStatus, indexes 0 to 13 with 0 empty; a status outside that
     * range throws ArrayIndexOutOfBoundsException in show().
     */
    private static final String[] STATES = {"", "买家申请退款，请尽快处理", "同意待买家寄出", "您已拒绝退款", "买家已退货，请等待确认收货",
            "商家已收货", "退款已到账", "撤销申请", "买家已申请客服介入，请等待处理结果，您可再次同意退款", "客服裁判：退款成功",
            "客服裁判：拒绝退款", "您超时未处理售后，系统已自动同意退货，请等待买家寄出", "您超过10天未确认收货，系统已自动退款至买家支付账号",
            "商家发货超时，自动退款"};
    /** Time the shop has to answer a refund request before it is agreed automatically. */
    private static final long HANDLE_MILLIS = 48 * 3600 * 1000L;
    private TuikuandetailfragmentLayoutCuiBinding binding;
    private final List<GoodsListBean> goods = new ArrayList<>();
    /**
     * Holds a single row built from the refund request itself, so the adapter can show the buyer's
     * text and images.
     */
    private final ArrayList<DataListBean> apply = new ArrayList<>();
    private Shopping_itemAdapter goodsAdapter;
    private Consult_itemAdapter applyAdapter;
    /**
     * Set only by agree(); it stays null until the shop first agrees in this screen.
     */
    private PopupWindow popupWindow;
    /**
     * Null until the first detail load succeeds; onClick, agree and the refuse action read it.
     */
    private ResultBean refund;
    private String oid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TuikuandetailfragmentLayoutCuiBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        oid = getArguments().getString("oid");
        goodsAdapter = new Shopping_itemAdapter(getContext(), goods);
        // Goods rows react to no tap.
        goodsAdapter.setOnItemClickListener(pos -> {
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(goodsAdapter);
        applyAdapter = new Consult_itemAdapter(getContext(), apply);
        // The tapped image's index opens the preview at that picture within the row's image list.
        applyAdapter.setOnItemClickListener((position, index) -> ImagePreview.getInstance().setContext(getContext())
                .setIndex(index).setImageList(apply.get(position).images).start());
        binding.recyclerViewPhoto.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerViewPhoto.setAdapter(applyAdapter);
        // All eight views send their clicks to onClick, which tells them apart by identity.
        for (View v : new View[]{binding.tvButton0, binding.tvButton1, binding.tvButton2, binding.tvButton3, binding.tvButton4,
                binding.tvButton5, binding.tvButton6, binding.tvFuZhi}) {
            v.setOnClickListener(this);
        }
        // The button bar stays hidden until show() has stored refund and chosen the visible
        // buttons.
        binding.allButtonView.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // the screens opened from here change the refund
        refundDetail();
    }

    /**
     * Reloads the detail and redraws everything. It is called on resume and after every successful
     * action, so the shown state always comes from the server. Errors leave the last shown state
     * untouched.
     */
    private void refundDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("oid", oid);
        map.put("sid", userId);
        mOkHttpHelper.post_json(getContext(), Url.refundDetail, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean r) {
                show(r);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Fills the whole screen from one response and keeps the bean for the click handlers. Lists
     * are cleared and refilled, so calling it again replaces the previous contents.
     */
    private void show(ResultBean r) {
        refund = r;
        String state = r.refundStatus;
        // refundStatus is parsed as a decimal integer; null or non-numeric text throws.
        binding.tv1.setText(STATES[Integer.parseInt(state)]);
        binding.llViewTuiTime.setVisibility("1".equals(state) ? View.VISIBLE : View.GONE);
        if ("1".equals(state)) {
            long left = 0;
            try {
                // Deadline minus now. Applied at 10:00 and viewed at 12:00 on the same day, left
                // is 48 h minus 2 h = 165,600,000 ms. The date is read in the device's time zone.
                left = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(r.applyDate).getTime() + HANDLE_MILLIS
                        - System.currentTimeMillis();
            } catch (ParseException ignored) {
            }
            // A past deadline, or an applyDate that failed to parse and left 0, shows zeros
            // instead of counting.
            if (left > 0) {
                binding.countdownView.start(left);
            } else {
                binding.countdownView.allShowZero();
            }
        }
        goods.clear();
        goods.addAll(r.goodsList);
        goodsAdapter.notifyDataSetChanged();
        DataListBean row = new DataListBean();
        row.createDate = r.applyDate;
        row.content = r.refundRemarks;
        // The role "1" here marks the row as the buyer's own request.
        row.negotiateRole = "1";
        row.images = r.refundImage;
        apply.clear();
        apply.add(row);
        applyAdapter.notifyDataSetChanged();
        // The agreed refund amount is shown when set; until then the order's paid amount.
        binding.tv3.setText("退款金额：￥" + (StringUtil.isEmpty(r.realRefundAmount) ? r.realAmount : r.realRefundAmount));
        // Only "0" reads as not received; any other value, null included, reads as received.
        binding.tv4.setText("是否收到货：" + ("0".equals(r.received) ? "否" : "是"));
        binding.tv5.setText("申请时间：" + r.applyDate);
        binding.tv6.setText("退货地址：" + r.refundName + " " + r.refundPhone + " " + r.refundLocation);
        // The return address line is shown only once a recipient name exists.
        binding.tv6.setVisibility(StringUtil.isEmpty(r.refundName) ? View.GONE : View.VISIBLE);
        binding.tv7.setText("退货物流：" + r.logisticsName + " " + r.logisticsNo);
        binding.tv7.setVisibility(StringUtil.isEmpty(r.logisticsNo) ? View.GONE : View.VISIBLE);
        binding.tv8.setText("下单时间：" + r.placeDate);
        binding.tv9.setText("订单编号：" + r.orderNo);
        // States 1 (request pending) and 8 (service involved) allow agree and refuse. State 4
        // (goods sent back) allows confirming, refusing with a message and tracking the return.
        boolean waiting = "1".equals(state) || "8".equals(state), back = "4".equals(state);
        binding.tvButton0.setVisibility(waiting ? View.VISIBLE : View.GONE);
        binding.tvButton1.setVisibility(waiting ? View.VISIBLE : View.GONE);
        binding.tvButton2.setVisibility(back ? View.VISIBLE : View.GONE);
        binding.tvButton3.setVisibility(back ? View.VISIBLE : View.GONE);
        binding.tvButton5.setVisibility(back ? View.VISIBLE : View.GONE);
        // Shown after the per-button visibility is set, so the bar never appears with the wrong
        // buttons.
        binding.allButtonView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // One bundle serves every branch; each branch puts only the keys its target reads.
        Bundle bundle = new Bundle();
        if (v == binding.tvButton0) {
            confirm("确认同意退款？", this::agree);
        } else if (v == binding.tvButton1) {
            // A refusal sends status "0" with the paid amount and empty address fields.
            confirm("确认拒绝退款？", () -> refundAudit("0", refund.realAmount, "", "", ""));
        } else if (v == binding.tvButton2) {
            confirm("确认收货？", this::refundConfirm);
        } else if (v == binding.tvButton3) {
            // This target and the tracking screen read "orderId"; the negotiation and message
            // screens read "oid".
            bundle.putString("orderId", oid);
            ActivitySwitcher.startFragment(getActivity(), TuiKuanLiuYanFragment.class, bundle);
        } else if (v == binding.tvButton4) {
            bundle.putString("oid", oid);
            ActivitySwitcher.startFragment(getActivity(), ConsultFra.class, bundle);
        } else if (v == binding.tvButton5) {
            bundle.putString("orderId", oid);
            bundle.putString("type", "1");
            ActivitySwitcher.startFragment(getActivity(), ChaKanWuLiuFragment.class, bundle);
        } else if (v == binding.tvButton6) {
            bundle.putString("oid", oid);
            ActivitySwitcher.startFragment(getActivity(), LiuYanFra.class, bundle);
        } else if (v == binding.tvFuZhi) {
            ClipCopyBoard.getInstance().copy(refund.orderNo);
            ToastUtil.show("已复制");
        }
    }

    /**
     * A new dialog each time. The left button only closes it; the right one runs the action.
     */
    private void confirm(String message, Runnable action) {
        NormalDialog dialog = new NormalDialog(getContext(), message, "取消", "确定", true);
        dialog.show();
        dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
            @Override
            public void OnLeftClick() {
            }

            @Override
            public void OnRightClick() {
                action.run();
            }
        });
    }

    //同意退款: amount, and where the goods go back to unless the buyer has not received them
    private void agree() {
        PopupTukuanBinding p = PopupTukuanBinding.inflate(getLayoutInflater());
        popupWindow = new PopupWindow(p.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The return address rows are asked for unless received is exactly "0". A buyer who has
        // the goods must send them back, so the shop has to say where.
        boolean back = !"0".equals(refund.received);
        for (View row : new View[]{p.llName, p.llsite, p.llphone}) {
            row.setVisibility(back ? View.VISIBLE : View.GONE);
        }
        // Prefilled with the paid amount, but editable; the edited text is what gets sent.
        p.etMoney.setText(refund.realAmount);
        p.tvCancel.setOnClickListener(v -> popupWindow.dismiss());
        // The checks run in order name, address, phone and stop at the first empty one. When
        // nothing has to be returned, all three are skipped and empty strings are sent.
        p.tvEnsure.setOnClickListener(v -> {
            String name = p.etName.getText().toString(), site = p.etSite.getText().toString(), phone = p.etPhone.getText().toString();
            if (back && StringUtil.isEmpty(name)) {
                ToastUtil.show("请输入收货人姓名");
            } else if (back && StringUtil.isEmpty(site)) {
                ToastUtil.show("请输入收货人的收货地址");
            } else if (back && StringUtil.isEmpty(phone)) {
                ToastUtil.show("请输入收货人的手机号");
            } else {
                // Arguments go in the order refundAudit declares: name, phone, then address.
                refundAudit("1", p.etMoney.getText().toString(), name, phone, site);
            }
        });
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    //退款审核 0: 拒绝 1：同意
    private void refundAudit(String status, String realRefundAmount, String refundName, String refundPhone, String refundLocation) {
        // status "1" agrees and "0" refuses; the shop remark is always sent empty.
        Map<String, Object> map = new HashMap<>();
        map.put("oid", oid);
        map.put("sid", userId);
        map.put("status", status);
        map.put("realRefundAmount", realRefundAmount);
        map.put("shopRemarks", "");
        map.put("refundName", refundName);
        map.put("refundPhone", refundPhone);
        map.put("refundLocation", refundLocation);
        mOkHttpHelper.post_json(getContext(), Url.refundAudit, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Needed because a refusal runs without agree() ever creating the popup.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Reloading makes show() move the screen and its buttons to the state the server
                // now reports.
                refundDetail();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //退款确认收货
    private void refundConfirm() {
        // Confirms receipt of the returned goods, offered in state 4, then reloads the detail so
        // the screen shows the next state.
        Map<String, Object> map = new HashMap<>();
        map.put("oid", oid);
        map.put("sid", userId);
        mOkHttpHelper.post_json(getContext(), Url.refundConfirm, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refundDetail();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public String getTitleName() {
        return "退款详情";
    }
}
