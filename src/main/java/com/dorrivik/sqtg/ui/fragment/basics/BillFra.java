/*
 * Shows a paged list of account transactions, filtered by a date range and a deal type, together
 * with three summary totals from the server. Every load goes through dealList, which posts the
 * current page, dates and type, then either replaces the list (page 1) or appends to it.
 * SmartRefreshLayout's refresh callback resets page to 1 and its load-more callback advances page
 * before calling dealList. The filter clicks and the search button only call autoRefresh, so any
 * change of filter starts again at page 1. The fields page, totalPage, beginTime, endTime and
 * dealType hold the state that each request reads.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.bean.DataListBean;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.http.BaseCallback;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.ui.fragment.adapter.BillAdapter;
import com.dorrivik.sqtg.utils.StringUtil;
import com.dorrivik.sqtg.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 我的账单
 */
public class BillFra extends TitleFragment implements View.OnClickListener {
    /**
     * ButterKnife fills these fields in onCreateView through the binding class and sets them back
     * to null in onDestroyView, so they can only be used between those two calls.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.tvbeginTime)
    TextView tvbeginTime;
    @BindView(R.id.llbeginTime)
    LinearLayout llbeginTime;
    @BindView(R.id.tvendTime)
    TextView tvendTime;
    @BindView(R.id.llendTime)
    LinearLayout llendTime;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.tvwithdraw)
    TextView tvwithdraw;
    @BindView(R.id.tvmoney)
    TextView tvmoney;
    @BindView(R.id.tvearnings)
    TextView tvearnings;
    @BindView(R.id.llWithdraw)
    LinearLayout llWithdraw;
    @BindView(R.id.llMoney)
    LinearLayout llMoney;
    @BindView(R.id.llEarnings)
    LinearLayout llEarnings;
    @BindView(R.id.tvwithdrawname)
    TextView tvwithdrawname;
    @BindView(R.id.tvmoneyname)
    TextView tvmoneyname;
    @BindView(R.id.tvearningsname)
    TextView tvearningsname;
    @BindView(R.id.tvallname)
    TextView tvallname;

    /**
     * Handle returned by ButterKnife.bind; onDestroyView calls it to clear the bound view fields.
     */
    Unbinder unbinder;

