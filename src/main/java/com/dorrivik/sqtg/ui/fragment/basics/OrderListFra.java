/*
 * Shows one page-by-page list of orders for the current `userId`, filtered by the `state`,
 * `keywords`, `orderType` and time range passed in the arguments. Pull-to-refresh resets `page` to
 * 1, and load-more steps `page` up until it reaches the server's `totalPage`. Each response goes
 * into `listBeans`, which is the same list the adapter displays. Row callbacks either open a
 * detail fragment or confirm an action and post `orderAudit` or `refundAudit`. A successful post
 * calls `autoRefresh`, which reloads page 1. Approving a refund first opens a popup from
 * `buildRefundPopup` to collect the amount and, when needed, the receiver's details.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.bean.DataListBean;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.http.BaseCallback;
import com.dorrivik.sqtg.http.SpotsCallBack;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.ui.fragment.adapter.ShoppingAdapter;
import com.dorrivik.sqtg.utils.StringUtil;
import com.dorrivik.sqtg.utils.ToastUtil;
import com.dorrivik.sqtg.view.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class OrderListFra extends TitleFragment {
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;


    /**
     * Not read anywhere in this class; paging uses `page` instead.
     */
    private int pageNoIndex = 1;
    /**
     * Created once in `initView` and handed to the adapter. Later code only clears or adds to it
     * in place, so the adapter always sees the current rows after `notifyDataSetChanged`.
     */
    private ArrayList<DataListBean> listBeans;
    /**
     * Both stay null until the first refund approval calls `buildRefundPopup`. Each approval then
     * replaces them.
     */
    private PopupWindow popupWindow;
    private LinearLayout ll_ll;
    private ShoppingAdapter adapter;
    /**
     * Read from the arguments and sent as the `status` filter of every list request.
     */
    private String state;
    /**
     * Last page count the server reported. It starts at 1, so load-more does nothing until a
     * response raises it.
     */
    private int totalPage = 1;
    /**
     * One-based index of the page last requested. Failed requests move it back one page.
     */
    private int page = 1;
    private String keywords = "";
    private String orderType = "1";
    private String beginTime = "";
    private String endTime = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `ButterKnife.bind` must run before `initView`, because `initView` uses the bound
        // `recyclerView` and `smart` fields.
        rootView = inflater.inflate(R.layout.layout_orderlist, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    private void initView() {
        // The filters are read once here and reused unchanged by every later `orderList` call.
        state = getArguments().getString("state");
        keywords = getArguments().getString("keywords");
        orderType = getArguments().getString("orderType");
        beginTime = getArguments().getString("beginTime");
        endTime = getArguments().getString("endTime");
        listBeans = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShoppingAdapter(getContext(), listBeans);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ShoppingAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // `position` indexes `listBeans` directly because the adapter was given that same
                // list.
                bundle.putString("oid", listBeans.get(position).id);
                bundle.putString("orderStatus", listBeans.get(position).orderStatus);
                ActivitySwitcher.startFragment(getActivity(), Order_detailsFra.class, bundle);
            }

            @Override
            public void OnJiedan(int position) {
                NormalDialog dialog = new NormalDialog(getContext(), "确定接单？", "取消", "确定", true);
                dialog.show();
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {
                    }

                    @Override
                    public void OnRightClick() {
                        // Status "1" accepts the order; `OnJuDan` sends "0" through the same call.
                        orderAudit(listBeans.get(position).id, "1");
                    }
                });

            }

            @Override
            public void OnFahuo(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("oid", listBeans.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), FahuoFra.class, bundle);
            }

            @Override
            public void OnTongyi(int position) {
                NormalDialog dialog = new NormalDialog(getContext(), "确定同意退款？", "取消", "确定", true);
                dialog.show();
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {
                    }

                    @Override
                    public void OnRightClick() {

                        // buildRefundPopup() creates popupWindow and ll_ll. It must run before the
                        // next two lines use them, and each approval builds a fresh popup.
                        buildRefundPopup(listBeans.get(position).id, listBeans.get(position).realAmount,
                                listBeans.get(position).orderStatus, listBeans.get(position).received);
                        // Starts the slide-in on the popup's content before the popup is shown, so
                        // the panel animates in from the bottom.
                        ll_ll.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.activity_translate_in));
                        popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);

                    }
                });

            }

            @Override
            public void OnJujue(int position) {
                NormalDialog dialog = new NormalDialog(getContext(), "确定拒绝退款？", "取消", "确定", true);
                dialog.show();
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {
                    }

                    @Override
                    public void OnRightClick() {
                        // Rejecting needs no popup: status "0" is sent with the order's
                        // `realAmount` and empty receiver fields.
                        refundAudit(listBeans.get(position).id, "0",
                                listBeans.get(position).realAmount, "", "", "", "");
                    }
                });

            }

            @Override
            public void OnJuDan(int position) {
                NormalDialog dialog = new NormalDialog(getContext(), "确定拒单？", "取消", "确定", true);
                dialog.show();
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {
                    }

                    @Override
                    public void OnRightClick() {
                        orderAudit(listBeans.get(position).id, "0");
                    }
                });
            }

            @Override
            public void OnXiangqing(int position) {

                Bundle bundle = new Bundle();
                bundle.putString("oid", listBeans.get(position).id);
                bundle.putString("orderStatus", listBeans.get(position).orderStatus);
                ActivitySwitcher.startFragment(getActivity(), RefundDetailFra.class, bundle);
            }
        });
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting `page` before the request makes `onSuccess` take its page-1 branch and
                // replace the list rather than append to it.
                page = 1;
                orderList();
                // Clears a no-more-data state left by an earlier load-more, so paging works again
                // after a refresh.
                refreshLayout.setNoMoreData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with `totalPage` 3, a load-more at page 3 just marks the end, while one
                // at page 2 moves to page 3 and requests it.
                if (page >= totalPage) {// 没有更多数据
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    orderList();
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the refresh listener set in `initView`, so page 1 loads as soon as the view
        // exists.
        smart.autoRefresh();
    }

    private void orderList() {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", userId);
        map.put("orderType", orderType);
        map.put("keywords", keywords);
        map.put("status", state);
        // If `beginTime` still holds this label text rather than a chosen time, an empty begin
        // time is sent. `endTime` is handled the same way with its own label.
        if ("开始时间".equals(beginTime)) {
            map.put("beginTime", "");
        } else {
            map.put("beginTime", beginTime);
        }

        if ("结束时间".equals(endTime)) {
            map.put("endTime","");
        }else {
            map.put("endTime", endTime);
        }

        // The page number goes out as a string. The page size is fixed at 200 rows.
        map.put("pageNo", "" + page);
        map.put("pageSize", "200");
        mOkHttpHelper.post_json(getContext(), Url.orderList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // After `onDestroyView`, `getView` is null and the unbinder has nulled the bound
                // views, so the callback returns before touching them.
                if (getView() == null) return;
                smart.finishLoadMore();
                smart.finishRefresh();
                // Undoes the increment from `onLoadMore`, so the next load-more asks for the same
                // page again. Example: a failed page 3 sets `page` back to 2. A failed refresh
                // leaves `page` at 1.
                if (page > 1) page--;
                ToastUtil.show(getString(R.string.httperror));
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (getView() == null) return;
                // An empty `totalPage` keeps the previous value.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                smart.finishLoadMore();
                smart.finishRefresh();
                // Only a page-1 response discards the old rows; any later page is appended after
                // them.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // Chooses between the empty placeholder and the list after merging, so an append
                // to a non-empty list never shows the placeholder.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (getView() == null) return;
                smart.finishLoadMore();
                smart.finishRefresh();
                // Same rollback as `onFailure`, but with no toast.
                if (page > 1) page--;
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    private void orderAudit(String orderId, String status) {
        Map<String, Object> map = new HashMap<>();
        map.put("oid", orderId);
        map.put("sid", userId);
        map.put("status", status);
        mOkHttpHelper.post_json(getContext(), Url.orderAudit, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean o) {
                // Reloads from page 1 so the changed order status shows in the list.
                smart.autoRefresh();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    /**
     * Shared by refund rejection (status "0", empty receiver fields) and approval from the popup
     * (status "1").
     */
    private void refundAudit(String orderId, String status, String realRefundAmount, String shopRemarks, String
            refundName, String refundPhone, String refundLocation) {
        Map<String, Object> map = new HashMap<>();
        map.put("oid", orderId);
        map.put("sid", userId);
        map.put("status", status);

        map.put("realRefundAmount", realRefundAmount);
        map.put("shopRemarks", shopRemarks);
        map.put("refundName", refundName);
        map.put("refundPhone", refundPhone);
        map.put("refundLocation", refundLocation);

        mOkHttpHelper.post_json(getContext(), Url.refundAudit, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean o) {
                // Reloads the list from page 1 after either decision.
                smart.autoRefresh();
                // the refund popup exists only once an approval has opened it
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    ll_ll.clearAnimation();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    /**
     * Builds a new popup on each call and stores it, with its content panel, in the fields that
     * `OnTongyi` and `refundAudit` use later. The popup is full-screen and focusable, and the
     * amount field is prefilled with `money`. `orderStatus` is not read here.
     */
    public void buildRefundPopup(String id, String money, String orderStatus, String received) {
        popupWindow = new PopupWindow(getActivity());
        View view = getLayoutInflater().inflate(R.layout.popup_tukuan, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);

        ll_ll = view.findViewById(R.id.ll_ll);
        EditText etMoney = view.findViewById(R.id.etMoney);

        EditText etName = view.findViewById(R.id.etName);
        EditText etSite = view.findViewById(R.id.etSite);
        EditText etPhone = view.findViewById(R.id.etPhone);
        LinearLayout llName = view.findViewById(R.id.llName);
        LinearLayout llSite = view.findViewById(R.id.llsite);
        LinearLayout llPhone = view.findViewById(R.id.llphone);

        // When `received` is "0", the name, address and phone rows are hidden and not required.
        if (received.equals("0")) {
            llName.setVisibility(View.GONE);
            llSite.setVisibility(View.GONE);
            llPhone.setVisibility(View.GONE);
        } else {
            llName.setVisibility(View.VISIBLE);
            llSite.setVisibility(View.VISIBLE);
            llPhone.setVisibility(View.VISIBLE);
        }


        etMoney.setHint("请输入退款金额");
        etMoney.setText(money);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvEnsure = view.findViewById(R.id.tvEnsure);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("退款信息");

        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With `received` "0", the form is submitted without any checks, sending the
                // hidden fields' text as well.
                if (received.equals("0")) {
                    refundAudit(id, "1", etMoney.getText().toString(), "",
                            etName.getText().toString(), etPhone.getText().toString(), etSite.getText().toString());
                } else {



                    // Otherwise the fields are checked in order: name, then address, then phone.
                    // The first empty one shows a toast and stops the submit.
                    if (StringUtil.isEmpty(etName.getText().toString())) {
                        ToastUtil.show("请输入收货人姓名");
                        return;
                    }

                    if (StringUtil.isEmpty(etSite.getText().toString())) {
                        ToastUtil.show("请输入收货人的收货地址");
                        return;
                    }

                    if (StringUtil.isEmpty(etPhone.getText().toString())) {
                        ToastUtil.show("请输入收货人的手机号");
                        return;
                    }

                    // The argument order matches `refundAudit`'s `refundName`, `refundPhone` and
                    // `refundLocation`, so `etPhone` comes before `etSite`.
                    refundAudit(id, "1", etMoney.getText().toString(), "",
                            etName.getText().toString(), etPhone.getText().toString(), etSite.getText().toString());

                }


            }
        });
        tvCancel.setOnClickListener((View view2) -> {
            // Dismisses the popup and clears the slide-in animation started in `OnTongyi`.
            popupWindow.dismiss();
            ll_ll.clearAnimation();
        });


    }


    /**
     * Assigned in `onCreateView`; `unbind` in `onDestroyView` nulls the bound view fields.
     */
    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "";
    }
}
