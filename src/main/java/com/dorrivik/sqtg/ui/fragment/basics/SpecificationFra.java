/*
 * Shows the spec rows for the gid passed in the fragment arguments, in a pull-to-refresh list that
 * loads 50 rows a page from goodsSkuList, and lets the user set a row's picture, delete a row or
 * save all loaded rows. The page and totalPage fields drive paging. listBeans is the same list the
 * adapter draws, so each request callback changes it in place and then notifies the adapter. A row
 * click stores its position, asks for storage permission where needed and opens the picker, then
 * uploads each chosen file; the upload reply writes its URL into the stored row. The title button
 * sends the list as JSON and closes the activity on success, while a delete reloads from page 1.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.actlink.NaviRightListener;
import com.dorrivik.sqtg.bean.DataListBean;
import com.dorrivik.sqtg.bean.ImageItem;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.http.BaseCallback;
import com.dorrivik.sqtg.http.SpotsCallBack;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.imageloader.ImagePicker;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.ui.fragment.adapter.SpecificationAdapter;
import com.dorrivik.sqtg.utils.ListUtil;
import com.dorrivik.sqtg.utils.StringUtil;
import com.dorrivik.sqtg.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述：规格详情
 */
public class SpecificationFra extends TitleFragment implements NaviRightListener {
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
    /**
     * One-based page last asked for; load-more raises it before the request, and a failed request
     * lowers it again.
     */
    private int page = 1;
    /**
     * Page count from the last successful reply; it starts at 1, so load-more stays blocked until
     * a reply reports more pages.
     */
    private int totalPage = 1;
    private SpecificationAdapter specificationAdapter;
    /**
     * The same list instance the adapter holds, so changes here show after notifyDataSetChanged;
     * it is also what the title button serializes for saving.
     */
    private ArrayList<DataListBean> listBeans;
    private String gid;
    // 多选或单选图片
    private List<LocalMedia> selectList = new ArrayList<>();
    // 获取当前适配器位置
    private int positionDratil;
    // 规格详情图片集
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    /**
     * Last URL read from an upload reply; when a reply has no URLs, the value from an earlier
     * upload stays.
     */
    private String DeatileImage;
    // 选择相册返回的图片
    private ArrayList<String> mSelectPath = new ArrayList<>();

    /**
     * Set in onCreateView and released in onDestroyView, after which the bound view fields are
     * null.
     */
    Unbinder unbinder;

    @Override
    public String rightText() {
        return "完成";
    }

