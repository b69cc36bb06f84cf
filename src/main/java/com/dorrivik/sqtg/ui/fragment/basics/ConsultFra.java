/*
 * Shows the negotiation history of one refund, for the order id passed in the arguments. Every
 * load starts with refundDetail, which turns the refund application into a first row and then
 * calls refundNegotiateList. That second call fetches the current page of records and appends them
 * after that row. Refresh and load-more both go through this chain and share page and totalPage
 * with the callbacks. Tapping an image in a row opens a full-screen preview of that row's images.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.shinichi.library.ImagePreview;

import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.bean.DataListBean;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.http.BaseCallback;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.ui.fragment.adapter.Consult_itemAdapter;
import com.dorrivik.sqtg.utils.StringUtil;
import com.dorrivik.sqtg.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ConsultFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    private ArrayList<DataListBean> listBeans = new ArrayList<>();
    private ArrayList<DataListBean> AlllistBeans = new ArrayList<>();

    private Consult_itemAdapter consultAdapter;
    private int page = 1;
    private int totalPage = 1;
    private String oid;

    @Override
    public String getTitleName() {
        return "协商详情";
    }

    @Override
    public void onClick(View v) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The fragment must be started with an arguments Bundle, because getArguments() is
        // dereferenced directly here.
        oid = getArguments().getString("oid");
        //配置RecyclerView
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        consultAdapter = new Consult_itemAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(consultAdapter);
        consultAdapter.setOnItemClickListener(new Consult_itemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, int Index) {


                ImagePreview.getInstance()
                        // 上下文，必须是activity
                        .setContext(getContext())
                        // 设置从第几张开始看（索引从0开始）
                        .setIndex(Index)
                        .setImageList(listBeans.get(position).images)
                        // 显示下载按钮和查看原图按钮
                        .setShowDownButton(true)
                        .setShowOriginButton(true)
                        // 设置下载文件夹名称
                        .setFolderName("BigImageViewDownload")
                        // 设置缩放级别
                        .setScaleLevel(1, 3, 8)
                        // 设置缩放过渡时长
                        .setZoomTransitionDuration(500)
                        .start();
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Checked before incrementing, so a page beyond totalPage is never requested.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                // Load-more also fetches the refund detail first. The detail row is only inserted
                // when page is 1, so later pages just append records.
                refundDetail();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                refundDetail();
                refreshLayout.setNoMoreData(false);
            }
        });

        // Triggers onRefresh, which does the first load, so no separate initial request is made.
        refreshLayout.autoRefresh();

    }

    //退款协商记录
    private void refundNegotiateList(DataListBean dataListBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", userId);
        map.put("oid", oid);
        // No page size is sent here, so the number of records per page is left to the server.
        map.put("pageNo", page + "");
        mOkHttpHelper.post_json(getContext(), Url.refundNegotiateList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (page > 1) page--;
                ToastUtil.show(getString(R.string.httperror));
            }

            @Override
            public void onSuccess(Response response, ResultBean result) {

                if (!StringUtil.isEmpty(result.totalPage)) {
                    totalPage = Integer.parseInt(result.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list, starting with the detail row. Later pages append to
                // what is already shown.
                if (page == 1) {
                    listBeans.clear();
                    listBeans.add(dataListBean);
                }
                if (result.dataList != null) {
                    listBeans.addAll(result.dataList);

                }
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);

                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                consultAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (page > 1) page--;
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    //退款详情
    private void refundDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", userId);
        map.put("oid", oid);

        mOkHttpHelper.post_json(getContext(), Url.refundDetail, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A failed detail request ends both spinners and undoes load-more's increment, so
                // the next attempt asks for the same page.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (page > 1) page--;
                ToastUtil.show(getString(R.string.httperror));
            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                // Builds the first row from the refund application's date, remarks and images,
                // with negotiateRole fixed to "1".
                DataListBean dataBean = new DataListBean();
                dataBean.createDate = result.applyDate;
                dataBean.content = result.refundRemarks;
                dataBean.negotiateRole = "1";
                dataBean.images = result.refundImage;

                // The records request is only sent after the detail succeeds, so the detail row is
                // always available when page 1 is rebuilt.
                refundNegotiateList(dataBean);


            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (page > 1) page--;
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }
}
