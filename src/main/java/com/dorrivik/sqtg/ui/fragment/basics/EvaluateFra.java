/*
 * Loads the shop's evaluations page by page from Url.evaluateList into a RecyclerView under a
 * pull-to-refresh layout, and lets the shop answer one by tapping it. onCreateView reads gid,
 * wires the adapter and refresh listener, and loads page 1. Refresh and load-more set the shared
 * page counter before calling evaluateList, whose callback either replaces the list (page 1) or
 * appends to it, then toggles the empty view. A reply opens a full-screen popup whose confirm
 * posts to Url.replyEvaluate and then reloads from page 1.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.bean.DataListBean;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.http.SpotsCallBack;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.ui.fragment.adapter.EvaluateAdapter;
import com.dorrivik.sqtg.utils.StringUtil;
import com.dorrivik.sqtg.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 评价管理: the buyers' evaluations, of one goods item when "gid" is given, else of the shop, with
 * the shop's replies.
 */
public class EvaluateFra extends TitleFragment {
    /**
     * The adapter holds this same list instance, so it is only cleared and refilled, never
     * reassigned; the click callback indexes into it by adapter position.
     */
    private final ArrayList<DataListBean> listBeans = new ArrayList<>();
    private EvaluateAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private View llNoData;
    private RecyclerView recyclerView;
    /**
     * Null when the arguments carry no "gid"; it is still put into every request map.
     */
    private String gid;
    /**
     * page is the page last requested (1-based). totalPage comes from the last successful response
     * and stays 1 until then.
     */
    private int page = 1, totalPage = 1;

    @Override
    public String getTitleName() {
        return "评价管理";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        gid = getArguments().getString("gid");
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        llNoData = rootView.findViewById(R.id.llNoData);
        recyclerView = rootView.findViewById(R.id.xRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new EvaluateAdapter(getContext(), listBeans);
        recyclerView.setAdapter(adapter);
        // The tapped row's bean is looked up at click time, so after a reload the position refers
        // to the current list contents.
        adapter.setOnItemClickListener(position -> reply(listBeans.get(position)));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 3, pulls at page 1 and 2 fetch pages 2 and 3; the pull at page 3
                // only marks no more data and makes no request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                evaluateList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1 so the success callback clears the list instead of appending. The
                // no-more-data flag is reset so loading more works again after a refresh.
                page = 1;
                refreshLayout.setNoMoreData(false);
                evaluateList();
            }
        });
        evaluateList();
        return rootView;
    }

    /**
     * The request uses the current page value, so callers set page first. Both end states of the
     * refresh layout are closed on success and on error, because this one method serves refresh
     * and load-more alike.
     */
    private void evaluateList() {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", userId);
        map.put("gid", gid);
        map.put("pageNo", page + "");
        map.put("pageSize", "10");
        mOkHttpHelper.post_json(getContext(), Url.evaluateList, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // totalPage arrives as a string; Integer.parseInt throws NumberFormatException if
                // it is null or not a decimal number.
                totalPage = Integer.parseInt(resultBean.totalPage);
                // Page 1 replaces the list and later pages append. A refresh therefore drops rows
                // that a load-more had already added.
                if (page == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(resultBean.dataList);
                // The empty view and the list swap visibility, so exactly one of them shows: an
                // empty first page shows the no-data view.
                llNoData.setVisibility(listBeans.isEmpty() ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(listBeans.isEmpty() ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * A new popup is inflated per tap and closes only via cancel or a successful reply. The true
     * focusable flag together with the background drawable lets a touch outside or back dismiss
     * it.
     */
    private void reply(DataListBean bean) {
        View view = getLayoutInflater().inflate(R.layout.popup_cliassify, null);
        PopupWindow popup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        ((TextView) view.findViewById(R.id.tv_title)).setText("回复评价");
        ((TextView) view.findViewById(R.id.tv_context)).setText("回复内容:");
        EditText etName = view.findViewById(R.id.etName);
        etName.setHint("请输入回复内容");
        view.findViewById(R.id.dialog_action_cancle).setOnClickListener(v -> popup.dismiss());
        view.findViewById(R.id.dialog_action_confirm).setOnClickListener(v -> {
            // The content is trimmed both for this check and when sent, so whitespace-only input
            // is rejected and surrounding spaces are not posted.
            if (StringUtil.isEmpty(etName.getText().toString().trim())) {
                ToastUtil.show("请输入回复内容");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("sid", userId);
            map.put("id", bean.id);
            map.put("content", etName.getText().toString().trim());
            mOkHttpHelper.post_json(getContext(), Url.replyEvaluate, map, new SpotsCallBack<ResultBean>(getContext()) {
                @Override
                public void onSuccess(Response response, ResultBean resultBean) {
                    popup.dismiss();
                    // Resetting to page 1 makes the reload replace the list, so the new reply
                    // shows from the top.
                    page = 1;
                    evaluateList();
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                }
            });
        });
        // rootView only supplies the window token for the popup; with MATCH_PARENT size, the
        // BOTTOM gravity has no visible effect on its position.
        popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }
}
