/*
 * Builds the form for adding a new product or editing an existing one, and posts it either as a
 * published product or as a saved draft. The gid argument picks the start: with no gid the saved
 * draft is loaded, otherwise the product detail is loaded, and either response fills the fields
 * and then loads the category tree and the classification list that feed four chained spinners.
 * Tags, specifications, carousel images, the video, the detail image and the detail HTML each live
 * in fields, and every upload callback writes the returned URL back into those fields. saveGoods
 * and putGoodsBufferData then read all of those fields into one parameter map. mBannerSelectPath
 * is shared with the carousel adapter and holds a plus tile beside the image URLs, and
 * dataSpecification is shared with the specification adapter, so both lists must be changed in
 * place and followed by a notify call.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.hys.utils.AppUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.bean.AttributesBean;
import com.dorrivik.sqtg.bean.ChildrenBean;
import com.dorrivik.sqtg.bean.DataListBean;
import com.dorrivik.sqtg.bean.ImageItem;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.bean.SpecificationBean;
import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.http.BaseCallback;
import com.dorrivik.sqtg.http.SpotsCallBack;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.imageloader.ImageCropEngine;
import com.dorrivik.sqtg.imageloader.ImagePicker;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.ui.fragment.adapter.Add_commodityAdapter;
import com.dorrivik.sqtg.ui.fragment.adapter.CarAdapter;
import com.dorrivik.sqtg.ui.fragment.adapter.PostArticleImgAdapter;
import com.dorrivik.sqtg.utils.ListUtil;
import com.dorrivik.sqtg.utils.MyCallBack;
import com.dorrivik.sqtg.utils.OnRecyclerItemClickListener;
import com.dorrivik.sqtg.utils.SharePrefUtil;
import com.dorrivik.sqtg.utils.StringUtil;
import com.dorrivik.sqtg.utils.ToastUtil;
import com.dorrivik.sqtg.utils.VideoUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * 添加商品
 */
public class Add_commodityFra extends TitleFragment implements View.OnClickListener {

