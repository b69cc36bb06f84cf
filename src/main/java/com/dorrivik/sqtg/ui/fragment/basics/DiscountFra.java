/*
 * Lists coupons ten per page in a pull-to-refresh RecyclerView and deletes a coupon when the
 * adapter reports an item click. page and totalPage drive paging: refresh, resume and delete reset
 * page to 1, load-more increments it up to totalPage, and a failed request steps it back. A page-1
 * response replaces listBeans, later pages append, and an empty list swaps the RecyclerView for
 * the no-data block. The right navigation action opens Add_DiscountFra.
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

import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.actlink.NaviRightListener;
import com.dorrivik.sqtg.bean.DataListBean;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.http.BaseCallback;
import com.dorrivik.sqtg.http.SpotsCallBack;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.ui.fragment.adapter.DiscountAdapter;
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

/**
 * 优惠券列表
 */
public class DiscountFra extends TitleFragment implements NaviRightListener {
  Unbinder unbinder;
  @BindView(R.id.ivNoData)
  ImageView ivNoData;
  @BindView(R.id.tvNoData)
  TextView tvNoData;
  @BindView(R.id.llNoData)
  LinearLayout llNoData;
  @BindView(R.id.xRecyclerView)
  RecyclerView xRecyclerView;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  private DiscountAdapter discountAdapter;
  /**
   * Shared by reference with DiscountAdapter, so it is changed in place and the adapter notified
   * rather than reassigned.
   */
  private ArrayList<DataListBean> listBeans;
  /**
   * Pages are 1-based; totalPage starts at 1, so load-more fetches nothing until a response
   * reports more pages.
   */
  private int page = 1;
  private int totalPage = 1;




  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
    unbinder = ButterKnife.bind(this, rootView);

    initView();
    return rootView;
  }

  private void initView() {
    listBeans = new ArrayList<>();
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    xRecyclerView.setLayoutManager(layoutManager);
    discountAdapter = new DiscountAdapter(getContext(), listBeans);
    xRecyclerView.setAdapter(discountAdapter);
    discountAdapter.setOnItemClickListener(new DiscountAdapter.OnItemClickListener() {
      @Override
      public void OnItemClickListener(int position) {
        // The position indexes listBeans directly, and the click deletes that coupon by id.
        deleteCoupon(listBeans.get(position).id);
      }
    });
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with totalPage 3, load-more at page 3 only marks no more data, while at page 2
        // it moves to 3 and fetches.
        if (page >= totalPage) {
          refreshLayout.setNoMoreData(true);
        } else {
          page++;
          couponList();
        }
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        couponList();
        // Clearing the no-more-data flag lets load-more fire again after an earlier last page.
        refreshLayout.setNoMoreData(false);
      }
    });
    // autoRefresh triggers onRefresh, which loads page 1. onResume also reloads page 1.
    refreshLayout.autoRefresh();
  }

  private void couponList() {
    Map<String, Object> params = new HashMap<>();
    params.put("sid", userId);
    params.put("pageNo", page + "");
    params.put("pageSize", "10");

    mOkHttpHelper.post_json(getContext(), Url.couponList, params, new BaseCallback<ResultBean>() {
      @Override
      public void onBeforeRequest(Request request) {

      }

      @Override
      public void onFailure(Request request, Exception e) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Rolling back the increment lets the next load-more retry the same page; for example a
        // failed page 4 returns page to 3, so the next load-more asks for 4 again. Page 1 is never
        // stepped below 1.
        if (page > 1) page--;
        ToastUtil.show(getString(R.string.httperror));
      }

      @Override
      public void onSuccess(Response response, ResultBean resultBean) {
        // totalPage changes only when the response carries it; Integer.parseInt throws on a
        // non-numeric value.
        if (!StringUtil.isEmpty(resultBean.totalPage)) {   //总页数
          totalPage = Integer.parseInt(resultBean.totalPage);
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Clearing on page 1 before adding makes the response replace the list; any later page is
        // appended.
        if (page == 1) {
          listBeans.clear();
          discountAdapter.notifyDataSetChanged();
        }
        if (resultBean.dataList != null) {
          listBeans.addAll(resultBean.dataList);
        }
        if (listBeans.size() == 0) {
          llNoData.setVisibility(View.VISIBLE);
          xRecyclerView.setVisibility(View.GONE);
        } else {
          xRecyclerView.setVisibility(View.VISIBLE);
          llNoData.setVisibility(View.GONE);
        }
        discountAdapter.notifyDataSetChanged();
      }

      @Override
      public void onResponse(Response response) {

      }

      @Override
      public void onError(Response response, int errorCode, Exception e) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Rolls page back as onFailure does, but shows no toast.
        if (page > 1) page--;
      }
    });
  }

  private void deleteCoupon(String couponId) {
    Map<String, Object> params = new HashMap<>();
    // A single id is sent under the plural key couponIds.
    params.put("couponIds", couponId);
    params.put("sid", userId);
    mOkHttpHelper.post_json(getContext(), Url.deleteCoupon, params, new SpotsCallBack<ResultBean>(getContext()) {
      @Override
      public void onSuccess(Response response, ResultBean resultBean) {
        // Reloads from page 1, so the list is replaced rather than appended to.
        page = 1;
        couponList();
      }

      @Override
      public void onError(Response response, int errorCode, Exception e) {

      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads from page 1, for example after returning from Add_DiscountFra.
    page = 1;
    couponList();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onRightClicked(View v) {
    ActivitySwitcher.startFragment(getActivity(), Add_DiscountFra.class);
  }

  @Override
  public String getTitleName() {
    return "优惠券管理";
  }

  @Override
  public String rightText() {
    return "添加优惠券";
  }
}
