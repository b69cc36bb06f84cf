/*
 * Collects a written reason and up to six photos for an order, then posts them to the refund
 * endpoint. The grid list mBannerSelectPath holds local photo paths with a plus tile entry kept
 * last; picks go in before it, and deletions and failed uploads take photos out. Each pick
 * re-sends every grid photo: compression runs on a worker thread and the upload starts from the
 * main thread. The returned URLs replace returnImageList and are joined with "|" into faImageUrls,
 * which the OK button sends with the reason.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hys.utils.AppUtils;
import com.luck.picture.lib.config.PictureMimeType;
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
import com.dorrivik.sqtg.utils.StringUtils;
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

/**
 * <pre>
 *     @desc : 退款留言
 * </pre>
 */
public class TuiKuanLiuYanFragment extends TitleFragment implements View.OnClickListener {
    
    private EditText etReason;
    private RecyclerView rcvImg;
    private TextView okID;
    private String orderId;

    private LinearLayout ll_ll;

    private ItemTouchHelper itemTouchHelper;
    PostArticleImgAdapter postArticleImgAdapter;

    private String carousel;
    private String video;
    private String pinkage="1";
    private String DeatileImage;
    /**
     * Local paths shown in the grid, with plusPath as the last entry; the adapter is built on this
     * same list.
     */
    private ArrayList<String> mBannerSelectPath = new ArrayList<>();
    private ArrayList<String> imagelist = new ArrayList<>();
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Photos the picker still allows; set to IMAGE_SIZE minus the photos in the grid after each
     * change.
     */
    private int select_number = IMAGE_SIZE;
    public static final int IMAGE_SIZE = 6;//最大选择图片数目
    private static final int REQUEST_IMAGE = 2;
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * URLs joined with "|"; this stays null until an upload succeeds and is sent as it stands.
     */
    private String faImageUrls;
    private List<String> lable = new ArrayList<>();
    private String goodsClassifyId;
    private String goodsCategory3Id;
    private String imageType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, from the container's context.
        View view = View.inflate(container.getContext(), R.layout.tuikuanliuyanfragment_layout, null);
        etReason = view.findViewById(R.id.edit1);
        rcvImg = view.findViewById(R.id.rcv_img);
        okID = view.findViewById(R.id.okID);
        okID.setOnClickListener(this);


        // The fragment needs an arguments Bundle carrying orderId, which is sent as oid on submit.
        orderId = getArguments().getString("orderId");
        postArticleImgAdapter = new PostArticleImgAdapter(mContext, mBannerSelectPath);


