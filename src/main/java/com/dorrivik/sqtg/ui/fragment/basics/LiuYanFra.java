/*
 * Lets the user write a message with up to six pictures and send it for an order. Picked pictures
 * go into mBannerSelectPath, which drives the grid and ends with a plus tile. Each new batch of
 * pictures is compressed on a worker thread and uploaded straight away. The returned URLs are
 * collected in imagelist and joined with '|' into carousel. Deleting a tile or a failed upload
 * removes the matching entries and recomputes select_number, the limit passed to the picker. On
 * commit, the text, the order id and carousel are posted, and the screen closes on success.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hys.utils.AppUtils;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.http.SpotsCallBack;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.imageloader.ImageCropEngine;
import com.dorrivik.sqtg.imageloader.ImagePicker;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.ui.fragment.adapter.PostArticleImgAdapter;
import com.dorrivik.sqtg.utils.ListUtil;
import com.dorrivik.sqtg.utils.MyCallBack;
import com.dorrivik.sqtg.utils.OnRecyclerItemClickListener;
import com.dorrivik.sqtg.utils.StringUtil;
import com.dorrivik.sqtg.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;

public class LiuYanFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.etExplain)
    EditText etExplain;
    @BindView(R.id.rcv_img)
    RecyclerView rcvImg;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    Unbinder unbinder;
    //九宫格图片
    private ArrayList<String> mBannerSelectPath = new ArrayList<>();
    /**
     * Holds the most recent picker result and is replaced on every pick.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    public static final int IMAGE_SIZE = 6;//图片的最大数量
    private String oid;
    private ArrayList<String> imagelist = new ArrayList<>();
    private static final String TAG = "LiuYanFra";
    /**
     * Number of pictures still allowed, passed to the picker as its maximum; with 2 pictures in
     * the grid it is 6 - 2 = 4.
     */
    private int select_number = IMAGE_SIZE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_liuyan, container, false);
        // The returned Unbinder is kept so that onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    public void initView() {
        // requireArguments throws if the fragment was created without arguments; a missing "oid"
        // key just leaves oid null.
        oid = requireArguments().getString("oid");
        postArticleImgAdapter = new PostArticleImgAdapter(mContext, mBannerSelectPath);
        // Three columns, matching the picker's span count of 3.
        rcvImg.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rcvImg.setAdapter(postArticleImgAdapter);
        MyCallBack myCallBack = new MyCallBack(postArticleImgAdapter, mBannerSelectPath, mBannerSelectPath);
        itemTouchHelper = new ItemTouchHelper(myCallBack);
        itemTouchHelper.attachToRecyclerView(rcvImg);

        postArticleImgAdapter.setOnItemClickListener(new PostArticleImgAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // The adapter reports the grid position, which is also the index in
                // mBannerSelectPath.
                mBannerSelectPath.remove(position);
                // Its uploaded URL leaves the carousel too; imagelist holds the URLs in grid order.
                if (position < imagelist.size()) carousel = carousel.replace(imagelist.remove(position) + "|", "");
                postArticleImgAdapter.notifyDataSetChanged();
                // size() - 1 leaves out the plus tile; deleting one of 4 pictures leaves size 4 (3
                // pictures + plus), so 6 - 3 = 3 slots are free again.
                select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                Log.i(TAG, "delImageAtPostion: " + imagelist);
                Log.i(TAG, "onClick: " + imagelist.size());
            }

            @Override
            public void Onbig(int page) {
                // From API 23 (M) on, camera and storage permissions are asked for at runtime
                // before the picker opens; on older versions it opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorageDeatil();
                } else {
                    pmsExternalStorageSuccess();
                }
            }
        });

        rcvImg.addOnItemTouchListener(new OnRecyclerItemClickListener(rcvImg) {
            //长按拖拽
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // The last position is the plus tile, so it cannot be dragged and stays at the
                // end.
                if (vh.getLayoutPosition() != mBannerSelectPath.size() - 1) {
                    itemTouchHelper.startDrag(vh);
                }
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }
        });

        myCallBack.setDragListener(new MyCallBack.DragListener() {
            @Override
            public void deleteState(boolean delete) {

            }

            @Override
            public void dragState(boolean isStart) {
            }

            @Override
            public void clearView() {
            }
        });

        // Builds a resource path for the post_eva_add icon from a string-resource prefix, the
        // package name and the mipmap id; the grid loads it like any other picture path.
        plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName + "/mipmap/" + R.mipmap.post_eva_add;

        mBannerSelectPath.add(plusPath);

        tvCommit.setOnClickListener(this);
    }

    // 权限验证
    private void checkPmsExternalStorageDeatil() {
        XXPermissions.with(LiuYanFra.this)
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    // The picker is opened only from this grant callback.
                    public void onGranted(List<String> permissions, boolean all) {
                        pmsExternalStorageSuccess();
                    }
                });
    }

    // 获取权限成功
    public void pmsExternalStorageSuccess() {
        ImagePicker.pick(act,
                SelectMimeType.ofImage(),
                new ImageCropEngine(),
                selectionModel -> {
                    // Limits a single pick to the remaining slots, so the grid never holds more
                    // than IMAGE_SIZE pictures.
                    selectionModel.setMaxSelectNum(select_number);
                    selectionModel.setMinSelectNum(1);
                    selectionModel.setImageSpanCount(3);
                    selectionModel.isDisplayCamera(false);
                    return null;
                },
                result -> {
                    handlePickDataResult(result);
                    return null;
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 103 is taken to mean the camera could not be used, and a hint is shown.
        if (resultCode == 103) {
            ToastUtil.show("请检查相机权限~");
        }
    }

    // 数据结果
    private void handlePickDataResult(ArrayList<LocalMedia> result) {
        ArrayList<String> images = new ArrayList<>();
        selectList = result;
        for (int i = 0; i < selectList.size(); i++) {
            // Above API 28 (P) getPath is always used; on older versions getRealPath is the
            // fallback when getPath is empty.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                images.add(selectList.get(i).getPath());
            } else {
                if (StringUtil.isEmpty(selectList.get(i).getPath())) {
                    images.add(selectList.get(i).getRealPath());
                } else {
                    images.add(selectList.get(i).getPath());
                }
            }
        }

        if (images.isEmpty()) {
            return;
        }
        // Only the first path is checked; if that file is missing, the whole pick is ignored and
        // the grid is left unchanged.
        if (!(new File(images.get(0)).exists())) {
            return;
        }

        // The plus tile is taken off before the new paths are appended and put back after them, so
        // it stays last.
        mBannerSelectPath.remove(mBannerSelectPath.size() - 1);
        mBannerSelectPath.addAll(images);

        //上传图片 (only the new ones; the earlier ones are uploaded already)
        uploadImage(images);
        mBannerSelectPath.add(plusPath);

        Log.i(TAG, "onSuccess:------- " + mBannerSelectPath);
        // Recomputed after the plus tile is back: 2 old pictures plus 3 new ones give size 6, so 6
        // - 5 = 1 slot is left.
        select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
        postArticleImgAdapter.notifyDataSetChanged();
    }

    ///图片集
    PostArticleImgAdapter postArticleImgAdapter;
    String plusPath;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Starts out null and collects the uploaded URLs, each followed by '|'; it is sent as the
     * "image" field.
     */
    private String carousel;

    //图片上传
    private void uploadImage(List<String> path) {
        for (int i = 0; i < path.size(); i++) {
            // Removes entries that contain the plus-tile prefix so that the icon is never
            // compressed or uploaded.
            if (path.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                path.remove(i);
            }
        }

        List<File> files = new ArrayList<>();
        // The copy is what the worker thread compresses and what dropUnsent later removes from the
        // grid.
        ArrayList<String> images = new ArrayList<>(path);
        new Thread(() -> {
            try {
                // Compression runs on this worker thread, off the main thread; the upload is posted
                // back to the main thread.
                files.addAll(Luban.with(mContext).load(images).get());
            } catch (IOException e) {
                // A failed compression leaves files empty, which the UI-thread check below treats
                // as failure.
                e.printStackTrace();
            }
            act.runOnUiThread(() -> {
                // Stops if the view was destroyed while compression ran, so the grid and adapter
                // are not touched.
                if (getView() == null) return;
                // A failed compression leaves no file: the pictures are taken off, as for a failed
                // upload.
                if (ListUtil.isEmpty(files)) {
                    ToastUtil.show("图片压缩失败");
                    dropUnsent(images);
                    return;
                }
                Map<String, List<File>> params = new HashMap<>();
                params.put("file", files);

                mOkHttpHelper.post_file(mContext, Url.uploadFile, params, new SpotsCallBack<ResultBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        for (int i = 0; i < resultBean.urls.size(); i++) {
                            // carousel starts null, so the first append puts the text "null" in
                            // front; the replaceAll below removes it.
                            carousel += resultBean.urls.get(i) + "|";
                            // URLs are appended in the order the server returns them.
                            imagelist.add(resultBean.urls.get(i));
                        }
                        carousel = carousel.replaceAll("null", "");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        super.onFailure(request, e);
                        dropUnsent(images);
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        dropUnsent(images);
                    }
                });
            });
        }).start();
    }

    /**
     * Takes pictures whose upload failed off the grid, so that every picture shown is sent.
     */
    private void dropUnsent(List<String> images) {
        // Removes every grid entry equal to any of the given paths; the plus tile is not among
        // them, so it stays.
        mBannerSelectPath.removeAll(images);
        select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
        postArticleImgAdapter.notifyDataSetChanged();
    }

    private void refundNegotiate() {
        Map<String, Object> params = new HashMap<>();
        // sid is the logged-in user's id and oid is the order id from the fragment arguments.
        params.put("sid", userId);
        params.put("oid", oid);
        params.put("content", etExplain.getText().toString());
        // Null if no upload has succeeded yet; otherwise a '|'-terminated list such as "u1|u2|".
        params.put("image", carousel);
        mOkHttpHelper.post_json(getContext(), Url.refundNegotiate, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Shows a toast and closes the host activity only after the server accepts the
                // message.
                ToastUtil.show("留言成功");
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "留言";
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCommit:
                // Text is required, but pictures are optional; an empty message stops here with a
                // hint.
                if (StringUtil.isEmpty(etExplain.getText().toString())) {
                    ToastUtil.show("请输入留言内容");
                    return;
                }
                refundNegotiate();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife view fields once the view hierarchy is gone.
        unbinder.unbind();
    }
}