    private static final String TAG = "Add_commodityFra";
    Unbinder unbinder;
    @BindView(R.id.nsClassifyOne)
    Spinner nsClassifyOne;
    @BindView(R.id.nsClassifyTwo)
    Spinner nsClassifyTwo;
    @BindView(R.id.nsClassifyThree)
    Spinner nsClassifyThree;
    @BindView(R.id.nsClassifyCommodity)
    Spinner nsClassifyCommodity;
    @BindView(R.id.imNoPinkage)
    ImageView imNoPinkage;
    @BindView(R.id.imPinkage)
    ImageView imPinkage;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.imAddSpecification)
    ImageView imAddSpecification;
    @BindView(R.id.rcv_img)
    RecyclerView rcvImg;
    @BindView(R.id.tvBaocun)
    TextView tvBaocun;
    @BindView(R.id.etSort)
    EditText etSort;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.riImage)
    RoundedImageView riImage;
    @BindView(R.id.riVideo)
    RoundedImageView riVideo;
    @BindView(R.id.llSpecificationName)
    LinearLayout llSpecificationName;
    @BindView(R.id.flow)
    ChipGroup flow;
    @BindView(R.id.llAddDeatil)
    LinearLayout llAddDeatil;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.riCommodityImage)
    RoundedImageView riCommodityImage;
    @BindView(R.id.etCommodityDescribe)
    EditText etCommodityDescribe;
    @BindView(R.id.tvShangjia)
    TextView tvShangjia;
    @BindView(R.id.tvBianji)
    TextView tvBianji;

    @BindView(R.id.del)
    ImageView del;

    /**
     * Inflates the form and binds the annotated views before calling initView, because initView
     * reads and wires those views straight away.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_add_commodity, container, false);

        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private String imageList;
    /**
     * Full HTML document built around the editor's output in onActivityResult and loaded into
     * webView; the unwrapped text is kept separately in detail and beforehtml.
     */
    private String html;
    /**
     * Pipe-joined carousel URLs that grow as images load or upload, for example "a|b|". The field
     * starts null, which is why the concatenating code strips the text null afterwards. saveGoods
     * and putGoodsBufferData send a local string built from mBannerSelectPath, not this field.
     */
    private String carousel;
    /**
     * URL of the uploaded or loaded video, sent as the video parameter; the delete button sets it
     * to an empty string.
     */
    private String video;
    /**
     * Names of all available tags from goodsLabelList; lable holds the chosen subset, and
     * applyTagSelectedData renders one chip per entry here.
     */
    List<String> hot_list = new ArrayList<>();
    /**
     * The first spinner's position indexes straight into this list, so its order must match
     * dataOne.
     */
    List<DataListBean> resultBeans = new ArrayList<>();//分类总结果集
    /**
     * Second-level nodes of the selected first-level category; the second spinner's position
     * indexes into it, so it is refilled together with dataTow.
     */
    List<ChildrenBean> childrenBeans = new ArrayList<>();//二级分类结果集
    ArrayList<String> dataOne = new ArrayList<>();//一级分类名字
    /**
     * Names shown by the second spinner, cleared and refilled on each first-level selection.
     */
    ArrayList<String> dataTow = new ArrayList<>();
    /**
     * dataThree and dataThreeId are parallel lists: the same index gives a third-level name and
     * its id, and the third spinner reads the id by its position.
     */
    ArrayList<String> dataThree = new ArrayList<>();
    ArrayList<String> dataThreeId = new ArrayList<>();
    /**
     * dataClassifyCommodity and dataClassifyCommodityId are parallel in the same way for the
     * classification spinner.
     */
    ArrayList<String> dataClassifyCommodity = new ArrayList<>();
    ArrayList<String> dataClassifyCommodityId = new ArrayList<>();
    /**
     * The same list instance is handed to Add_commodityAdapter and later serialized with Gson as
     * the specs parameter, so it is only cleared and refilled, never replaced.
     */
    ArrayList<SpecificationBean> dataSpecification = new ArrayList<>();//商品规格结果集
    //上传图片
    PostArticleImgAdapter postArticleImgAdapter;
    /**
     * Carousel entries shown in rcvImg. Besides image URLs it holds plusPath, the add tile, which
     * the code strips before joining the list for sending and puts back afterwards.
     */
    private ArrayList<String> mBannerSelectPath = new ArrayList<>();
    private ArrayList<String> imagelist = new ArrayList<>();
    private List<LocalMedia> selectList = new ArrayList<>();
    int mediaType;
    /**
     * Maximum number of images the carousel picker may return: 8 minus the images already present.
     * With two images plus the tile the list has size 3, giving 8 - (3 - 1) = 6.
     */
    private int select_number = 8;
    /**
     * Rebuilt from mSelectPath on each detail-image pick.
     */
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    /**
     * Local paths of the most recent detail-image pick; each one is uploaded separately.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private LinearLayout ll_ll;
    private PopupWindow popupWindow;
    /**
     * Selected tag names, toggled by chip clicks and sent as the label parameter.
     */
    private List<String> lable = new ArrayList<>();
    /**
     * "1" when imPinkage is chosen and "0" for imNoPinkage; it starts at "1", and loaded data
     * changes it only when the server value is exactly one of those two strings.
     */
    private String pinkage = "1";
    public static final int IMAGE_SIZE = 10;
    private static final int REQUEST_IMAGE = 2;
    /**
     * Id of the chosen classification; set to the first row by goodsClassifyList and updated on
     * each spinner selection.
     */
    private String goodsClassifyId;
    /**
     * Id of the chosen third-level category; this is the only category id sent when saving.
     */
    private String goodsCategory3Id;
    /**
     * Product id taken from the arguments; empty means a new product, and it is passed unchanged
     * as gid to both save requests.
     */
    private String gid;
    private Add_commodityAdapter addCommodityAdapter;
    /**
     * Editor output kept as the body of the wrapped document in onActivityResult.
     */
    private String detail = "";
    /**
     * "1" routes picked images to the carousel and "2" to the detail image; handlePickDataResult
     * branches on it, so it is set before the picker opens.
     */
    private String imageType;
    /**
     * position1 to position4 are the default spinner rows found by name matching in
     * goodsCategoryList1 and goodsClassifyList1; they stay 0 when nothing matches, so the first
     * row is selected.
     */
    private int position1 = 0;
    private int position2 = 0;
    private int position3 = 0;
    private int position4 = 0;
    /**
     * Classification spinner row as a string, stored in preferences after a draft save.
     */
    private String fourpos;
    /**
     * Last URL returned for a detail image; it is shown in riCommodityImage.
     */
    private String DeatileImage;
    /**
     * Unwrapped detail HTML sent as the detail parameter; publishing is refused while it is empty.
     */
    private String beforehtml;
    private ItemTouchHelper itemTouchHelper;
    private ArrayList<DataListBean> listBeans;

    private void initView() {
        // The arguments bundle must be present; a missing or empty gid means add mode, anything
        // else is the product being edited.
        gid = getArguments().getString("gid");
        // Add mode restores the saved draft, edit mode loads the product; both callbacks go on to
        // load the category and classification lists themselves.
        if (StringUtil.isEmpty(gid)) {
            act.titleTv.setText("添加商品");
            llSpecificationName.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            //缓存
            getGoodsBufferData();
        } else {
            act.titleTv.setText("编辑商品");
            llSpecificationName.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            //接口调取
            goodsDetail();
        }

        // Runs in both modes. Because applyTagSelectedData rebuilds the chips from the current
        // hot_list and lable, it does not matter whether the tag list or the product's selected
        // tags arrive first.
        goodsLabelList();
        listBeans = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter works on dataSpecification itself, so the popup and the remove handler
        // change that list and then call notifyDataSetChanged.
        addCommodityAdapter = new Add_commodityAdapter(getContext(), dataSpecification);
        recyclerView.setAdapter(addCommodityAdapter);
        addCommodityAdapter.setOnItemClickListener(new Add_commodityAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                //点击规格添加属性
                buildSpecPopup("1", position, "", "");
                ll_ll.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.activity_translate_in));
                popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void OnRemoveClickListener(int position) {
                // Removal steps back one level at a time: with attributes [red, blue], the first
                // click drops blue, the second drops red, and the third, finding an empty or null
                // list, drops the whole specification.
                if (dataSpecification.get(position).getAttributes() != null) {
                    if (dataSpecification.get(position).getAttributes().size() == 0) {
                        dataSpecification.remove(position);
                    } else {
                        dataSpecification.get(position).getAttributes().remove(dataSpecification.get(position).getAttributes().size() - 1);
                    }
                } else {
                    dataSpecification.remove(position);
                }
                addCommodityAdapter.notifyDataSetChanged();
            }

            // Passes the tapped attribute's current name to prefill the input and its index as a
            // string; any mode other than "0" or "1" makes the popup rename that attribute.
            @Override
            public void OnTagClickListener(int position, int tagPosition) {
                //点击属性编辑属性
                buildSpecPopup("2", position, dataSpecification.get(position).getAttributes().get(tagPosition).getName(), "" + tagPosition);
                ll_ll.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.activity_translate_in));
                popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            }
        });

        // The adapter shows mBannerSelectPath directly, so every add or remove below must be
        // followed by a notify call.
        postArticleImgAdapter = new PostArticleImgAdapter(mContext, mBannerSelectPath);
        rcvImg.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rcvImg.setAdapter(postArticleImgAdapter);
        MyCallBack myCallBack = new MyCallBack(postArticleImgAdapter, mBannerSelectPath, mBannerSelectPath);
        itemTouchHelper = new ItemTouchHelper(myCallBack);

        // Drags start only from the long-press handler below, which skips the last row.
        itemTouchHelper.attachToRecyclerView(rcvImg);
        postArticleImgAdapter.setOnItemClickListener(new PostArticleImgAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Deleting an image also removes any entry containing the android.resource scheme
                // and then appends a new plusPath, so the add tile ends up last. Example: [a, b,
                // tile] with a deleted becomes [b] and then [b, tile].
                mBannerSelectPath.remove(position);
                for (int i = 0; i < mBannerSelectPath.size(); i++) {
                    if (mBannerSelectPath.get(i).contains("android.resource://")) {
                        mBannerSelectPath.remove(i);
                    }
                }
                plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName + "/mipmap/" + R.mipmap.post_eva_add;
                mBannerSelectPath.add(plusPath);
                postArticleImgAdapter.notifyDataSetChanged();
                // Recounts the remaining quota after the deletion: [b, tile] has size 2, giving 8
                // - 1 = 7.
                select_number = 8 - (mBannerSelectPath.size() - 1);
                Log.i(TAG, "delImageAtPostion: " + imagelist);
                Log.i(TAG, "onClick: " + imagelist.size());
            }

            @Override
            public void Onbig(int position) {
                // Set before the picker opens so handlePickDataResult sends the result to the
                // carousel upload.
                imageType = "1";
                // On M and above this goes through checkPmsExternalStorageDeatil, which opens the
                // same image picker as pmsExternalStorageSuccess without a separate permission
                // request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorageDeatil();
                } else {
                    pmsExternalStorageSuccess();
                }
            }

        });


        rcvImg.addOnItemTouchListener(new OnRecyclerItemClickListener(rcvImg) {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                int position = vh.getLayoutPosition();
                // The last row is treated as the add tile and is never dragged, so it stays at the
                // end after reordering.
                if (position != mBannerSelectPath.size() - 1) {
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


        // Seeds the carousel with just the add tile, so a new form shows one tile and
        // select_number keeps its starting value of 8.
        plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName + "/mipmap/" + R.mipmap.post_eva_add;
        mBannerSelectPath.add(plusPath);

        // All of these views are handled by the switch in onClick.
        imPinkage.setOnClickListener(this);
        imNoPinkage.setOnClickListener(this);
        imAddSpecification.setOnClickListener(this);
        riVideo.setOnClickListener(this);
        riCommodityImage.setOnClickListener(this);
        tvBaocun.setOnClickListener(this);
        llAddDeatil.setOnClickListener(this);
        tvShangjia.setOnClickListener(this);
        del.setOnClickListener(this);
    }

    /**
     * Replaces all chips each time, so it can be called again whenever hot_list or lable changes
     * without leaving duplicate chips.
     */
    public synchronized void applyTagSelectedData() {
        flow.removeAllViews();

        int dp3 = requireContext().getResources().getDimensionPixelSize(R.dimen.dp_3);
        int dp5 = requireContext().getResources().getDimensionPixelSize(R.dimen.dp_5);

        for (int i = 0; i < hot_list.size(); i++) {
            String item = hot_list.get(i);
            TextView textView = new TextView(requireContext());
            textView.setElevation(0);
            textView.setText(item, TextView.BufferType.SPANNABLE);
            textView.setBackgroundResource(R.drawable.xuanzhongzhuangtai);
            // A chip starts selected when its text is already in lable, which restores a loaded
            // product's tags.
            textView.setSelected(lable.contains(item));
            textView.setSingleLine();
            textView.setPadding(dp5, dp3, dp5, dp3);
            // Toggles by text: a selected tag is removed from lable and deselected, an unselected
            // one is added and selected. Tags are not sent until a save request reads lable.
            textView.setOnClickListener(v -> {
                TextView tagView = (TextView) v;
                String newItem = tagView.getText().toString();
                if (lable.contains(newItem)) {
                    lable.remove(newItem);
                    tagView.setSelected(false);
                } else {
                    lable.add(newItem);
                    tagView.setSelected(true);
                }
            });
            flow.addView(textView, new ChipGroup.LayoutParams(
                    ChipGroup.LayoutParams.WRAP_CONTENT, ChipGroup.LayoutParams.WRAP_CONTENT));
        }
        // With no tags from the server the whole group is hidden.
        flow.setVisibility(hot_list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.del:
                // Clears only the stored URL and the preview; no request is sent, so the empty
                // video takes effect on the next save.
                video = "";
                del.setVisibility(View.GONE);
                // Loading an empty string makes Glide fall back to the add-picture image set as
                // placeholder and error.
                Glide.with(requireActivity()).load("").apply(new RequestOptions()
                                .error(R.mipmap.tianjiatupian)
                                .placeholder(R.mipmap.tianjiatupian))
                        .into(riVideo);
                break;
            case R.id.tvShangjia:
                // Publishing checks fields in order and stops at the first failure with a toast:
                // sort number, then name, then at least one specification for a new product, then
                // detail HTML.
                if (StringUtil.isEmpty(etSort.getText().toString())) {
                    ToastUtil.show("请输入商品序号");
                    return;
                }
                if (StringUtil.isEmpty(etName.getText().toString())) {
                    ToastUtil.show("请输入商品名称");
                    return;
                }
                // Only new products need a specification; an edited product may be saved with
                // none.
                if (StringUtil.isEmpty(gid)){
                    if (dataSpecification.size() < 1) {
                        ToastUtil.show("最少添加1个规格哦");
                        return;
                    }
                }

                if (StringUtil.isEmpty(beforehtml)) {
                    ToastUtil.show("请上传对商品的描述信息");
                    return;
                }
                saveGoods(gid);
                break;
            case R.id.tvBaocun:
                // Saves the form as a draft; the same fields are sent as when publishing, but
                // without the publish checks.
                putGoodsBufferData();
                break;
            case R.id.llAddDeatil:
                //添加详情文本
                ActivitySwitcher.startFrgForResult(act, TestHtmlFra.class, new Bundle(), 111);
                break;
            case R.id.riVideo:
                // Both branches open the single-video picker; on M and above it goes through
                // checkPmsExternalStorageVideo, which opens the same picker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorageVideo();
                } else {
                    pmsExternalStorageSuccessVideo();
                }
                break;
            case R.id.riCommodityImage:
                // Detail image mode; on M and above storage and camera permissions are requested
                // before the picker opens.
                imageType = "2";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorage();

                } else {
                    pmsExternalStorageSuccessCommiodity();
                }
                break;
            case R.id.imAddSpecification:
                // At most four specifications; with fewer, the add-spec popup opens in mode "0",
                // where the position argument is not used.
                if (dataSpecification.size() >= 4) {
                    ToastUtil.show("最多添加4个规格哦");
                    return;
                } else {
                    buildSpecPopup("0", 0, "", "");
                    ll_ll.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.activity_translate_in));
                    popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.imPinkage:
                // The two icons act as a radio pair: the chosen one gets the selected image and
                // pinkage is set to match.
                imPinkage.setImageResource(R.mipmap.xuanze_se);
                imNoPinkage.setImageResource(R.mipmap.xuanze);
                pinkage = "1";
                break;
            case R.id.imNoPinkage:
                imNoPinkage.setImageResource(R.mipmap.xuanze_se);
                imPinkage.setImageResource(R.mipmap.xuanze);
                pinkage = "0";
                break;
            default:
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "添加商品";
    }

    //一级二级三级
    private void goodsCategoryList() {
        // Loads the whole category tree with no preferred selection, so the spinners default to
        // the first entry at each level.
        Map<String, Object> params = new HashMap();
        params.put("sid", userId);
        mOkHttpHelper.post_json(getContext(), Url.goodsCategoryList, params,
                new SpotsCallBack<ResultBean>(getContext()) {

                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // resultBeans feeds the first spinner's listener, which indexes it by
                        // position.
                        resultBeans.addAll(resultBean.dataList);

                        dataOne.clear();
                        dataTow.clear();
                        dataThree.clear();
                        // Flattens all three levels into the name lists. The second and third
                        // lists are replaced as soon as the spinners report a selection, since
                        // each listener rebuilds them from the chosen branch.
                        for (int i = 0; i < resultBean.dataList.size(); i++) {
                            dataOne.add(resultBean.dataList.get(i).name);
                            for (int j = 0; j < resultBean.dataList.get(i).children.size(); j++) {
                                dataTow.add(resultBean.dataList.get(i).children.get(j).name);
                                for (int k = 0; k < resultBean.dataList.get(i).children.get(j).children.size(); k++) {
                                    dataThree.add(resultBean.dataList.get(i).children.get(j).children.get(k).name);
                                }
                            }
                        }
                        // Default category id is the first leaf of the first branch, so a save
                        // with untouched spinners still carries an id.
                        goodsCategory3Id = resultBean.dataList.get(0).children.get(0).children.get(0).id;
                        testSpinnerSelfOne();

                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }

    /**
     * Same load as goodsCategoryList, but also finds the rows whose names match the given category
     * path and stores them in position1 to position3 before the spinners are built.
     */
    private void goodsCategoryList1(AttributesBean goodsCategory1, AttributesBean goodsCategory2, AttributesBean goodsCategory3) {
        Map<String, Object> params = new HashMap();
        params.put("sid", userId);

        mOkHttpHelper.post_json(getContext(), Url.goodsCategoryList, params,
                new SpotsCallBack<ResultBean>(getContext()) {

                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        resultBeans.addAll(resultBean.dataList);

                        dataOne.clear();
                        dataTow.clear();
                        dataThree.clear();
                        for (int i = 0; i < resultBean.dataList.size(); i++) {
                            dataOne.add(resultBean.dataList.get(i).name);
                            for (int j = 0; j < resultBean.dataList.get(i).children.size(); j++) {
                                dataTow.add(resultBean.dataList.get(i).children.get(j).name);
                                for (int k = 0; k < resultBean.dataList.get(i).children.get(j).children.size(); k++) {
                                    dataThree.add(resultBean.dataList.get(i).children.get(j).children.get(k).name);
                                }
                            }
                            // Matching is by name and is nested: the second level is searched only
                            // inside the matched first-level branch and the third only inside the
                            // matched second. Example: path A, A2, A2b yields the index of A, of
                            // A2 within A, and of A2b within A2.
                            if (goodsCategory1.name.equals(resultBean.dataList.get(i).name)) {
                                position1 = i;
                                for (int j = 0; j < resultBean.dataList.get(i).children.size(); j++) {
                                    if (goodsCategory2.name.equals(resultBean.dataList.get(i).children.get(j).name)) {
                                        position2 = j;
                                        for (int k = 0; k < resultBean.dataList.get(i).children.get(j).children.size(); k++) {
                                            if (goodsCategory3.name.equals(resultBean.dataList.get(i).children.get(j).children.get(k).name)) {
                                                position3 = k;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        testSpinnerSelfOne();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }

    //分类商品
    private void goodsClassifyList() {
        Map<String, Object> params = new HashMap();
        // Requests the first page with an empty page size for the classification spinner.
        params.put("sid", userId);
        params.put("pageNo", "1");
        params.put("pageSize", "");
        mOkHttpHelper.post_json(getContext(), Url.goodsClassifyList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                dataClassifyCommodity.clear();
                dataClassifyCommodityId.clear();
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    dataClassifyCommodity.add(resultBean.dataList.get(i).name);
                    dataClassifyCommodityId.add(resultBean.dataList.get(i).id);
                }
                // Defaults the classification id to the first row until the spinner reports a
                // selection.
                goodsClassifyId = resultBean.dataList.get(0).id;
                testSpinnerSelfFour();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Like goodsClassifyList, but also records the row whose name equals the given classification
     * in position4; it leaves goodsClassifyId as the caller set it.
     */
    private void goodsClassifyList1(AttributesBean goodsClassify) {
        Map<String, Object> params = new HashMap();
        params.put("sid", userId);
        params.put("pageNo", "1");
        params.put("pageSize", "");
        mOkHttpHelper.post_json(getContext(), Url.goodsClassifyList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                dataClassifyCommodity.clear();
                dataClassifyCommodityId.clear();
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    dataClassifyCommodity.add(resultBean.dataList.get(i).name);
                    dataClassifyCommodityId.add(resultBean.dataList.get(i).id);
                    // If several rows share the name, the last one wins because the loop keeps
                    // overwriting position4.
                    if (goodsClassify.name.equals(resultBean.dataList.get(i).name)) {
                        position4 = i;
                    }
                }
                testSpinnerSelfFour();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    //标签
    private void goodsLabelList() {
        // Fetches every tag name; which ones are selected comes from lable.
        Map<String, Object> params = new HashMap();
        params.put("sid", userId);
        mOkHttpHelper.post_json(getContext(), Url.goodsLabelList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Cleared first so repeated loads do not duplicate chips.
                hot_list.clear();
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    hot_list.add(resultBean.dataList.get(i).name);
                }
                applyTagSelectedData();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    /**
     * Rebuilds the popup and reassigns popupWindow and ll_ll on every call. Callers must call
     * this before touching ll_ll or showing popupWindow, because those fields point at whatever
     * popup was built last. mode "0" adds a new spec, "1" appends an attribute to the spec at
     * position, and any other value renames attribute Integer.parseInt(id) of that spec.
     */
    @SuppressLint("SetTextI18n")
    public void buildSpecPopup(String mode, int position, String name, String id) {

        popupWindow = new PopupWindow(getActivity());
        View view = getLayoutInflater().inflate(R.layout.popup_cliassify, null);

        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        // A background drawable together with outside-touchable lets a tap outside the content
        // dismiss the popup; the window fills the screen with clipping off.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);

        ll_ll = view.findViewById(R.id.ll_ll);

        TextView confirm = view.findViewById(R.id.dialog_action_confirm);
        TextView cancle = view.findViewById(R.id.dialog_action_cancle);
        TextView titleName = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_context);
        EditText etName = view.findViewById(R.id.etName);
        // Prefilled with the attribute's current name when renaming, and empty in the other modes.
        etName.setText(name);
        if (mode.equals("0")) {
            titleName.setText("编辑规格");
            tvContent.setText("规格名称:");
            etName.setHint("请输入规格名称");
        } else {
            titleName.setText("编辑属性");
            tvContent.setText("属性名称:");
            etName.setHint("请输入属性名称");
        }
        confirm.setOnClickListener(v -> {
            //确定
            if (StringUtil.isEmpty(etName.getText().toString())) {
                if (mode.equals("0")) {
                    ToastUtil.show("请输入规格名称");
                } else {
                    ToastUtil.show("请输入属性名称");
                }
                return;
            } else {
                if (mode.equals("0")) {
                    // A new specification starts with an empty attribute list, so the remove
                    // handler will delete it on the first click.
                    SpecificationBean spec = new SpecificationBean();
                    SpecificationBean.AttributesBean attributesBean = new SpecificationBean.AttributesBean();
                    List<SpecificationBean.AttributesBean> attributes = new ArrayList<>();
                    spec.setName(etName.getText().toString());
                    spec.setAttributes(attributes);
                    dataSpecification.add(spec);
                } else if (mode.equals("1")) {
                    SpecificationBean.AttributesBean attributes = new SpecificationBean.AttributesBean();

                    // Specifications built from loaded data may have no attribute list, so one is
                    // created here on the first attribute.
                    if (dataSpecification.get(position).getAttributes() == null) {
                        List<SpecificationBean.AttributesBean> attributesBean = new ArrayList<>();
                        attributes.setName(etName.getText().toString());
                        attributesBean.add(attributes);
                        dataSpecification.get(position).setAttributes(attributesBean);
                    } else {
                        attributes.setName(etName.getText().toString());
                        dataSpecification.get(position).getAttributes().add(attributes);
                    }
                } else {
                    //编辑
                    dataSpecification.get(position).getAttributes().get(Integer.parseInt(id)).setName(etName.getText().toString());
                }
            }

            // Refreshes the list after any mode, then dismisses the popup and stops the slide-in
            // animation on its content.
            addCommodityAdapter.notifyDataSetChanged();

            popupWindow.dismiss();
            ll_ll.clearAnimation();
        });
        cancle.setOnClickListener(v -> {
            //取消
            popupWindow.dismiss();
            ll_ll.clearAnimation();
        });

    }

    //一级

    private void testSpinnerSelfOne() {

        // Each spinner gets a new CarAdapter over its name list, so reassigning the adapter picks
        // up the refilled data.
        nsClassifyOne.setAdapter(new CarAdapter(act, dataOne));
        nsClassifyOne.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected first-level row picks the branch: its children replace
                // childrenBeans and dataTow, and the second spinner is rebuilt from them.
                dataTow.clear();
                childrenBeans.clear();
                childrenBeans.addAll(resultBeans.get(position).children);
                for (int i = 0; i < resultBeans.get(position).children.size(); i++) {
                    dataTow.add(resultBeans.get(position).children.get(i).name);
                }
                testSpinnerSelfTwo();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //设置默认选择项
        if (dataOne.size() > position1) {
            // Applies the default row only when the list is long enough, so a stale position1 from
            // another tree cannot point past the end.
            nsClassifyOne.setSelection(position1, true);
        }
    }

    //二级
    private void testSpinnerSelfTwo() {

        nsClassifyTwo.setAdapter(new CarAdapter(act, dataTow));
        nsClassifyTwo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.i(TAG, "onItemSelected: " + position);
                dataThree.clear();
                dataThreeId.clear();
                // The selected second-level row fills the third-level names and ids, and the third
                // spinner is rebuilt from them.
                for (int i = 0; i < childrenBeans.get(position).children.size(); i++) {
                    dataThree.add(childrenBeans.get(position).children.get(i).name);
                    dataThreeId.add(childrenBeans.get(position).children.get(i).id);
                }
                testSpinnerSelfTree();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //设置默认选择项
        if (dataTow.size() > position2) {
            // Same bounds check as the first level, using position2.
            nsClassifyTwo.setSelection(position2, true);
        }

    }

    //三级
    private void testSpinnerSelfTree() {

        nsClassifyThree.setAdapter(new CarAdapter(act, dataThree));
        nsClassifyThree.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //获取当前值
                goodsCategory3Id = dataThreeId.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //设置默认选择项
        if (dataThree.size() > position3) {
            nsClassifyThree.setSelection(position3, true);
        }

    }

    //分类商品
    private void testSpinnerSelfFour() {

        nsClassifyCommodity.setAdapter(new CarAdapter(act, dataClassifyCommodity));
        nsClassifyCommodity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the row as a string for the draft-save preference and the matching id for
                // the request.
                fourpos = position + "";
                //获取当前值
                goodsClassifyId = dataClassifyCommodityId.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //设置默认选择项
        nsClassifyCommodity.setSelection(position4, true);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result code 103 shows the camera permission hint whatever the request code was.
        if (resultCode == 103) {
            ToastUtil.show("请检查相机权限~");
        }
        // Only the detail editor's reply is handled: request 111 from the llAddDeatil click with
        // result 222.
        if (requestCode == 111 && resultCode == 222) {
            html = intent.getStringExtra("html");
            // detail feeds the document body below, and beforehtml keeps the raw text that is sent
            // and that publishing requires to be non-empty.
            detail = html;
            Log.e(TAG, "onActivityResult: http  提交的富文本" + detail);
            Log.i(TAG, "onActivityResult:图片地址 ----------------" + imageList);

            beforehtml = html;
            // Wraps the fragment in a full HTML document with UTF-8 meta tags and a style sheet so
            // the preview renders with those fonts and margins.
            html = "<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">\n" +
                    "<html>\n" +
                    "<head>\n" +
                    "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n" +
                    "<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">\n" +
                    "<title></title>\n" +
                    "<meta name=\"Generator\" content=\"Cocoa HTML Writer\">\n" +
                    "<style type=\"text/css\">\n" +
                    "p.p1 {margin: 0.0px 0.0px 0.0px 0.0px; font: 16.0px '.PingFang SC'; color: #000000}\n" +
                    "p.p2 {margin: 0.0px 0.0px 0.0px 0.0px; font: 12.0px Helvetica}\n" +
                    "span.s1 {font-family: '.PingFangSC-Regular'; font-weight: normal; font-style: normal; font-size: 16.00pt}\n" +
                    "span.s2 {font-family: 'Helvetica'; font-weight: normal; font-style: normal; font-size: 12.00pt}\n" +
                    "</style>\n" +
                    "</head>\n" +
                    "<body>" + detail + "</body>\n" +
                    "</html>";


            // JavaScript is switched on before the content is loaded.
            webView.getSettings().setJavaScriptEnabled(true);
            html = html.replaceAll("&", "");
            html = html.replaceAll("\"", "\"");
            html = html.replaceAll("<", "<");
            html = html.replaceAll(">", ">");
            // Run in this order, the two replacements turn each <img into <img height="100%"
            // width="100%", because the second one matches the tag the first produced.
            html = html.replaceAll("<img", "<img width=\"100%\"");
            html = html.replaceAll("<img", "<img height=\"100%\"");
            // Content goes in as a string with no base URL, so only absolute links and image
            // sources resolve.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    /**
     * Turns a picker result into uploads. The first item decides everything: if its file exists,
     * its MIME type selects the video path or one of the two image paths chosen by imageType.
     * Returns true only when that item was a video.
     */
    private boolean handlePickDataResult(ArrayList<LocalMedia> list) {
        ArrayList<String> mPaths = new ArrayList<>();
        boolean isVideo = false;
        selectList = list;
        for (int i = 0; i < selectList.size(); i++) {
            // Above Android P the media path is used as is; on older versions the real path is
            // used when the path is empty.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                mPaths.add(selectList.get(i).getPath());
            } else {
                if (StringUtil.isEmpty(selectList.get(i).getPath())) {
                    mPaths.add(selectList.get(i).getRealPath());
                } else
                    mPaths.add(selectList.get(i).getPath());
            }
        }
        // An empty selection, or a first file that does not exist on disk, uploads nothing and
        // returns false.
        if (!mPaths.isEmpty()) {
            File file = new File(mPaths.get(0));
            if (file.exists()) {
                LocalMedia media = selectList.get(0);

                mediaType = PictureMimeType.getMimeType(media.getMimeType());
                if (mediaType == SelectMimeType.TYPE_VIDEO) {
                    //视频
                    //上传视频
                    uploadVideo(media.getPath());
                    // Besides uploading, a 720 by 1280 full-screen thumbnail is taken from the
                    // video and saved under the name video.
                    Bitmap videoThumbnail = VideoUtils.getInstance().getVideoThumbnail(media.getPath(), 720, 1280, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                    VideoUtils.getInstance().saveBitmap(videoThumbnail, "video");

                    isVideo = true;
                } else {
                    if (imageType.equals("1")) {//商品详情轮播图
                        //上传图片
                        uploadImage(mPaths);
                        Log.i(TAG, "onSuccess:------- " + mBannerSelectPath);
                        // The quota is reduced right away, before the upload returns. Example:
                        // list size 3 with 2 new picks gives 8 - 2 - 2 = 4.
                        select_number = 8 - (mBannerSelectPath.size() - 1) - mPaths.size();

                        postArticleImgAdapter.notifyDataSetChanged();
                    } else {//商品详情图片
                        // Detail images: the path list is rebuilt with the same version rule as
                        // above, each path becomes an ImageItem, and each is uploaded with its own
                        // request.
                        mSelectPath.clear();
                        for (int i = 0; i < selectList.size(); i++) {
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                mSelectPath.add(selectList.get(i).getPath());
                            } else {
                                if (StringUtil.isEmpty(selectList.get(i).getPath())) {
                                    mSelectPath.add(selectList.get(i).getRealPath());
                                } else
                                    mSelectPath.add(selectList.get(i).getPath());
                            }

                        }


                        //将选择的图片添加到集合
                        imagsPath.clear();
                        for (String path : mSelectPath) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.setThumbnailPath(path);
                            imagsPath.add(imageItem);
                        }

                        // One request per image; each success replaces riCommodityImage, so the
                        // image shown is from whichever request finishes last.
                        for (int i = 0; i < mSelectPath.size(); i++) {
                            uploadDeatilImage(mSelectPath.get(i));
                        }
                    }

                    isVideo = false;
                }
            }
        }

        return isVideo;
    }


    /**
     * 获取商品详情
     */
    private void goodsDetail() {
        // Loads the product being edited and fills every part of the form from the response, then
        // starts the category and classification loads that set the spinners.
        Map<String, Object> params = new HashMap<>();
        params.put("sid", userId);
        params.put("gid", gid);

        mOkHttpHelper.post_json(getContext(), Url.goodsDetail, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                tvBianji.setText("编辑商品详情");
                // Both ids are stored first so the saved values stay correct even before the
                // spinners report a selection.
                goodsClassifyId = resultBean.goodsClassify.id;
                goodsCategory3Id = resultBean.goodsCategory3.id;
                // With a saved category, the tree is loaded with that path so the spinners start
                // on it; otherwise the first entries are used.
                if (!StringUtil.isEmpty(goodsCategory3Id)) {
                    goodsCategoryList1(resultBean.goodsCategory1, resultBean.goodsCategory2, resultBean.goodsCategory3);
                } else {
                    goodsCategoryList();
                }
                if (!StringUtil.isEmpty(goodsClassifyId)) {
                    goodsClassifyList1(resultBean.goodsClassify);
                } else {
                    goodsClassifyList();
                }
                //标签
                lable.clear();
                // A null label list is read as no tags; applyTagSelectedData then marks the
                // matching chips.
                lable.addAll(resultBean.label == null ? Collections.emptyList() : resultBean.label);
                applyTagSelectedData();
                etSort.setText(resultBean.sort);
                etName.setText(resultBean.name);
                // Only "1" and "0" change the radio icons; any other value leaves the default
                // state.
                if (resultBean.pinkage.equals("1")) {
                    imPinkage.setImageResource(R.mipmap.xuanze_se);
                    imNoPinkage.setImageResource(R.mipmap.xuanze);
                    pinkage = "1";
                } else if (resultBean.pinkage.equals("0")) {
                    imPinkage.setImageResource(R.mipmap.xuanze);
                    imNoPinkage.setImageResource(R.mipmap.xuanze_se);
                    pinkage = "0";
                }
                // With a video URL, the preview and delete button are shown and video is set;
                // otherwise only the delete button is hidden.
                if (!StringUtil.isEmpty(resultBean.video)) {
                    del.setVisibility(View.VISIBLE);
                    Glide.with(Add_commodityFra.this.requireActivity()).load(resultBean.video).apply(new RequestOptions()
                                    .error(R.mipmap.ic_defaut)
                                    .placeholder(R.mipmap.ic_defaut))
                            .into(riVideo);
                    video = resultBean.video;
                } else {
                    del.setVisibility(View.GONE);
                }

                // The carousel field starts null, and concatenating null gives the text null, for
                // example "null" + "a|" = "nulla|", which the next step strips.
                for (int i = 0; i < resultBean.carousel.size(); i++) {
                    carousel += resultBean.carousel.get(i) + "|";
                }
                if (carousel != null) {
                    carousel = carousel.replaceAll("null", "");
                }
                // Server URLs are added to the list the carousel adapter shows, and the quota is
                // recomputed from the new size.
                if (resultBean.carousel.size() != 0) {
                    mBannerSelectPath.addAll(resultBean.carousel);
                    Log.i(TAG, "onSuccess:------- " + mBannerSelectPath);
                    select_number = 8 - (mBannerSelectPath.size() - 1);
                    postArticleImgAdapter.notifyDataSetChanged();
                }
                // The preview loads the server's detail page while the raw detail text becomes
                // beforehtml, so an edited product passes the detail check without reopening the
                // editor.
                webSetting(resultBean.detailUrl);
                beforehtml = resultBean.detail;

                // Specifications are rebuilt into fresh beans in the list the adapter already
                // holds.
                dataSpecification.clear();
                for (int i = 0; i < resultBean.specs.size(); i++) {
                    SpecificationBean spec = new SpecificationBean();
                    List<SpecificationBean.AttributesBean> attributesBeans = new ArrayList<>();

                    dataSpecification.add(spec);
                    dataSpecification.get(i).setName(resultBean.specs.get(i).name);
                    for (int j = 0; j < resultBean.specs.get(i).attributes.size(); j++) {
                        attributesBeans.add(new SpecificationBean.AttributesBean());
                        // setAttributes is called inside the inner loop, so a specification with
                        // no attributes never gets a list here; the null checks in the remove
                        // handler and in popup mode "1" cover that case.
                        dataSpecification.get(i).setAttributes(attributesBeans);
                        dataSpecification.get(i).getAttributes().get(j).setName(resultBean.specs.get(i).attributes.get(j).name);
                    }
                }
                addCommodityAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 获取缓存数据
     */
    private void getGoodsBufferData() {
        // Restores the draft saved by putGoodsBufferData; a state of "0" means there is none.
        Map<String, Object> params = new HashMap<>();
        params.put("sid", userId);

        mOkHttpHelper.post_json(getContext(), Url.getGoodsBufferData, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // With a draft, the form is filled much as goodsDetail does it, except tags are
                // not restored and the detail is rendered locally instead of by URL.
                if (!resultBean.state.equals("0")) {
                    goodsClassifyId = resultBean.goodsClassify.id;
                    etSort.setText(resultBean.sort);
                    etName.setText(resultBean.name);

                    goodsCategory3Id = resultBean.goodsCategory3.id;
                    if (!StringUtil.isEmpty(goodsCategory3Id)) {
                        goodsCategoryList1(resultBean.goodsCategory1, resultBean.goodsCategory2, resultBean.goodsCategory3);
                    } else {
                        goodsCategoryList();
                    }
                    if (!StringUtil.isEmpty(goodsClassifyId)) {
                        goodsClassifyList1(resultBean.goodsClassify);
                    } else {
                        goodsClassifyList();
                    }
                    if (resultBean.pinkage.equals("1")) {
                        imPinkage.setImageResource(R.mipmap.xuanze_se);
                        imNoPinkage.setImageResource(R.mipmap.xuanze);
                        pinkage = "1";
                    } else if (resultBean.pinkage.equals("0")) {
                        imPinkage.setImageResource(R.mipmap.xuanze);
                        imNoPinkage.setImageResource(R.mipmap.xuanze_se);
                        pinkage = "0";
                    }
                    if (!StringUtil.isEmpty(resultBean.video)) {
                        del.setVisibility(View.VISIBLE);
                        Glide.with(Add_commodityFra.this.requireActivity()).load(resultBean.video).apply(new RequestOptions()
                                        .error(R.mipmap.ic_defaut)
                                        .placeholder(R.mipmap.ic_defaut))
                                .into(riVideo);
                        video = resultBean.video;
                    } else {
                        del.setVisibility(View.GONE);
                    }
                    // Each URL is appended with a trailing bar, and any null text left by the
                    // field's initial null is removed.
                    if (resultBean.carousel.size() != 0) {
                        for (int i = 0; i < resultBean.carousel.size(); i++) {
                            carousel += resultBean.carousel.get(i) + "|";
                        }
                        carousel = carousel.replaceAll("null", "");
                    }
                    if (resultBean.carousel.size() != 0) {
                        mBannerSelectPath.addAll(resultBean.carousel);
                        Log.i(TAG, "onSuccess:------- " + mBannerSelectPath);
                        select_number = 8 - (mBannerSelectPath.size() - 1);
                        postArticleImgAdapter.notifyDataSetChanged();
                    }
                    // beforehtml keeps the raw draft text; the same wrapping and image attribute
                    // replacements as in onActivityResult are then applied to the copy shown in
                    // webView.
                    beforehtml = resultBean.detail;
                    resultBean.detail = "<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">\n" +
                            "<html>\n" +
                            "<head>\n" +
                            "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n" +
                            "<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">\n" +
                            "<title></title>\n" +
                            "<meta name=\"Generator\" content=\"Cocoa HTML Writer\">\n" +
                            "<style type=\"text/css\">\n" +
                            "p.p1 {margin: 0.0px 0.0px 0.0px 0.0px; font: 16.0px '.PingFang SC'; color: #000000}\n" +
                            "p.p2 {margin: 0.0px 0.0px 0.0px 0.0px; font: 12.0px Helvetica}\n" +
                            "span.s1 {font-family: '.PingFangSC-Regular'; font-weight: normal; font-style: normal; font-size: 16.00pt}\n" +
                            "span.s2 {font-family: 'Helvetica'; font-weight: normal; font-style: normal; font-size: 12.00pt}\n" +
                            "</style>\n" +
                            "</head>\n" +
                            "<body>" + resultBean.detail + "</body>\n" +
                            "</html>";
                    webView.getSettings().setJavaScriptEnabled(true);
                    resultBean.detail = resultBean.detail.replaceAll("&", "");
                    resultBean.detail = resultBean.detail.replaceAll("\"", "\"");
                    resultBean.detail = resultBean.detail.replaceAll("<", "<");
                    resultBean.detail = resultBean.detail.replaceAll(">", ">");
                    resultBean.detail = resultBean.detail.replaceAll("<img", "<img width=\"100%\"");
                    resultBean.detail = resultBean.detail.replaceAll("<img", "<img height=\"100%\"");
                    webView.loadDataWithBaseURL(null, resultBean.detail, "text/html", "utf-8", null);
                    // Rebuilt exactly as in goodsDetail, including the case where an
                    // attribute-less specification gets no list.
                    dataSpecification.clear();
                    for (int i = 0; i < resultBean.specs.size(); i++) {
                        SpecificationBean spec = new SpecificationBean();
                        List<SpecificationBean.AttributesBean> attributesBeans = new ArrayList<>();

                        dataSpecification.add(spec);
                        dataSpecification.get(i).setName(resultBean.specs.get(i).name);
                        for (int j = 0; j < resultBean.specs.get(i).attributes.size(); j++) {
                            attributesBeans.add(new SpecificationBean.AttributesBean());
                            dataSpecification.get(i).setAttributes(attributesBeans);
                            dataSpecification.get(i).getAttributes().get(j).setName(resultBean.specs.get(i).attributes.get(j).name);
                        }
                    }
                    addCommodityAdapter.notifyDataSetChanged();
                } else {
                    // Without a draft both lists load with their first entries as defaults.
                    goodsCategoryList();
                    goodsClassifyList();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 保存商品
     */
    private void saveGoods(String gid) {

        // The add tile is removed so only image entries are joined into the carousel string.
        for (int i = 0; i < mBannerSelectPath.size(); i++) {
            if (mBannerSelectPath.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                mBannerSelectPath.remove(i);
            }
        }

        String carousel = "";
        // Entries are joined with a trailing bar: [u1, u2] gives "u1|u2|".
        for (int i = 0; i < mBannerSelectPath.size(); i++) {
            carousel += mBannerSelectPath.get(i) + "|";
        }
        // An entry that was null would have been joined as the text null; this removes that text.
        carousel = carousel.replaceAll("null", "");
        // The tile comes back at once, so a form left open by a failed request can still add images.
        if (mBannerSelectPath.size() < 8) {
            mBannerSelectPath.add(plusPath);
            postArticleImgAdapter.notifyDataSetChanged();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("sid", userId);
        params.put("gid", gid);
        params.put("sort", etSort.getText().toString());
        params.put("goodsCategory3Id", goodsCategory3Id);
        params.put("goodsClassifyId", goodsClassifyId);
        params.put("name", etName.getText().toString());
        params.put("detail", beforehtml);
        params.put("pinkage", pinkage);
        params.put("video", video);
        params.put("carousel", carousel);
        // The tag list is put into the map as a List; how it is encoded is left to post_json.
        params.put("label", lable);
        // Specifications go as a JSON string of the beans' names and attributes.
        params.put("specs", new Gson().toJson(dataSpecification));

        mOkHttpHelper.post_json(getContext(), Url.saveGoods, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // On success the hosting activity is finished; on error nothing is shown and the
                // form stays open.
                ToastUtil.show("发布成功");
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 保存商品草稿
     */
    private void putGoodsBufferData() {

        // Same carousel preparation as saveGoods, except spaces are stripped from the joined
        // string instead of null text.
        for (int i = 0; i < mBannerSelectPath.size(); i++) {
            if (mBannerSelectPath.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                mBannerSelectPath.remove(i);
            }
        }

        String carousel = "";
        for (int i = 0; i < mBannerSelectPath.size(); i++) {
            carousel += mBannerSelectPath.get(i) + "|";
        }
        carousel = carousel.replaceAll(" ", "");
        if (mBannerSelectPath.size() < 8) {
            mBannerSelectPath.add(plusPath);
            postArticleImgAdapter.notifyDataSetChanged();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("sid", userId);
        params.put("gid", gid);
        params.put("sort", etSort.getText().toString());
        params.put("goodsCategory3Id", goodsCategory3Id);
        params.put("goodsClassifyId", goodsClassifyId);
        params.put("name", etName.getText().toString());
        params.put("detail", beforehtml);
        params.put("pinkage", pinkage);
        params.put("video", video);
        params.put("carousel", carousel);
        params.put("label", lable);
        params.put("specs", new Gson().toJson(dataSpecification));

        mOkHttpHelper.post_json(getContext(), Url.putGoodsBufferData, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Stores the classification row under the key testSpinnerSelfFour before showing
                // the toast and closing the screen.
                SharePrefUtil.saveString(mContext, "testSpinnerSelfFour", fourpos);
                ToastUtil.show("保存成功");
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    /**
     * Add-tile entry built from the glide_plus_icon_string resource, the package name and the add
     * icon's resource id; the code finds and removes the tile by that resource string.
     */
    String plusPath;//加号的路径

    /**
     * （文件）
     * 轮播图
     */
    private void uploadImage(List<String> Paths) {
        // Drops any add-tile entry from the paths before they are compressed and uploaded.
        for (int i = 0; i < Paths.size(); i++) {
            if (Paths.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                Paths.remove(i);
            }
        }
        List<String> mPaths = new ArrayList<>();
        List<File> files = new ArrayList<>();
        mPaths.addAll(Paths);
        try {
            // Luban compresses the images before upload. If it throws, files stays empty and no
            // file entry is put in the map.
            files.addAll(Luban.with(getContext()).load(mPaths).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, List<File>> map = new HashMap<>();
        if (!ListUtil.isEmpty(files)) {
            map.put("file", files);
        }
        mOkHttpHelper.post_file(mContext, Url.uploadFile, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // Each returned URL is appended to the carousel field and to the shown list.
                for (int i = 0; i < resultBean.urls.size(); i++) {
                    carousel += resultBean.urls.get(i) + "|";
                    mBannerSelectPath.add(resultBean.urls.get(i));
                }
                carousel = carousel.replaceAll("null", "");
                // The add tile is removed and put back only when the list holds at most 8 entries,
                // so a full carousel shows no tile. Example: [a, tile] plus b and c gives [a,
                // tile, b, c], then [a, b, c], then [a, b, c, tile]; with 8 images plus the tile
                // the size is 9 and the tile stays removed.
                if (mBannerSelectPath.size() > 8) {
                    for (int i = 0; i < mBannerSelectPath.size(); i++) {
                        if (mBannerSelectPath.get(i).contains("android.resource://")) {
                            mBannerSelectPath.remove(i);
                        }
                    }
                } else {
                    for (int i = 0; i < mBannerSelectPath.size(); i++) {
                        if (mBannerSelectPath.get(i).contains("android.resource://")) {
                            mBannerSelectPath.remove(i);
                        }
                    }

                    plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName + "/mipmap/" + R.mipmap.post_eva_add;
                    mBannerSelectPath.add(plusPath);
                }
                postArticleImgAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * （文件）
     * 视频
     */
    private void uploadVideo(String path) {
        // Uploads the single picked video uncompressed under the same file key.
        List<String> mPaths = new ArrayList<>();
        List<File> files = new ArrayList<>();
        mPaths.add(path);
        for (String mPath : mPaths) {
            files.add(new File(mPath));
        }
        Map<String, List<File>> map = new HashMap<>();
        if (!ListUtil.isEmpty(files)) {
            map.put("file", files);
        }

        mOkHttpHelper.post_file(mContext, Url.uploadFile, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // If several URLs come back, the last one becomes the video, and it is also shown
                // in riVideo.
                for (int i = 0; i < resultBean.urls.size(); i++) {
                    video = (resultBean.urls.get(i));
                }
                del.setVisibility(View.VISIBLE);
                Glide.with(Add_commodityFra.this.requireActivity()).load(video).apply(new RequestOptions()
                                .error(R.mipmap.ic_defaut)
                                .placeholder(R.mipmap.ic_defaut))
                        .into(riVideo);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    /**
     * （文件）
     * 商品详情图片
     */
    private void uploadDeatilImage(String path) {
        // Uploads one detail image per call; handlePickDataResult calls it once per picked path.
        List<String> mPaths = new ArrayList<>();
        List<File> files = new ArrayList<>();
        files.add(new File(path));
        Map<String, List<File>> map = new HashMap<>();
        if (!ListUtil.isEmpty(files)) {
            map.put("file", files);
        }

        mOkHttpHelper.post_file(mContext, Url.uploadFile, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The last returned URL becomes DeatileImage and is shown in riCommodityImage.
                for (int i = 0; i < resultBean.urls.size(); i++) {
                    DeatileImage = (resultBean.urls.get(i));
                }

                Glide.with(Add_commodityFra.this.requireActivity()).load(DeatileImage).apply(new RequestOptions()
                                .error(R.mipmap.ic_defaut)
                                .placeholder(R.mipmap.ic_defaut))
                        .into(riCommodityImage);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    private void checkPmsExternalStorage() {
        // When WRITE_EXTERNAL_STORAGE is among the granted permissions, the detail image picker is
        // started.
        XXPermissions.with(this).permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA").request((permissions, all) -> {
            if (permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                pmsExternalStorageSuccessCommiodity();
            }
        });
    }


    /**
     * Image picker for the carousel: up to select_number images, at least one, three columns,
     * camera shown, with cropping through ImageCropEngine.
     */
    private void checkPmsExternalStorageDeatil() {
        ImagePicker.pick(act,
                SelectMimeType.ofImage(),
                new ImageCropEngine(),
                it -> {
                    it.setMaxSelectNum(select_number);
                    it.setMinSelectNum(1);
                    it.setImageSpanCount(3);

                    it.isDisplayCamera(true);
                    return null;
                }, list -> {
                    handlePickDataResult(list);
                    return null;
                });
    }

    /**
     * Video picker: exactly one video, preview on, no camera tile, recording limited to 31
     * seconds, and no crop engine.
     */
    private void checkPmsExternalStorageVideo() {
        ImagePicker.pick(act,
                SelectMimeType.ofVideo(),
                null,
                it -> {
                    it.setMaxSelectNum(1);
                    it.setMinSelectNum(1);
                    it.setImageSpanCount(3);
                    it.isPreviewVideo(true);
                    it.isDisplayCamera(false);
                    it.setRecordVideoMaxSecond(31);
                    return null;
                }, list -> {
                    handlePickDataResult(list);
                    return null;
                });
    }

    /**
     * Same image picker settings as checkPmsExternalStorageDeatil, used on versions below M.
     */
    public void pmsExternalStorageSuccess() {

        ImagePicker.pick(act,
                SelectMimeType.ofImage(),
                new ImageCropEngine(),
                it -> {
                    it.setMaxSelectNum(select_number);
                    it.setMinSelectNum(1);
                    it.setImageSpanCount(3);

                    it.isDisplayCamera(true);
                    return null;
                }, list -> {
                    handlePickDataResult(list);
                    return null;
                });
    }

    /**
     * Same video picker settings as checkPmsExternalStorageVideo, used on versions below M.
     */
    public void pmsExternalStorageSuccessVideo() {
        ImagePicker.pick(act,
                SelectMimeType.ofVideo(),
                null,
                it -> {
                    it.setMaxSelectNum(1);
                    it.setMinSelectNum(1);
                    it.setImageSpanCount(3);
                    it.isPreviewVideo(true);
                    it.isDisplayCamera(false);
                    it.setRecordVideoMaxSecond(31);
                    return null;
                }, list -> {
                    handlePickDataResult(list);
                    return null;
                });
    }

    /**
     * Detail-image picker with the same settings as the carousel one; handlePickDataResult sends
     * its result to the detail path because imageType is "2".
     */
    public void pmsExternalStorageSuccessCommiodity() {
        ImagePicker.pick(act,
                SelectMimeType.ofImage(),
                new ImageCropEngine(),
                it -> {
                    it.setMaxSelectNum(select_number);
                    it.setMinSelectNum(1);
                    it.setImageSpanCount(3);

                    it.isDisplayCamera(true);
                    return null;
                }, list -> {
                    handlePickDataResult(list);
                    return null;
                });
    }

    /**
     * Shows the server's rendered detail page from detailUrl in webView and sets how it is
     * displayed.
     */
    private void webSetting(String detailUrl) {
        webView.loadUrl(detailUrl);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);  //支持js
        // Wide viewport with overview mode scales the page to the screen width, and single-column
        // layout fits the content to that width.
        webSettings.setUseWideViewPort(true);  //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        // Built-in zoom is on while the on-screen zoom controls are hidden and zoom support is
        // off.
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。
        webSettings.setSupportZoom(false); //不支持缩放
        DisplayMetrics metrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Zoom by screen density: HIGH and XHIGH and TV use FAR, MEDIUM uses MEDIUM, LOW uses
        // CLOSE, and any other density uses MEDIUM.
        int mDensity = metrics.densityDpi;
        if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

        } else if (mDensity == DisplayMetrics.DENSITY_LOW) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);

        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

        }
        // Setting a WebViewClient whose shouldOverrideUrlLoading returns the default false keeps
        // links loading inside this WebView rather than handing them to another app.
        webView.setWebViewClient(new WebViewClient() {                                      //重写WebViewClient里面的方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {                            //加载完成
                super.onPageFinished(view, url);

            }
        });
    }

}
