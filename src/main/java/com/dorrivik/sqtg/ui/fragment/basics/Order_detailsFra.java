/*
 * Shows one order from the seller's side and lets the seller act on it. initView reads the oid and
 * status arguments and starts orderDetail, plus refundDetail when the argument status is "18".
 * orderDetail's success callback fills the text rows and the goods list, and sets which action
 * views are visible from orderStatus, refundStatus and orderType. onClick sends taps to confirm
 * dialogs that call orderAudit, refundAudit or refundConfirm, to CALL_PHONE permission requests
 * that end in a dial, or to other fragments opened with the oid in a Bundle. The click handlers
 * read fields that only the network callbacks set, so they depend on those responses having
 * arrived; refund actions reload the detail, while a successful orderAudit closes the screen.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.actlink.NaviRightListener;
import com.dorrivik.sqtg.bean.GoodsListBean;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.http.SpotsCallBack;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.ui.fragment.adapter.Shopping_itemAdapter;
import com.dorrivik.sqtg.utils.ClipCopyBoard;
import com.dorrivik.sqtg.utils.StringUtil;
import com.dorrivik.sqtg.utils.TellUtil;
import com.dorrivik.sqtg.utils.ToastUtil;
import com.dorrivik.sqtg.view.NormalDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/*
订单详情
* */
public class Order_detailsFra extends TitleFragment implements NaviRightListener,View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llButen)
    LinearLayout llButen;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tvorderNo)
    TextView tvorderNo;
    @BindView(R.id.tvplaceDate)
    TextView tvplaceDate;
    @BindView(R.id.tvmemberRemarks)
    TextView tvmemberRemarks;
    @BindView(R.id.tvdistrict)
    TextView tvdistrict;
    @BindView(R.id.tvlocation)
    TextView tvlocation;
    @BindView(R.id.tvsendDate)
    TextView tvsendDate;
    @BindView(R.id.llsendDate)
    LinearLayout llsendDate;
    @BindView(R.id.tvtakeDate)
    TextView tvtakeDate;
    @BindView(R.id.lltakeDate)
    LinearLayout lltakeDate;
    @BindView(R.id.tvcancelDate)
    TextView tvcancelDate;
    @BindView(R.id.llcancelDate)
    LinearLayout llcancelDate;
    @BindView(R.id.tvpayChannel)
    TextView tvpayChannel;
    @BindView(R.id.tvshifou)
    TextView tvshifou;
    @BindView(R.id.tvrealAmount)
    TextView tvrealAmount;
    @BindView(R.id.tvcouponValue)
    TextView tvcouponValue;
    @BindView(R.id.tvcarriage)
    TextView tvcarriage;
    @BindView(R.id.tvorderStatus)
    TextView tvorderStatus;
    @BindView(R.id.tvRefuse)
    TextView tvRefuse;
    @BindView(R.id.tvConsent)
    TextView tvConsent;
    @BindView(R.id.tvLiuyan)
    TextView tvLiuyan;
    @BindView(R.id.tvContactCourier)
    TextView tvContactCourier;
    @BindView(R.id.tvcancelReason)
    TextView tvcancelReason;
    @BindView(R.id.tvname)
    TextView tvname;
    @BindView(R.id.tvCopy1)
    TextView tvCopy1;
    @BindView(R.id.llshouhuo)
    LinearLayout llshouhuo;
    @BindView(R.id.llKehu)
    LinearLayout llKehu;
    @BindView(R.id.llTuanzhang)
    LinearLayout llTuanzhang;
    @BindView(R.id.llkefu)
    LinearLayout llkefu;
    /**
     * Binding handle returned by ButterKnife.bind for the views above.
     */
    Unbinder unbinder;
    /**
     * Null until the seller first agrees to a refund request; each agree tap replaces it with a
     * freshly built popup, and refundAudit checks it for null before dismissing.
     */
    private PopupWindow popupWindow;
    /**
     * Content layout of the current popup, assigned together with popupWindow; it is animated when
     * the popup shows and its animation is cleared when the popup closes.
     */
    private LinearLayout ll_ll;
    /**
     * The same list instance is handed to the adapter, so orderDetail clears and refills it in
     * place rather than replacing it.
     */
    private List<GoodsListBean> listBeans = new ArrayList<>();
    private Shopping_itemAdapter shopping_itemAdapter;//商品详情adapter
    /**
     * oid comes from the arguments and keys every request and every navigation; fromUserId comes
     * from the response field mid and is passed to the chat screen.
     */
    private String oid, fromUserId;
    /**
     * orderStatus is taken from the orderDetail response and is what the refuse and consent
     * handlers test; argOrderStatus is the value the screen was opened with and is what the refund
     * detail screen receives.
     */
    private String orderStatus, argOrderStatus;
    /**
     * Taken from the response's realAmount rather than its amount field; it is prefilled into the
     * refund popup and sent unchanged when a refund is refused.
     */
    private String realAmount;
    /**
     * phone is the only number pmsCallPhoneSuccess dials; the click handlers copy either
     * mobilephone (response mobile) or yonghuphone (response phone) into it before asking for
     * permission.
     */
    private String phone, mobilephone,yonghuphone;
    /**
     * Set only by refundDetail; "0" hides the receiver inputs in the refund popup and skips their
     * checks, any other value makes them required.
     */
    private String received;
    /**
     * gid of the first goods item; it stays null when the response has an empty goods list.
     */
    private String goodsId;
    /**
     * Buyer nickname from the response, passed to the chat screen as nick.
     */
    private String name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.layout_order_details, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initView registers click listeners on bound views, so it has to run after
        // ButterKnife.bind.
        initView();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Copies three lines joined by line breaks: the order number, the address, and the
            // tvname text, which already holds a name and a phone number.
            case R.id.tvCopy:
                //复制
                ClipCopyBoard.getInstance().copy(tvorderNo.getText().toString() + "\n" + tvlocation.getText().toString() + "\n" + tvname.getText().toString());
                break;
            // One button serves two states read from the last orderDetail response: in status "2"
            // it refuses the order through orderAudit with status "0"; in status "18" it refuses
            // the refund through refundAudit with status "0", the stored realAmount and empty
            // remark and receiver fields. In any other status a tap does nothing.
            case R.id.tvRefuse:
                //拒绝接单
                if (orderStatus.equals("2")) {
                    NormalDialog dialog = new NormalDialog(getContext(), "确认拒绝接单？", "取消", "确定", true);
                    dialog.show();
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        // The left (cancel) button runs no code in any of these dialogs; only the
                        // right button sends a request.
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            orderAudit(oid, "0");
                        }
                    });
                } else if (orderStatus.equals("18")) {
                    NormalDialog dialog = new NormalDialog(getContext(), "确认拒绝退款？", "取消", "确定", true);
                    dialog.show();
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            refundAudit(oid, "0", realAmount,"", "", "", "");
                        }
                    });
                }
                break;
            // In status "2" this accepts the order through orderAudit with status "1". In status
            // "18" it does not call the server directly: it opens the refund popup, and the
            // request is sent from the popup's confirm button.
            case R.id.tvConsent:
                //确认同意接单
                if (orderStatus.equals("2")) {
                    NormalDialog dialog = new NormalDialog(getContext(), "确认同意接单？", "取消", "确定", true);
                    dialog.show();
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            orderAudit(oid, "1");
                        }
                    });
                } else if (orderStatus.equals("18")) {
                    NormalDialog dialog = new NormalDialog(getContext(), "确认同意退款？", "取消", "确定", true);
                    dialog.show();
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            // buildRefundPopup() builds a new popupWindow and assigns ll_ll, so it
                            // must run before the animation and showAtLocation below. Each consent
                            // click creates a fresh popup with empty receiver fields and the amount
                            // prefilled.
                            buildRefundPopup(oid, realAmount, orderStatus);
                            ll_ll.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.activity_translate_in));
                            // The popup is full screen and anchored at the bottom of the
                            // fragment's root view; the slide-in animation runs on its content
                            // layout.
                            popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                        }
                    });
                }
                break;
            case R.id.tvname:
                // phone is assigned before the permission request because the grant callback runs
                // later and pmsCallPhoneSuccess reads this field, not a parameter. Tapping tvname
                // always dials the order's phone field, even when orderType "2" shows the leader's
                // mobile in tvname.
                phone = yonghuphone;
                // Runtime permissions only exist from Android 6.0 (API 23); below that the
                // permission is granted at install, so the call is placed straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //Android6.0及以上动态授权
                    XXPermissions.with(this)
                            .permission(Permission.CALL_PHONE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    pmsCallPhoneSuccess();
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // On denial nothing is dialed and the user is asked to enable
                                    // the phone permission.
                                    pmsCallPhoneError();
                                }
                            });
                } else {
                    pmsCallPhoneSuccess();
                }
                break;
            // What this button does depends on the label orderDetail gave it. "确认收货" confirms
            // receipt through refundConfirm after a dialog. "退款详情" opens RefundDetailFra with the
            // oid and the status the screen was opened with, not the reloaded status.
            case R.id.tvContactCourier:
                //确认收货
                if (tvContactCourier.getText().toString().equals("确认收货")) {
                    NormalDialog dialog = new NormalDialog(getContext(), "确认收货？", "取消", "确定", true);
                    dialog.show();
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            refundConfirm(oid);
                        }
                    });
                } else if (tvContactCourier.getText().toString().equals("退款详情")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("oid", oid);
                    bundle.putString("orderStatus", argOrderStatus);
                    ActivitySwitcher.startFragment(getActivity(), RefundDetailFra.class, bundle);
                }
                break;
            // Opens the chat with the customer using fromUserId, the nickname and the first goods
            // id, all set by orderDetail, plus the fixed type "0". Before that response arrives
            // these values are still null.
            case R.id.llKehu:
                //跟客户沟通
                Bundle bundle = new Bundle();
                bundle.putString("fromUserId", fromUserId);
                bundle.putString("nick", name);
                bundle.putString("type", "0");
                bundle.putString("id", goodsId);
                ActivitySwitcher.startFragment(getActivity(), ChatFra.class, bundle);
                break;
            // Opens the message screen for this order, keyed only by oid.
            case R.id.tvLiuyan:
                //留言
                Bundle bundle1 = new Bundle();
                bundle1.putString("oid", oid);
                ActivitySwitcher.startFragment(getActivity(), LiuYanFra.class, bundle1);
                break;
            // Acts only when the label is "去发货>>", which orderDetail sets for status "3"; the
            // seller is taken to FahuoFra with the oid.
            case R.id.tvorderStatus:
                if (tvorderStatus.getText().toString().equals("去发货>>")) {
                    //发货
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("oid", oid);
                    ActivitySwitcher.startFragment(getActivity(), FahuoFra.class, bundle2);
                }
                break;
            // Same permission-then-dial flow as the tvname tap, but it dials the leader's mobile.
            // orderDetail makes this row visible only for orderType "2" in statuses "3" and "7".
            case R.id.llTuanzhang:
                //跟团长沟通
                phone = mobilephone;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //Android6.0及以上动态授权
                    XXPermissions.with(this)
                            .permission(Permission.CALL_PHONE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    pmsCallPhoneSuccess();
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    pmsCallPhoneError();
                                }
                            });
                } else {
                    pmsCallPhoneSuccess();
                }
                break;
        }
    }

    /**
     * Dials whatever phone holds at the moment the permission result arrives, so callers assign
     * phone before requesting.
     */
    public void pmsCallPhoneSuccess() {
        TellUtil.tell(getContext(), phone);
    }

    public void pmsCallPhoneError() {
        ToastUtil.show("请设置电话权限");
    }

    /**
     * Requires arguments holding "oid" and "orderStatus". Both requests start before the adapter
     * is created; orderDetail's success handler calls notifyDataSetChanged on
     * shopping_itemAdapter, so it relies on the response arriving after initView returns.
     */
    private void initView() {
        oid = getArguments().getString("oid");
        argOrderStatus = getArguments().getString("orderStatus");
        // argOrderStatus comes from the arguments, but orderStatus is only set when the
        // orderDetail response arrives. The received flag is requested only when the argument
        // status is "18", and buildRefundPopup() reads received. The consent-refund path in the
        // popup therefore depends on this request having completed first.
        if (argOrderStatus.equals("18")) {
            refundDetail();
        }
        orderDetail();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        shopping_itemAdapter = new Shopping_itemAdapter(getContext(), listBeans);
        recyclerView.setAdapter(shopping_itemAdapter);
        shopping_itemAdapter.setOnItemClickListener(new Shopping_itemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos) {

            }
        });
        // The title bar's right button starts hidden; orderDetail shows it only for states that
        // have logistics or negotiation details to open.
        act.right.setVisibility(View.GONE);
        // Every registered view routes to onClick, which dispatches on the view id.
        tvCopy.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);
        tvConsent.setOnClickListener(this);
        llKehu.setOnClickListener(this);
        llTuanzhang.setOnClickListener(this);
        tvLiuyan.setOnClickListener(this);
        tvContactCourier.setOnClickListener(this);
        tvorderStatus.setOnClickListener(this);
        tvname.setOnClickListener(this);
        llkefu.setOnClickListener(this);
        tvCopy1.setOnClickListener(this);
    }

    //同意退款填写详情
    public void buildRefundPopup(String id, String amount, String orderStatus) {
        popupWindow = new PopupWindow(getActivity());
        View view = getLayoutInflater().inflate(R.layout.popup_tukuan, null);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);//设置弹窗的宽高
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//设置背景
        // With clipping disabled the popup may extend past the screen bounds, which lets the
        // full-screen popup also cover the status bar area.
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);// 设置布局文件
        ll_ll = view.findViewById(R.id.ll_ll);
        final EditText etMoney = view.findViewById(R.id.etMoney);
        final EditText etName = view.findViewById(R.id.etName);//收货人姓名
        final EditText etSite = view.findViewById(R.id.etSite);//收货人地址
        final EditText etPhone = view.findViewById(R.id.etPhone);//电话
        LinearLayout llName = view.findViewById(R.id.llName);
        LinearLayout llsite = view.findViewById(R.id.llsite);
        LinearLayout llphone = view.findViewById(R.id.llphone);
        if (received.equals("0")) {
            llName.setVisibility(View.GONE);
            llsite.setVisibility(View.GONE);
            llphone.setVisibility(View.GONE);
        } else {
            llName.setVisibility(View.VISIBLE);
            llsite.setVisibility(View.VISIBLE);
            llphone.setVisibility(View.VISIBLE);
        }
        etMoney.setHint("请输入退款金额");
        // The amount is only a prefill; the seller can edit it, and whatever text is in the field
        // is sent as realRefundAmount.
        etMoney.setText(amount);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvEnsure = view.findViewById(R.id.tvEnsure);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("退款信息");

        //同意退款
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认退款金额
                if (received.equals("0")) {
                    refundAudit(id, "1", etMoney.getText().toString(), "",
                            etName.getText().toString(),
                            etPhone.getText().toString(),
                            etSite.getText().toString());
                } else {
                    if (StringUtil.isEmpty(etName.getText().toString())) {
                        ToastUtil.show("请输入收货人姓名");
                    } else if (StringUtil.isEmpty(etSite.getText().toString())) {
                        ToastUtil.show("请输入收货人的收货地址");
                    } else if (StringUtil.isEmpty(etPhone.getText().toString())) {
                        ToastUtil.show("请输入收货人的手机号");
                    } else {
                        refundAudit(id, "1", etMoney.getText().toString(), "",
                                etName.getText().toString(),
                                etPhone.getText().toString(),
                                etSite.getText().toString());
                    }
                }
            }
        });
        // Cancel only hides the popup; the object stays in popupWindow until the next agree tap
        // replaces it.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_ll.clearAnimation();
            }
        });
    }

    /**
     * Posts the oid and userId (under the key sid) as JSON. The success branches only change the
     * views they name, so any view not touched keeps the state left by the layout or by an earlier
     * response; this matters when refund actions reload the detail.
     */
    private void orderDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("oid", oid);
        map.put("sid", userId);
        mOkHttpHelper.post_json(getContext(), Url.orderDetail, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Clearing before addAll keeps a reload from appending duplicate items, and it
                // keeps the adapter's list reference valid.
                listBeans.clear();
                listBeans.addAll(resultBean.goodsList);
                shopping_itemAdapter.notifyDataSetChanged();
                // Only the first goods item's gid is kept, so for a multi-item order the chat
                // always refers to the first item.
                if (resultBean.goodsList.size() != 0) {
                    //商品id
                    goodsId = resultBean.goodsList.get(0).gid;
                }
                //用户id
                fromUserId = resultBean.mid;
                name = resultBean.nickname;
                tvorderNo.setText(resultBean.orderNo);
                tvplaceDate.setText(resultBean.placeDate);
                tvmemberRemarks.setText(resultBean.memberRemarks);
                tvdistrict.setText(resultBean.district);
                tvlocation.setText(resultBean.location);
                // Amounts get a ￥ prefix and the coupon is shown as a deduction; for example a
                // couponValue of "5" is displayed as "-￥5". The displayed total uses amount, while
                // realAmount is kept separately for refunds.
                tvrealAmount.setText("￥" + resultBean.amount);
                tvcouponValue.setText("-￥" + resultBean.couponValue);
                tvcarriage.setText("￥" + resultBean.carriage);
                realAmount = resultBean.realAmount;//金额
                // Each optional date hides its whole row when empty, so a blank label is never
                // shown.
                if (StringUtil.isEmpty(resultBean.sendDate)) {
                    llsendDate.setVisibility(View.GONE);
                } else {
                    llsendDate.setVisibility(View.VISIBLE);
                    tvsendDate.setText(resultBean.sendDate);
                }
                if (StringUtil.isEmpty(resultBean.takeDate)) {
                    lltakeDate.setVisibility(View.GONE);
                } else {
                    lltakeDate.setVisibility(View.VISIBLE);
                    tvtakeDate.setText(resultBean.takeDate);
                }
                if (StringUtil.isEmpty(resultBean.cancelDate)) {
                    llcancelDate.setVisibility(View.GONE);
                } else {
                    llcancelDate.setVisibility(View.VISIBLE);
                    tvcancelDate.setText(resultBean.cancelDate);
                }
                // Pay channels "1", "2" and "0" map to Alipay, WeChat Pay and balance; any other
                // value leaves tvpayChannel as it was.
                if (resultBean.payChannel.equals("1")) {
                    tvpayChannel.setText("支付宝支付");
                } else if (resultBean.payChannel.equals("2")) {
                    tvpayChannel.setText("微信支付");
                } else if (resultBean.payChannel.equals("0")) {
                    tvpayChannel.setText("余额支付");
                }

                //打电话手机号
                mobilephone = resultBean.mobile;
                yonghuphone=resultBean.phone;
                // orderType "1" shows the buyer's name and phone, and "2" shows the leader's name
                // and mobile, separated by four spaces, for example "Name    13800000000". Other
                // order types leave tvname unchanged.
                if (resultBean.orderType.equals("1")) {
                    tvname.setText(resultBean.name + "    " + resultBean.phone);
                } else if (resultBean.orderType.equals("2")) {
                    tvname.setText(resultBean.leaderName + "    " + resultBean.mobile);
                }
                // Stored for the refuse and consent handlers, which test this reloaded value
                // rather than the argument.
                orderStatus = resultBean.orderStatus;
                // Every listed state hides the receiver block llshouhuo except "18", which shows
                // it; a status with no case changes none of the views below.
                switch (resultBean.orderStatus) {
                    case "1":
                        tvorderStatus.setText("待支付");
                        llshouhuo.setVisibility(View.GONE);
                        break;
                    case "2":
                        tvorderStatus.setText("待接单");
                        tvRefuse.setVisibility(View.VISIBLE);
                        tvConsent.setVisibility(View.VISIBLE);
                        llshouhuo.setVisibility(View.GONE);
                        break;
                    case "3":
                        tvorderStatus.setText("去发货>>");
                        if (resultBean.orderType.equals("2")) {
                            llTuanzhang.setVisibility(View.VISIBLE);
                        }
                        llshouhuo.setVisibility(View.GONE);
                        break;
                    // Statuses "6" and "7" show the auto-confirm hint and a right button labelled
                    // for logistics; any label other than "协商详情" makes onRightClicked open the
                    // logistics screen.
                    case "6":
                        tvorderStatus.setText("用户待收货");
                        act.right.setText("物流详情");
                        tvcancelReason.setVisibility(View.VISIBLE);
                        tvcancelReason.setText("10天自动确认收货");
                        act.right.setVisibility(View.VISIBLE);
                        llshouhuo.setVisibility(View.GONE);
                        break;
                    case "9":
                        tvorderStatus.setText("已完成");
                        llshouhuo.setVisibility(View.GONE);
                        break;
                    case "7":
                        tvorderStatus.setText("团长待收货");
                        if (resultBean.orderType.equals("2")) {
                            llTuanzhang.setVisibility(View.VISIBLE);
                        }
                        act.right.setText("物流详情");
                        tvcancelReason.setVisibility(View.VISIBLE);
                        tvcancelReason.setText("10天自动确认收货");
                        act.right.setVisibility(View.VISIBLE);
                        llshouhuo.setVisibility(View.GONE);
                        break;
                    case "12":
                        tvorderStatus.setText("已取消");
                        tvcancelReason.setVisibility(View.VISIBLE);
                        tvcancelReason.setText("取消原因：" + resultBean.cancelReason);
                        llshouhuo.setVisibility(View.GONE);
                        break;
                    case "8":
                        tvorderStatus.setText("用户待从社区提货");
                        act.right.setText("物流详情");
                        act.right.setVisibility(View.VISIBLE);
                        llshouhuo.setVisibility(View.GONE);
                        break;
                    // In refund state every refundStatus case labels tvContactCourier "退款详情" and
                    // shows it, so a tap opens the refund detail. Cases that do not set
                    // act.right's text keep whatever label it already had, while case "13" hides
                    // it again.
                    case "18":
                        //退款申请
                        act.right.setVisibility(View.VISIBLE);
                        tvLiuyan.setVisibility(View.VISIBLE);
                        llshouhuo.setVisibility(View.VISIBLE);
                        // Only case "1" (a pending request) shows the refuse and consent buttons;
                        // an unlisted refundStatus still leaves act.right, tvLiuyan and llshouhuo
                        // visible from the lines above.
                        switch (resultBean.refundStatus) {
                            case "1":
                                tvorderStatus.setText("买家申请退款，请尽快处理");
                                // While a refund request is pending, the seller accepts or
                                // rejects it here.
                                tvRefuse.setVisibility(View.VISIBLE);
                                tvConsent.setVisibility(View.VISIBLE);
                                tvContactCourier.setText("退款详情");
                                tvContactCourier.setVisibility(View.VISIBLE);
                                act.right.setText("协商详情");
                                act.right.setVisibility(View.VISIBLE);
                                break;
                            case "2":
                                tvorderStatus.setText("同意待买家寄出");
                                tvContactCourier.setText("退款详情");
                                tvContactCourier.setVisibility(View.VISIBLE);
                                break;
                            case "3":
                                tvorderStatus.setText("您已拒绝退款");
                                tvContactCourier.setText("退款详情");
                                tvContactCourier.setVisibility(View.VISIBLE);
                                break;
                            case "4":
                                tvorderStatus.setText("买家已退货，请等待确认收货 ");
                                act.right.setText("物流详情");
                                act.right.setVisibility(View.VISIBLE);
                                tvContactCourier.setText("退款详情");
                                tvContactCourier.setVisibility(View.VISIBLE);
                                break;
                            case "5":
                                tvorderStatus.setText("商家已收货");
                                tvContactCourier.setText("退款详情");
                                tvContactCourier.setVisibility(View.VISIBLE);
                                break;
                            case "6":
                                tvorderStatus.setText("退款已到账");
                                tvContactCourier.setText("退款详情");
                                tvContactCourier.setVisibility(View.VISIBLE);
                                break;
                            case "7":
                                tvorderStatus.setText("撤销申请");
                                tvContactCourier.setText("退款详情");
                                tvContactCourier.setVisibility(View.VISIBLE);
                                break;
                            case "8":
                                tvorderStatus.setText("买家已申请客服介入，请等待处理结果，您可再次同意退款");
                                tvContactCourier.setText("退款详情");
                                tvContactCourier.setVisibility(View.VISIBLE);
                                break;
                            case "9":
                                tvorderStatus.setText("客服裁判：退款成功");
                                tvContactCourier.setText("退款详情");
                                tvContactCourier.setVisibility(View.VISIBLE);
                                break;
                            case "10":
                                tvorderStatus.setText("客服裁判：拒绝退款");
                                tvContactCourier.setText("退款详情");
                                tvContactCourier.setVisibility(View.VISIBLE);
                                break;
                            case "11":
                                tvorderStatus.setText("您超时未处理售后，系统已自动同意退货，请等待买家寄出");
                                tvContactCourier.setText("退款详情");
                                tvContactCourier.setVisibility(View.VISIBLE);
                                break;
                            case "12":
                                tvorderStatus.setText("您超过10天未确认收货，系统已自动退款至买家支付账号  ");
                                tvContactCourier.setText("退款详情");
                                tvContactCourier.setVisibility(View.VISIBLE);
                                break;
                            case "13":
                                tvorderStatus.setText("商家发货超时，自动退款");
                                tvContactCourier.setText("退款详情");
                                tvContactCourier.setVisibility(View.VISIBLE);
                                act.right.setVisibility(View.GONE);
                                break;
                        }
                        break;
                    // Statuses "10" and "11" are handled after "18" in the switch, but string
                    // switch cases match by value, so their order does not matter.
                    case "10":
                        tvorderStatus.setText("已评价");
                        llshouhuo.setVisibility(View.GONE);
                        break;
                    case "11":
                        tvorderStatus.setText("商家拒单");
                        tvLiuyan.setVisibility(View.VISIBLE);
                        llshouhuo.setVisibility(View.GONE);
                        break;
                }
            }

            // On failure nothing is reset, so the screen keeps the content of the previous
            // successful load, or the empty layout on the first load.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //退款详情
    private void refundDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("oid", oid);
        map.put("sid", userId);
        mOkHttpHelper.post_json(getContext(), Url.refundDetail, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                received = resultBean.received;
                if (resultBean.received.equals("0")) {
                    tvshifou.setText("否");
                } else {
                    tvshifou.setText("是");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //接单/拒单
    private void orderAudit(String id, String status) {
        Map<String, Object> map = new HashMap<>();
        map.put("oid", id);
        map.put("sid", userId);
        map.put("status", status);
        mOkHttpHelper.post_json(getContext(), Url.orderAudit, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //退款确认收货
    private void refundConfirm(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("oid", id);
        map.put("sid", userId);
        mOkHttpHelper.post_json(getContext(), Url.refundConfirm, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                orderDetail();
                tvContactCourier.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //退款审核
    private void refundAudit(String id, String status, String realRefundAmount,String shopRemarks,  String refundName, String refundPhone, String refundLocation) {
        Map<String, Object> map = new HashMap<>();
        map.put("oid", id);
        map.put("sid", userId);
        map.put("status", status);//0: 拒绝    1：同意
        map.put("realRefundAmount", realRefundAmount);
        map.put("shopRemarks", shopRemarks);
        map.put("refundName", refundName);
        map.put("refundPhone", refundPhone);
        map.put("refundLocation", refundLocation);
        mOkHttpHelper.post_json(getContext(), Url.refundAudit, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // 拒绝退款时弹窗可能从未创建
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    ll_ll.clearAnimation();
                }
                // The detail is reloaded rather than the screen closed, so the new refund state
                // appears in place.
                orderDetail();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * The label decides the target: "协商详情" opens ConsultFra under the key "oid", and every other
     * label opens the logistics screen under the key "orderId", so the two screens expect
     * different argument keys.
     */
    @Override
    public void onRightClicked(View v) {
        if (act.right.getText().toString().equals("协商详情")) {
            Bundle bundle = new Bundle();
            bundle.putString("oid", oid);
            ActivitySwitcher.startFragment(getActivity(), ConsultFra.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", oid);
            ActivitySwitcher.startFragment(getActivity(), ChaKanWuLiuFragment.class, bundle);
        }
    }

    @Override
    public String getTitleName() {
        return "订单详情";
    }

    /**
     * Default label for the right button, which initView hides until orderDetail shows it and may
     * relabel it for logistics.
     */
    @Override
    public String rightText() {
        return "协商详情";
    }
}
