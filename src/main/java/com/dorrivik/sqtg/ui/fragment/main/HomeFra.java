/*
 * Shows a shop's home dashboard. On resume and on pull-to-refresh it posts the sid to the home
 * endpoint, then fills the open/closed switch, today's and total earnings and the shop name from
 * the reply. The same reply fills static AppConsts fields and decides whether the action menu
 * button shows. Tapping a tile opens another fragment through ActivitySwitcher, switches
 * MainActivity to its second tab, opens a popup menu or toggles the open state. The toggle stores
 * a target value in opening and posts it, and only flips Shopswitch and the icon once the call
 * succeeds.
 */
package com.dorrivik.sqtg.ui.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewKt;

import butterknife.BindView;

import com.dorrivik.kotlin.ui.common.popup.HomeActionPopupMenu;
import com.dorrivik.kotlin.utils.app.AppUtils;
import com.dorrivik.sqtg.AppConsts;
import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.http.BaseCallback;
import com.dorrivik.sqtg.http.SpotsCallBack;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.ui.activity.MainActivity;
import com.dorrivik.sqtg.ui.fragment.CachableFrg;
import com.dorrivik.sqtg.ui.fragment.basics.Add_commodityFra;
import com.dorrivik.sqtg.ui.fragment.basics.BillFra;
import com.dorrivik.sqtg.ui.fragment.basics.ClassifyFra;
import com.dorrivik.sqtg.ui.fragment.basics.CommodityFra;
import com.dorrivik.sqtg.ui.fragment.basics.DiscountFra;
import com.dorrivik.sqtg.ui.fragment.basics.EvaluateFra;
import com.dorrivik.sqtg.ui.fragment.basics.FeightFra;
import com.dorrivik.sqtg.ui.fragment.basics.WalletFra;
import com.dorrivik.sqtg.utils.StringUtil;
import com.dorrivik.sqtg.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class HomeFra extends CachableFrg implements View.OnClickListener {
    @BindView(R.id.title_bar)
    ConstraintLayout titleBar;
    @BindView(R.id.img_action_more)
    View imgActionMenu;
    @BindView(R.id.imCommodity)
    ImageView imCommodity;
    @BindView(R.id.imkaiguan)
    ImageView imkaiguan;
    @BindView(R.id.im_classify)
    ImageView imClassify;
    @BindView(R.id.llwallet)
    LinearLayout llwallet;
    @BindView(R.id.imEvaluate)
    ImageView imEvaluate;
    @BindView(R.id.llDiscount)
    LinearLayout llDiscount;
    @BindView(R.id.imorder)
    ImageView imorder;
    @BindView(R.id.llbill)
    LinearLayout llbill;
    @BindView(R.id.llCommodity)
    LinearLayout llCommodity;
    @BindView(R.id.llFeight)
    LinearLayout llFeight;
    @BindView(R.id.tvtoday)
    TextView tvtoday;
    @BindView(R.id.tvtotalEarnings)
    TextView tvtotalEarnings;
    @BindView(R.id.tvname)
    TextView tvname;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * Open state as last shown on screen: true while the open icon and label are displayed. home()
     * sets it from the server and updateOpening flips it on success.
     */
    private boolean Shopswitch = false;
    /**
     * Value to post to updateOpening: "1" for open and "0" for closed, the same codes home() reads
     * from resultBean.opening.
     */
    private String opening = "0";
    //分页
    private int page = 1;
    /**
     * Load-more stops when page reaches this value; with page 1 and totalPage 1, the first
     * load-more marks no more data and sends nothing.
     */
    private int totalPage = 1;
    //运费
    private String carriage;

    @Override
    protected int rootLayout() {
        return R.layout.fra_home;
    }

    @Override
    protected void initView() {
        // Adds the status bar height to the bar's top padding so its contents sit below the status
        // bar when the layout draws under it.
        titleBar.setPaddingRelative(
                titleBar.getPaddingStart(),
                titleBar.getPaddingTop() + AppUtils.getStatusBarHeight(requireContext()),
                titleBar.getPaddingEnd(),
                titleBar.getPaddingBottom()
        );

        // Grows the bar by the same status bar height on top of the action bar height, so the
        // extra padding doesn't squeeze the content; the Kotlin callback needs a return value,
        // which Java gives as null.
        ViewKt.updateLayoutParams(titleBar, (it) -> {
            it.height = AppUtils.getStatusBarHeight(requireContext()) + AppUtils.getActionBarHeight(requireContext());
            return null;
        });

        imkaiguan.setOnClickListener(this);
        imCommodity.setOnClickListener(this);
        imClassify.setOnClickListener(this);
        llwallet.setOnClickListener(this);
        imEvaluate.setOnClickListener(this);
        llDiscount.setOnClickListener(this);
        imorder.setOnClickListener(this);
        llbill.setOnClickListener(this);
        llFeight.setOnClickListener(this);
        llCommodity.setOnClickListener(this);
        imgActionMenu.setOnClickListener(this);

        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }

                page++;
                home();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and clears the no-more-data flag that load-more may
                // have set, so load-more can fire again.
                page = 1;
                home();
                refreshlayout.setNoMoreData(false);
            }

        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Casts the hosting activity to MainActivity; index 1 selects its second tab instead
            // of opening a new fragment.
            case R.id.imorder://订单
                ((MainActivity) getActivity()).mTabHost.setCurrentTab(1);
                break;
            case R.id.llCommodity://添加商品
                ActivitySwitcher.startFragment(getActivity(), Add_commodityFra.class);
                break;
            case R.id.llbill://账单
                ActivitySwitcher.startFragment(getActivity(), BillFra.class);
                break;
            case R.id.llFeight://运费设置
                // Passes the shipping value from the last home() reply; it is null if no reply has
                // arrived yet.
                Bundle bundle = new Bundle();
                bundle.putString("carriage", carriage);
                ActivitySwitcher.startFragment(getActivity(), FeightFra.class, bundle);
                break;
            case R.id.llDiscount://优惠
                ActivitySwitcher.startFragment(getActivity(), DiscountFra.class);
                break;
            case R.id.llwallet://我的钱包
                ActivitySwitcher.startFragment(getActivity(), WalletFra.class);
                break;
            case R.id.imCommodity://商品管理
                ActivitySwitcher.startFragment(getActivity(), CommodityFra.class);
                break;
            case R.id.im_classify://商品分类
                ActivitySwitcher.startFragment(getActivity(), ClassifyFra.class);
                break;
            case R.id.imEvaluate://评价管理
                ActivitySwitcher.startFragment(getActivity(), EvaluateFra.class);
                break;
            case R.id.img_action_more:
                new HomeActionPopupMenu(requireActivity()).showAsDropDown(imgActionMenu);
                break;
            case R.id.imkaiguan://开关
                // Picks the opposite of the shown state as the target, e.g. Shopswitch true gives
                // "0"; Shopswitch itself stays as it is until the server accepts the change.
                if (Shopswitch) {
                    opening = "0";
                } else {
                    opening = "1";
                }
                updateOpening();
                break;
        }
    }

    /**
     * Loads the dashboard for the current sid. All UI work happens in onSuccess; a failure or
     * error finishes the refresh and load-more indicators, and a network failure says so.
     */
    private void home() {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", userId);
        mOkHttpHelper.post_json(getContext(), Url.home, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Both indicators are finished because the call may come from either refresh or
                // load-more, and either one could be spinning.
                smart.finishRefresh();
                smart.finishLoadMore();
                ToastUtil.show(getString(R.string.httperror));
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                smart.finishLoadMore();
                smart.finishRefresh();
                // Only "1" and "0" change the switch; any other value leaves the icon, label and
                // Shopswitch as they were.
                if (resultBean.opening.equals("1")) {
                    imkaiguan.setImageResource(R.mipmap.kaishi_kai);
                    tvState.setText("营业");
                    Shopswitch = true;
                } else if (resultBean.opening.equals("0")) {
                    imkaiguan.setImageResource(R.mipmap.kaishi_guan);
                    tvState.setText("打烊");
                    Shopswitch = false;
                }

                tvtoday.setText(resultBean.todayEarnings);
                tvname.setText(resultBean.name);
                tvtotalEarnings.setText("￥" + resultBean.totalEarnings);
                carriage = resultBean.carriage;

                // Static AppConsts fields keep these values beyond this fragment's lifetime; each
                // home() success overwrites them.
                AppConsts.userName = resultBean.name;
                AppConsts.userIcon = resultBean.logo;
                // Only a flag of exactly 1 enables goods copying; 0 or any other number disables
                // it and hides the action menu below.
                AppConsts.goodsCopyEnable = (resultBean.clonePermissionFlag == 1);
                AppConsts.pinkageAmountFlag = resultBean.pinkageAmountFlag;
                AppConsts.pinkageAmountLimit = resultBean.pinkageAmountLimit;

                imgActionMenu.setVisibility(AppConsts.goodsCopyEnable ? View.VISIBLE : View.GONE);

                AppConsts.fictitiousSalesPermissionFlag = (resultBean.fictitiousSalesPermissionFlag == 1);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // An error reply only stops the indicators, leaving every value shown from the
                // last success in place.
                smart.finishRefresh();
                smart.finishLoadMore();
            }
        });
    }

    /**
     * Sends the target held in opening together with the sid; opening must be set before this
     * call, as onClick does.
     */
    private void updateOpening() {
        Map<String, Object> map = new HashMap<>();
        map.put("opening", opening);
        map.put("sid", userId);
        mOkHttpHelper.post_json(getContext(), Url.updateOpening, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Flips from the previous Shopswitch rather than reading the reply, e.g. true
                // turns into the closed icon, false and the "打烊" label.
                if (Shopswitch) {
                    imkaiguan.setImageResource(R.mipmap.kaishi_guan);
                    Shopswitch = false;
                    tvState.setText("打烊");
                } else {
                    imkaiguan.setImageResource(R.mipmap.kaishi_kai);
                    Shopswitch = true;
                    tvState.setText("营业");
                }
            }

            // An error leaves Shopswitch, the icon and the label unchanged, so the screen still
            // shows the old state.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // userId comes from the base class; the dashboard is fetched on every resume, but only
        // when a user id is set.
        if (!StringUtil.isEmpty(userId)) {
            home();
        }
    }

}
