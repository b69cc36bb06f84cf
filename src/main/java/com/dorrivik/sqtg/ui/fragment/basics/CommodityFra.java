/*
 * Shows the seller's goods as a paged, searchable list with pull-to-refresh and load-more. Each
 * row can open details, open specifications, toggle its listing status or be deleted after a
 * confirm dialog. A bottom popup applies one status to every loaded row at once. Every list load
 * goes through goodsList, and the refresh listener, search, resume and the network callbacks all
 * share page, totalPage and listBeans. updateGoodsStatus reads the gids and status fields, so each
 * caller sets them first. The counts line comes from GoodsManageViewModel LiveData, which is asked
 * to refresh after each successful list load.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.kotlin.uim.goods.GoodsManageViewModel;
import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.actlink.NaviRightListener;
import com.dorrivik.sqtg.bean.DataListBean;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.http.BaseCallback;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.ui.fragment.adapter.CommodityAdapter;
import com.dorrivik.sqtg.utils.StringUtil;
import com.dorrivik.sqtg.utils.ToastUtil;
import com.dorrivik.sqtg.view.NormalDialog;
import com.dorrivik.sqtg.view.SlideRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Request;
import okhttp3.Response;

public class CommodityFra extends TitleFragment implements NaviRightListener, View.OnClickListener {

    /**
     * ButterKnife.bind in onCreateView fills these view fields by id, and unbind in onDestroyView
     * sets them back to null. Network callbacks therefore check getView() before they touch any of
     * them.
     */
    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.tvSearch)
    EditText tvSearch;
    @BindView(R.id.tvSousuo)
    TextView tvSousuo;
    @BindView(R.id.llsousuo)
    LinearLayout llsousuo;
    @BindView(R.id.tv_count_info)
    TextView tvCountInfo;

    Unbinder unbinder;
    /**
     * This list is handed to the adapter, so rows are added and cleared on it in place, each
     * change followed by notifyDataSetChanged. Adapter positions index into it.
     */
    private ArrayList<DataListBean> listBeans;

    private CommodityAdapter commodityAdapter;
    /**
     * The page is 1-based and is the page the next goodsList call asks for. totalPage starts at 1,
     * so load-more stops until a response reports a larger total.
     */
    private int page = 1;
    private int totalPage = 1;
    private GoodsManageViewModel viewModel;
    /**
     * Holds "1" or "0" as sent to updateGoodsStatus. A row toggle or a popup button sets it, and
     * onRightClicked resets it to null so the popup requires a choice.
     */
    private String status;
    /**
     * Holds either one row's id or a comma-joined list of ids, depending on whether a row toggle
     * or the popup confirm set it.
     */
    private String gids = "";
    private LinearLayout ll_ll;
    private PopupWindow popupWindow;
    /**
     * True while a goodsList request is in flight. Further calls are dropped rather than queued,
     * and the flag is reset on success (while the view is there), failure and error.
     */
    private AtomicBoolean requestTag = new AtomicBoolean(false);

    @Override
    public String getTitleName() {
        return "商品管理";
    }

    @Override
    public String rightText() {
        return "一键操作";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The ViewModel is scoped to this fragment, so it survives view recreation within the
        // fragment's lifetime.
        viewModel = new ViewModelProvider(this).get(GoodsManageViewModel.class);
        rootView = inflater.inflate(R.layout.layout_cmodity, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        listBeans = new ArrayList<>();
        //配置RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        commodityAdapter = new CommodityAdapter(getContext(), listBeans);
        recyclerView.setAdapter(commodityAdapter);
        commodityAdapter.setOnItemClickListener(new CommodityAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // Positions come from the adapter and index listBeans directly, so they are only
                // valid while the list is unchanged since the click.
                bundle.putString("gid", listBeans.get(position).id);
                bundle.putString("goodsStatus", listBeans.get(position).goodsStatus);
                ActivitySwitcher.startFragment(getActivity(), DetailsFra.class, bundle);

            }

            @Override
            public void OnCompileClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("gid", listBeans.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), SpecificationFra.class, bundle);
            }

            @Override
            public void OnLimitClickListener(int position) {
                gids = listBeans.get(position).id;
                // Flips the row's status: "1" becomes "0", and any other value becomes "1". For
                // example, a row at "0" sends status "1" for its single id.
                if (listBeans.get(position).goodsStatus.equals("1")) {
                    status = "0";
                } else {
                    status = "1";
                }
                // gids and status are set just above, because updateGoodsStatus reads those fields
                // rather than parameters. The real position is passed so success updates just this
                // row.
                updateGoodsStatus(position);
            }

            @Override
            public void OnDelateClickListener(int position) {
                NormalDialog dialogButton = new NormalDialog(getContext(), "确认删除该商品？", "取消",
                        "确定", true);
                dialogButton.show();
                dialogButton.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        // The id is read when the user confirms, not when the dialog opened. After
                        // a successful delete the whole list reloads from page 1.
                        deleteGoods(listBeans.get(position).id);
                    }

                    @Override
                    public void OnLeftClick() {
                    }
                });

            }
        });
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Checked before incrementing, so page never passes totalPage. At the end the
                // footer shows no more data and nothing is requested. While a request is in flight
                // nothing is requested either; its answer ends the footer.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                if (requestTag.get()) {
                    return;
                }
                page++;
                goodsList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to page 1 so the response replaces the list. If a load is already
                // running, goodsList drops this call and that load's response ends the refresh
                // spinner.
                page = 1;
                goodsList();
                // Re-enables the footer in case an earlier load-more marked the list as ended.
                refreshLayout.setNoMoreData(false);
            }
        });
        // The GO action only hides the keyboard. The SEARCH action also reloads page 1 with the
        // current text as the name filter. Returning true consumes either action, and any other
        // action falls through to default handling.
        tvSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                return true;
            }
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                page = 1;
                goodsList();
                return true;
            }
            return false;
        });
        tvAdd.setOnClickListener(this);
        tvSousuo.setOnClickListener(this);

        // Observing with the view lifecycle owner stops updates once the view is destroyed. The
        // total is up plus down: for example, 12 listed and 3 delisted shows 15 and 3. A null
        // value shows dashes.
        viewModel.getGoodsCountInfo().observe(getViewLifecycleOwner(), countInfo -> {
            if (countInfo != null) {
                tvCountInfo.setText(String.format("商品总数：%d   \n已下架数：%d", countInfo.getUpCount() + countInfo.getDownCount(), countInfo.getDownCount()));
            } else {
                tvCountInfo.setText("商品总数：--   \n已下架数：--");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches page 1 on every resume so items added or edited on other screens appear on
        // return, without a loaded page being appended again.
        page = 1;
        goodsList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAdd:
                //添加商品

                ActivitySwitcher.startFragment(getActivity(), Add_commodityFra.class);
                break;
            case R.id.tvSousuo:
                // Same reload as the keyboard search action: page 1 with whatever is in the search
                // box.
                page = 1;
                goodsList();
                break;
        }

    }

    //全部商品列表
    private void goodsList() {
        // getAndSet claims the flag atomically, so only the call that flips it from false to true
        // sends a request. The search text and page are read at send time.
        if (!requestTag.getAndSet(true)) {
            Map<String, Object> map = new HashMap<>();
            map.put("sid", userId);
            map.put("name", tvSearch.getText().toString());
            map.put("pageNo", page + "");
            // Page size is fixed at 200, and the server's totalPage decides how far load-more can
            // go.
            map.put("pageSize", "200");
            mOkHttpHelper.post_json(getContext(), Url.goodsList, map, new BaseCallback<ResultBean>() {
                @Override
                public void onBeforeRequest(Request request) {

                }

                @Override
                public void onFailure(Request request, Exception e) {
                    // The flag is cleared before the view check, so a failure that arrives after
                    // the view is gone still allows later loads.
                    requestTag.set(false);
                    if (getView() == null) return;
                    // Ends the spinners and undoes load-more's page++, so that page is asked again.
                    smart.finishLoadMore();
                    smart.finishRefresh();
                    if (page > 1) page--;
                    ToastUtil.show(getString(R.string.httperror));
                }

                @Override
                public void onSuccess(Response response, ResultBean result) {
                    if (getView() == null) return;
                    // Asks the ViewModel to refetch the counts; the result arrives through the
                    // observer set in initView.
                    viewModel.getGoodsManageCountInfo();
                    // An empty totalPage keeps the previous value. Otherwise it must parse as an
                    // int, because parseInt throws on anything else.
                    if (!StringUtil.isEmpty(result.totalPage)) {
                        totalPage = Integer.parseInt(result.totalPage);
                    }
                    smart.finishLoadMore();
                    smart.finishRefresh();
                    // Page 1 replaces the list and lets load-more run again; later pages append to it.
                    if (page == 1) {
                        smart.setNoMoreData(false);
                        listBeans.clear();
                        commodityAdapter.notifyDataSetChanged();
                    }
                    if (result.dataList != null) {
                        listBeans.addAll(result.dataList);

                    }
                    // Switches between the empty placeholder and the list, based on the
                    // accumulated list rather than just this page.
                    if (listBeans.size() == 0) {
                        llNoData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);

                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                    }
                    commodityAdapter.notifyDataSetChanged();
                    requestTag.set(false);
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    requestTag.set(false);
                    if (getView() == null) return;
                    smart.finishLoadMore();
                    smart.finishRefresh();
                    // Same rollback as onFailure, but without a toast.
                    if (page > 1) page--;
                }

                @Override
                public void onResponse(Response response) {

                }
            });
        }
    }

    //商品上下架
    private void updateGoodsStatus(int position) {
        // gids and status come from fields set by the caller. The popup confirm passes 9999999 as
        // position, and any other value must be a valid index into listBeans.
        Map<String, Object> map = new HashMap<>();
        map.put("sid", userId);
        map.put("gids", gids);
        map.put("status", status);

        mOkHttpHelper.post_json(getContext(), Url.updateGoodsStatus, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                if (getView() == null) return;
                // For a bulk change, the list is reloaded from page 1 so every row shows the
                // server's new state. For a single row, only that row's status is updated locally,
                // using the status field as it is when the response arrives.
                if(position==9999999){
                    page=1;
                    goodsList();
                }else {
                    listBeans.get(position).goodsStatus = status;
                    commodityAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    //删除商品
    private void deleteGoods(String goodsIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", userId);
        map.put("gids", goodsIds);

        mOkHttpHelper.post_json(getContext(), Url.deleteGoods, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                if (getView() == null) return;
                // Reloads from page 1 after a delete, so the list is replaced without the deleted row.
                page = 1;
                goodsList();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, and until the view is recreated the
        // callbacks rely on getView() returning null.
        unbinder.unbind();
    }

    @Override
    public void onRightClicked(View v) {
        // A new popup is built on each click, with no status chosen: confirm asks for one until
        // 全部上架 or 全部下架 is tapped.
        status = null;
        // state() must run first because it creates the popupWindow and ll_ll used on the next two
        // lines.
        state();
        ll_ll.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.activity_translate_in));
        popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }

    public void state() {
        // A fresh PopupWindow and content view replace the fields each time, so selection
        // highlights never carry over from an earlier opening.
        popupWindow = new PopupWindow(getActivity());
        View view = getLayoutInflater().inflate(R.layout.popup_image, null);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT); //设置弹出窗体的宽
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT); //设置弹出窗体的高

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);

        popupWindow.setFocusable(true); //设置PopupWindow可获得焦点
        popupWindow.setOutsideTouchable(true); //设置PopupWindow外部区域可触摸
        popupWindow.setContentView(view); // 设置弹出窗体的布局
        ll_ll = view.findViewById(R.id.ll_ll);
        TextView tvpuAway = view.findViewById(R.id.tvpuAway);
        TextView tvSold = view.findViewById(R.id.tvSold);
        TextView tvEnsure = view.findViewById(R.id.tvEnsure);
        tvpuAway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights this button, resets the other one, and records "1" as the status the
                // confirm button will send.
                tvpuAway.setBackgroundResource(R.drawable.bg_message);
                tvpuAway.setTextColor(getResources().getColor(R.color.white));
                tvSold.setBackgroundResource(R.drawable.bg_rect_white_10dp);
                tvSold.setTextColor(getResources().getColor(R.color.colorBlack));
                status = "1";

            }
        });
        tvSold.setOnClickListener(v -> {
            // Mirror of the other button: highlights this one, resets its partner, and records
            // "0".
            tvSold.setBackgroundResource(R.drawable.bg_message);
            tvSold.setTextColor(getResources().getColor(R.color.white));
            tvpuAway.setBackgroundResource(R.drawable.bg_rect_white_10dp);
            tvpuAway.setTextColor(getResources().getColor(R.color.colorBlack));
            status = "0";

        });
        tvEnsure.setOnClickListener(v -> {
            if (status == null) {
                ToastUtil.show("请选择全部上架或全部下架");
                return;
            }
            // Joins the ids of the rows loaded so far, not every page on the server. For example,
            // ids a, b and c give ",a,b,c" and then "a,b,c". An empty list leaves gids as "".
            gids = "";
            for (int i = 0; i < listBeans.size(); i++) {
                gids += "," + listBeans.get(i).id;
            }
            if (!TextUtils.isEmpty(gids)) {
                gids = gids.substring(1);
            }
            // 9999999 makes updateGoodsStatus reload the list on success instead of indexing a
            // row.
            updateGoodsStatus(9999999);
            popupWindow.dismiss();
            ll_ll.clearAnimation();
        });
        // Tapping the outer layout closes the popup without sending anything.
        ll_ll.setOnClickListener(v -> {
            popupWindow.dismiss();
            ll_ll.clearAnimation();
        });
    }

}