        rcvImg.setLayoutManager(new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL));
        rcvImg.setAdapter(postArticleImgAdapter);
        //初始化ItemTouchHelper，拖动和松开交给callBack处理，
        MyCallBack myCallBack = new MyCallBack(postArticleImgAdapter,mBannerSelectPath,mBannerSelectPath);
        itemTouchHelper = new ItemTouchHelper(myCallBack);
        itemTouchHelper.attachToRecyclerView(rcvImg);
        //adapter内部删除的点击回调
        postArticleImgAdapter.setOnItemClickListener(new PostArticleImgAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                mBannerSelectPath.remove(position);
                // Its uploaded URL goes too; returnImageList holds the URLs in grid order.
                if (position < returnImageList.size()) returnImageList.remove(position);
                faImageUrls = StringUtils.listToString3(returnImageList, "|");
                postArticleImgAdapter.notifyDataSetChanged();
                // With [p1, p2, plus] left, select_number becomes 6 - 2 = 4.
                select_number =  IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                Log.i(TAG, "delImageAtPostion: " + imagelist);
                Log.i(TAG, "onClick: " + imagelist.size());
            }
            @Override
            public void Onbig(int position) {
                imageType = "1";

                // Both branches open the same picker, limited to select_number.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorageDeatil();
                } else {
                    pmsExternalStorageSuccess();
                }
            }


        });

        rcvImg.addOnItemTouchListener(new OnRecyclerItemClickListener(rcvImg){

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                int layoutPosition = vh.getLayoutPosition();
                // The last position is the plus tile, which is never dragged.
                if( layoutPosition != mBannerSelectPath.size()-1){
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
            public void dragState(boolean start) {
            }

            @Override
            public void clearView() {
            }


        });
        // Built from a string resource prefix, the package name and a mipmap id; uploadImage spots
        // it by that prefix.
        plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName + "/mipmap/" + R.mipmap.icon_plus_im;
        // Added once, so the grid starts with only the plus tile.
        mBannerSelectPath.add(plusPath);
        return view;
    }


    /**
     * Both branches do the same work. Nothing is added unless the first picked path exists as a
     * file, or when getMimeType yields SelectMimeType.TYPE_VIDEO.
     */
    private void handlePickDataResult(ArrayList<LocalMedia> result) {
        List<String> list = new ArrayList<>();
        this.selectList = result;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            for (int i = 0; i < selectList.size(); i++) {
                list.add(selectList.get(i).getPath());
            }

            // Only the first path is checked for existence; an empty pick or a missing first file
            // leaves the grid as it was.
            if (list != null && !list.isEmpty() && new File(list.get(0)).exists()) {
                mediaType = PictureMimeType.getMimeType(selectList.get(0).getMimeType());
                // mediaType comes from the first item alone; for a video the method returns before
                // the grid changes.
                if (mediaType == SelectMimeType.TYPE_VIDEO) {
                    return;
                }
                // The plus tile comes off first so the new paths land before it, and it is put
                // back after.
                mBannerSelectPath.remove(mBannerSelectPath.size() - 1);
                mBannerSelectPath.addAll(list);
                // uploadImage copies the list before returning, so the plus tile added next is not
                // uploaded.
                uploadImage(mBannerSelectPath);
                mBannerSelectPath.add(plusPath);
                Log.i(TAG, "onSuccess:------- " + mBannerSelectPath);
                // With 2 old and 3 new photos the list holds 6 with the plus tile, so
                // select_number = 6 - 5 = 1.
                select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                postArticleImgAdapter.notifyDataSetChanged();
            }
        }else {
            // Same steps as the branch above.
            for (int i = 0; i < selectList.size(); i++) {
                list.add(selectList.get(i).getPath());
            }

            if (list != null && !list.isEmpty() && new File(list.get(0)).exists()) {
                mediaType = PictureMimeType.getMimeType(selectList.get(0).getMimeType());
                if (mediaType == SelectMimeType.TYPE_VIDEO) {
                    return;
                }
                mBannerSelectPath.remove(mBannerSelectPath.size() - 1);
                mBannerSelectPath.addAll(list);
                uploadImage(mBannerSelectPath);
                mBannerSelectPath.add(plusPath);
                Log.i(TAG, "onSuccess:------- " + mBannerSelectPath);
                select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                postArticleImgAdapter.notifyDataSetChanged();
            }
        }
    }

    String plusPath;
    /**
     * Media type of the first item of the last pick, compared with SelectMimeType.TYPE_VIDEO.
     */
    int mediaType;

    private void uploadImage(List<String> list) {
        // Entries containing the plus prefix are removed from the caller's list in place.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).contains(getString(R.string.glide_plus_icon_string))) list.remove(i);
        }
        List<String> paths = new ArrayList<>();
        List<File> listFile = new ArrayList<>();
        // The copy lets the worker thread read a fixed list while the grid list keeps changing on
        // the main thread.
        paths.addAll(list);
        new Thread(() -> {
            try {
                // Luban's get() compresses synchronously, so it runs on this worker thread, off the
                // main thread; the upload is posted back to the main thread.
                listFile.addAll(Luban.with(mContext).load(paths).get());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The upload and any grid change run on the main thread.
            act.runOnUiThread(() -> {
                // The view may be gone by the time compression ends; nothing is touched then.
                if (getView() == null) return;
                // A failed compression leaves no file: the new photos are taken off, as for a
                // failed upload.
                if (ListUtil.isEmpty(listFile)) {
                    ToastUtil.show("图片压缩失败");
                    dropUnsent();
                    return;
                }
                Map<String, List<File>> map = new HashMap<>();
                map.put("file", listFile);
                mOkHttpHelper.post_file(mContext, Url.uploadFile, map, new SpotsCallBack<ResultBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ResultBean info) {
                        // Every grid photo was sent, so the URLs replace the list rather than
                        // extend it, in response order.
                        returnImageList.clear();
                        returnImageList.addAll(info.urls);
                        //路径
                        faImageUrls = StringUtils.listToString3(returnImageList, "|");
                        Log.i(TAG, "onSuccess: 上传的图片路径是---" + faImageUrls);

                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        super.onFailure(request, e);
                        // Failure and error both take the photos without a URL off the grid.
                        dropUnsent();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        dropUnsent();
                    }
                });
            });
        }).start();
    }

    /**
     * Takes the photos that no upload carried (those past returnImageList, before the plus tile)
     * off the grid, so that every photo shown is sent.
     */
    private void dropUnsent() {
        // Relies on the plus tile being last: with [p1, p2, p3, plus] and one URL it clears p2 and
        // p3, leaving [p1, plus] and select_number 5.
        mBannerSelectPath.subList(Math.min(returnImageList.size(), mBannerSelectPath.size() - 1), mBannerSelectPath.size() - 1).clear();
        postArticleImgAdapter.notifyDataSetChanged();
        select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
    }






    /**
     * URLs of the last successful upload; index i belongs to grid photo i.
     */
    private ArrayList<String> returnImageList = new ArrayList<>();


    /**
     * Opens the image picker with three columns, the camera allowed and select_number as its
     * maximum.
     */
    public void pmsExternalStorageSuccess() {
        ImagePicker.pick(act, SelectMimeType.ofImage(),
                new ImageCropEngine(),
                model -> {
                    model.setMaxSelectNum(select_number);
                    model.setMinSelectNum(1);
                    model.setImageSpanCount(3);
                    model.isDisplayCamera(true);
                    return null;
                },
                list -> {
                    handlePickDataResult(list);
                    return null;
                });
    }

    /**
     * Same picker call as pmsExternalStorageSuccess.
     */
    private void checkPmsExternalStorageDeatil() {

        ImagePicker.pick(act, SelectMimeType.ofImage(),
                new ImageCropEngine(),
                model -> {
                    model.setMaxSelectNum(select_number);
                    model.setMinSelectNum(1);
                    model.setImageSpanCount(3);
                    model.isDisplayCamera(true);
                    return null;
                },
                list -> {
                    handlePickDataResult(list);
                    return null;
                });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.okID) {
            // The trimmed reason must be non-empty; photos are optional, so faImageUrls can still
            // be null.
            if(TextUtils.isEmpty(etReason.getText().toString().trim())){
                ToastUtil.show("情况说明不能为空");
                return;
            }
            refundRefuseTake(etReason.getText().toString().trim(),faImageUrls);
        }
    }

    private void refundRefuseTake(String shopRefuseTakeReason, String shopRefuseTakeImages) {
        // Sent as JSON: oid from the arguments, sid from userId, the reason and the "|"-joined
        // URLs.
        Map<String, Object> map = new HashMap<>();
        map.put("oid", orderId);
        map.put("sid", userId);
        map.put("shopRefuseTakeReason", shopRefuseTakeReason);
        map.put("shopRefuseTakeImages", shopRefuseTakeImages);
        mOkHttpHelper.post_json(getContext(), Url.refundRefuseTake, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The screen closes only on success; onError leaves it open with its input.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private static final String TAG = "TuiKuanLiuYanFragment";


    @Override
    public String getTitleName() {
        return "退货留言";
    }

}