    @Override
    public void onRightClicked(View v) {
        // Serializes every row now in listBeans, including pictures set by uploads, into one JSON
        // string; rows on pages not yet loaded are not part of it.
        saveGoodsSkus(new Gson().toJson(listBeans));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // Binding must come before initView, which uses xRecyclerView and refreshLayout straight
        // away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * 初始化
     */
    private void initView() {
        // Needs an arguments bundle holding "gid"; getArguments() returns null when none was set,
        // and this line would then throw.
        gid = getArguments().getString("gid");
        listBeans = new ArrayList<>();
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets listBeans itself rather than a copy, which is why later code only
        // mutates the list and notifies.
        specificationAdapter = new SpecificationAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(specificationAdapter);
        // 适配器回调接口
        specificationAdapter.setOnItemClickListener(new SpecificationAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Kept for uploadDeatilImage, whose reply writes into this row; a later click
                // before the reply arrives sends the picture to the newer row.
                positionDratil = position;
                // Runtime permissions exist only from M up; on older versions storage access is
                // granted at install, so the picker opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorage();
                } else {
                    pmsExternalStorageSuccess();
                }
            }

            @Override
            public void OnDelateClickListener(int position) {
                // Sends the row's id as skuIds; the list itself changes only when the success
                // reply triggers a reload.
                deleteGoodsSkus(listBeans.get(position).id);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, page 3 ends paging with a toast, while page 2 moves
                // to 3 and its rows are appended.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    ToastUtil.show("没有更多数据");
                } else {
                    page++;
                    goodsSkuList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets paging, reloads and re-enables load-more with setNoMoreData(false).
                page = 1;
                goodsSkuList();
                // The indicators stop here, before the reload replies; the reply callbacks call
                // finish again when it arrives.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(false);
            }
        });

        // First load, with page still 1, so the success callback clears and fills the list.
        goodsSkuList();
    }

    //#region 图片选取 | 存储权限

    /**
     * 检查存储权限，未授予时先申请，之后打开图片选择
     */
    private void checkPmsExternalStorage() {
        // Asks only when not already granted; the request callback opens the picker without
        // looking at which permissions were granted.
        if (!XXPermissions.isGranted(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            XXPermissions.with(this)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request((permissions, all) -> pmsExternalStorageSuccess());
        } else
            pmsExternalStorageSuccess();
    }


    public void pmsExternalStorageSuccess() {
        // act is the host activity; the picker hands the chosen media list to
        // handlePickDataResult.
        ImagePicker.pick(act, datas -> {
            handlePickDataResult(datas);
            return null;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 103 shows the camera hint; requestCode and data are not checked.
        if (resultCode == 103) {
            ToastUtil.show("请检查相机权限~");
        }
    }

    private void handlePickDataResult(ArrayList<LocalMedia> datas) {
        //图片选择结果回调
        ArrayList<String> cachePaths = new ArrayList<>();
        // Replaces the previous selection with this result.
        selectList = datas;
        for (int i = 0; i < selectList.size(); i++) {
            //Android Q 及以上直接使用 getPath
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                cachePaths.add(selectList.get(i).getPath());
            } else {
                if (StringUtil.isEmpty(selectList.get(i).getPath())) {
                    cachePaths.add(selectList.get(i).getRealPath());
                } else {
                    cachePaths.add(selectList.get(i).getPath());
                }
            }
        }
        if (!cachePaths.isEmpty()) {
            // Only the first path is checked on disk; if that file is missing nothing is uploaded,
            // and the other paths are never checked.
            File srcFile = new File(cachePaths.get(0));
            if (srcFile.exists()) {
                // mSelectPath is rebuilt with the same path rule as cachePaths, so both end with
                // the same paths in the same order.
                mSelectPath.clear();
                for (int i = 0; i < selectList.size(); i++) {
                    //Android Q 及以上直接使用 getPath
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        mSelectPath.add(selectList.get(i).getPath());
                    } else {
                        if (StringUtil.isEmpty(selectList.get(i).getPath())) {
                            mSelectPath.add(selectList.get(i).getRealPath());
                        } else {
                            mSelectPath.add(selectList.get(i).getPath());
                        }
                    }
                }
                // imagsPath is replaced by one ImageItem per chosen path, with only the thumbnail
                // path set.
                imagsPath.clear();
                for (String path : mSelectPath) {
                    ImageItem item = new ImageItem();
                    item.setThumbnailPath(path);
                    imagsPath.add(item);
                }
                // One upload per picture, all aimed at the row in positionDratil; with two
                // pictures the row ends with the URL from whichever reply comes last.
                for (int i = 0; i < mSelectPath.size(); i++) {
                    uploadDeatilImage(mSelectPath.get(i));
                }
            }
        }
    }

    //#endregion

    /**
     * 规格列表
     */
    private void goodsSkuList() {
        // sid is the signed-in user from the base fragment, and page is sent as a string.
        Map<String, Object> map = new HashMap<>();
        map.put("sid", userId);
        map.put("gid", gid);
        map.put("pageNo", "" + page);
        // Pages hold 50 rows; totalPage from the reply decides when load-more stops.
        map.put("pageSize", "50");
        mOkHttpHelper.post_json(getContext(), Url.goodsSkuList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Skips replies that arrive after onDestroyView, when unbind has nulled
                // refreshLayout and the other bound views.
                if (getView() == null) return;
                // Ends the spinners and undoes load-more's page++, so that page is asked again.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (page > 1) page--;
                ToastUtil.show(getString(R.string.httperror));
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (getView() == null) return;
                // An empty totalPage keeps the previous value; a non-numeric one makes parseInt
                // throw NumberFormatException.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // The notify after clear keeps the adapter in step with the emptied list before
                // new rows are added. Page 1 also lets load-more run again.
                if (page == 1) {
                    refreshLayout.setNoMoreData(false);
                    listBeans.clear();
                    specificationAdapter.notifyDataSetChanged();
                }

                if (resultBean.dataList != null) {
                    // Later pages append: after page 2 the list holds rows 1 to 100, with page 2's
                    // rows after page 1's.
                    listBeans.addAll(resultBean.dataList);
                }

                // The placeholder shows only when no rows are loaded at all, not when a later page
                // comes back empty.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                specificationAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (getView() == null) return;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Same rollback as onFailure but with no toast: a failed page 3 leaves page at 2,
                // so the next load-more asks for 3 again.
                if (page > 1) page--;
            }
        });
    }

    /**
     * 上传规格图片
     *
     * @param srcFilePath 本地图片路径
     */
    private void uploadDeatilImage(String srcFilePath) {
        // Sends a single file under the "file" key per request.
        List<File> files = new ArrayList<>();
        files.add(new File(srcFilePath));
        Map<String, List<File>> fileParams = new HashMap<>();
        if (!ListUtil.isEmpty(files)) {
            fileParams.put("file", files);
        }


        mOkHttpHelper.post_file(mContext, Url.uploadFile, fileParams, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only the last URL is kept: with urls [a, b], DeatileImage ends as b.
                for (int i = 0; i < resultBean.urls.size(); i++) {
                    DeatileImage = resultBean.urls.get(i);
                }
                // positionDratil is read when the reply arrives, not when the upload started.
                listBeans.get(positionDratil).image = DeatileImage;
                specificationAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 保存规格
     *
     * @param skus
     */
    private void saveGoodsSkus(String skus) {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", userId);
        map.put("gid", gid);
        map.put("skus", skus);
        mOkHttpHelper.post_json(getContext(), Url.saveGoodsSkus, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Closes the host activity only on success; the failure callbacks are empty, so a
                // failed save leaves the screen as it is, with no message.
                act.finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 删除规格
     */
    private void deleteGoodsSkus(String skuIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", userId);
        map.put("gid", gid);
        map.put("skuIds", skuIds);
        mOkHttpHelper.post_json(getContext(), Url.deleteGoodsSkus, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Reloads from page 1, so the list is replaced without the deleted row.
                page = 1;
                goodsSkuList();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, which is why the request callbacks check getView()
        // first.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Title shown by TitleFragment for this screen.
        return "规格详情";
    }
}