    private BillAdapter billAdapter;
    /**
     * Backing list shared with billAdapter; it is changed in place rather than replaced, so the
     * adapter shows the changes after notifyDataSetChanged.
     */
    private ArrayList<DataListBean> listBeans;
    /**
     * Current 1-based page, sent as pageNo; totalPage starts at 1, so load-more stops at once
     * until a response reports more pages.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * 0.开始时间  1.结束时间
     */
    private String timeType;
    /**
     * Both are null until a date is picked, and are then put into the request map as null; once
     * picked they hold yyyy-MM-dd text.
     */
    private String beginTime;
    private String endTime;
    /**
     * 时间选择器
     */
    private TimePickerView pvTime;
    /**
     * 空.全部 1.提现 2.金额 3.收益
     */
    private String dealType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it and stored in the inherited rootView; views
        // are bound before initView because initView uses the bound fields.
        rootView = inflater.inflate(R.layout.layout_bill, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * 初始化
     */
    private void initView() {
        listBeans = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        billAdapter = new BillAdapter(getContext(), listBeans);
        recyclerView.setAdapter(billAdapter);
        billAdapter.setOnItemClickListener(new BillAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

            }
        });
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, two load-more pulls fetch pages 2 and 3, then the
                // next pull marks no more data without making a request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // page is advanced before the request; onFailure and onError step it back, so a
                // retry asks for the same page.
                page++;
                dealList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at 1 makes onSuccess clear the list before adding the new rows, and
                // resetting no-more-data lets load-more work again after a filter change.
                page = 1;
                dealList();
                refreshLayout.setNoMoreData(false);
            }
        });
        // Fires the refresh callback, which makes the first request.
        smart.autoRefresh();

        // 开始/结束时间选择
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // onClick sets timeType just before showing the shared picker, so it tells which
                // date the pick belongs to; any value other than "0" goes to the end date.
                if (timeType.equals("0")) {
                    tvbeginTime.setText(StringUtil.getDateStr(date, "yyyy-MM-dd"));
                    // Picking a date only stores it; the list reloads on the next Search or type
                    // click.
                    beginTime = StringUtil.getDateStr(date, "yyyy-MM-dd");
                } else {
                    tvendTime.setText(StringUtil.getDateStr(date, "yyyy-MM-dd"));
                    endTime = StringUtil.getDateStr(date, "yyyy-MM-dd");
                }

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(null, Calendar.getInstance())
                .setCancelText("取消")
                .setSubmitText("确定")
                .isCenterLabel(false).build();
        // All seven clickable views go to onClick, which switches on the view id.
        llbeginTime.setOnClickListener(this);
        llendTime.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        llWithdraw.setOnClickListener(this);
        llEarnings.setOnClickListener(this);
        llMoney.setOnClickListener(this);
        tvallname.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each type filter sets dealType, colours its own label and value with main_color and
        // every other label with shaixuan, then refreshes. Adding a filter means updating the
        // colours in every case.
        switch (v.getId()) {
            case R.id.llbeginTime:
                // Tells onTimeSelect that the pick is the begin date.
                timeType = "0";
                pvTime.show();
                break;
            case R.id.llendTime:
                timeType = "1";
                pvTime.show();
                break;
            case R.id.tvSearch:
                // Search reads no field itself; the refresh makes dealList send the dates the
                // picker already stored.
                smart.autoRefresh();
                break;
            case R.id.llWithdraw:
                dealType = "1";
                tvwithdrawname.setTextColor(getResources().getColor(R.color.main_color));
                tvwithdraw.setTextColor(getResources().getColor(R.color.main_color));
                tvmoney.setTextColor(getResources().getColor(R.color.shaixuan));
                tvmoneyname.setTextColor(getResources().getColor(R.color.shaixuan));
                tvearnings.setTextColor(getResources().getColor(R.color.shaixuan));
                tvearningsname.setTextColor(getResources().getColor(R.color.shaixuan));
                tvallname.setTextColor(getResources().getColor(R.color.shaixuan));
                smart.autoRefresh();
                break;
            case R.id.llMoney:
                dealType = "2";
                tvmoney.setTextColor(getResources().getColor(R.color.main_color));
                tvmoneyname.setTextColor(getResources().getColor(R.color.main_color));
                tvwithdrawname.setTextColor(getResources().getColor(R.color.shaixuan));
                tvwithdraw.setTextColor(getResources().getColor(R.color.shaixuan));
                tvearnings.setTextColor(getResources().getColor(R.color.shaixuan));
                tvearningsname.setTextColor(getResources().getColor(R.color.shaixuan));
                tvallname.setTextColor(getResources().getColor(R.color.shaixuan));
                smart.autoRefresh();
                break;
            case R.id.llEarnings:
                dealType = "3";
                tvearnings.setTextColor(getResources().getColor(R.color.main_color));
                tvearningsname.setTextColor(getResources().getColor(R.color.main_color));
                tvmoney.setTextColor(getResources().getColor(R.color.shaixuan));
                tvmoneyname.setTextColor(getResources().getColor(R.color.shaixuan));
                tvwithdrawname.setTextColor(getResources().getColor(R.color.shaixuan));
                tvwithdraw.setTextColor(getResources().getColor(R.color.shaixuan));
                tvallname.setTextColor(getResources().getColor(R.color.shaixuan));
                smart.autoRefresh();
                break;
            case R.id.tvallname:
                // Empty string selects all types; before any filter is clicked, dealType is null
                // instead.
                dealType ="";
                tvallname.setTextColor(getResources().getColor(R.color.main_color));
                tvmoney.setTextColor(getResources().getColor(R.color.shaixuan));
                tvmoneyname.setTextColor(getResources().getColor(R.color.shaixuan));
                tvwithdrawname.setTextColor(getResources().getColor(R.color.shaixuan));
                tvwithdraw.setTextColor(getResources().getColor(R.color.shaixuan));
                tvearnings.setTextColor(getResources().getColor(R.color.shaixuan));
                tvearningsname.setTextColor(getResources().getColor(R.color.shaixuan));
                smart.autoRefresh();

        }
    }

    /**
     * 交易记录
     */
    private void dealList() {
        // Request body: sid comes from the inherited userId, and pageNo is sent as text, so page 2
        // becomes "2".
        Map map = new HashMap();
        map.put("sid", userId);
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        map.put("pageNo", page + "");
        map.put("dealType", dealType);
        // The success, failure and error callbacks all end the refresh and load-more animations;
        // onBeforeRequest and onResponse do nothing.
        mOkHttpHelper.post_json(getContext(), Url.dealList, map, new BaseCallback<ResultBean>() {


            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                smart.finishRefresh();
                smart.finishLoadMore();
                // Undoes the increment from onLoadMore; page 1 is never lowered, so a failed
                // refresh stays at page 1.
                if (page > 1) page--;
                ToastUtil.show(getString(R.string.httperror));
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The summary totals are replaced on every page, not only on page 1.
                tvwithdraw.setText(resultBean.withdraw);
                tvmoney.setText(resultBean.money);
                tvearnings.setText(resultBean.earnings);
                // An empty totalPage keeps the previous value, so load-more keeps the last known
                // limit.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                smart.finishLoadMore();
                smart.finishRefresh();
                // On page 1 the old rows are dropped first, so a refresh or filter change replaces
                // the list, while later pages append. Example: page 2 with 10 rows added to 10
                // existing rows gives 20.
                if (page == 1) {
                    listBeans.clear();
                    billAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The empty view depends on the whole list built so far, not on this page alone.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }

                billAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                smart.finishRefresh();
                smart.finishLoadMore();
                // Same page rollback as onFailure, but no toast is shown.
                if (page > 1) page--;
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; unbinder is set again on each onCreateView.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Title shown by TitleFragment.
        return "我的账单";
    }
}
