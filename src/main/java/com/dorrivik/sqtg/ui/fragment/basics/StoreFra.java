/*
 * Shows a shop's profile fetched from the server and lets the user switch into an edit mode to
 * change text fields, pick and upload images, choose an address and a category, replace the
 * rich-text details, and post everything back. On creation, initView locks the inputs and calls
 * getStoreInformation. Its success handler fills the views, caches image URLs and HTML in fields,
 * and calls shopCategoryList, which fills the category spinner and then wires it through spinner.
 * Image taps record imageType, go through the permission request and the picker, and uploadImage
 * stores the returned URL in the field that imageType selects. The submit button validates the
 * inputs, joins the identity card list and calls updateInfo, which sends the cached fields
 * together with the current text.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.kotlin.core.constant.AppConstants;
import com.dorrivik.kotlin.core.constant.AppReqConstants;
import com.dorrivik.kotlin.utils.app.AppRouteKt;
import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.actlink.NaviRightListener;
import com.dorrivik.sqtg.bean.ImageItem;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.http.BaseCallback;
import com.dorrivik.sqtg.http.SpotsCallBack;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.imageloader.ImagePicker;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.utils.ListUtil;
import com.dorrivik.sqtg.utils.StringUtil;
import com.dorrivik.sqtg.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.angmarch.views.NiceSpinner;

import top.zibin.luban.Luban;

/**
 * 店铺信息
 */

public class StoreFra extends TitleFragment implements NaviRightListener, View.OnClickListener {
    private static final String TAG = "StoreFra";
    Unbinder unbinder;
    @BindView(R.id.riLogo)
    RoundedImageView riLogo;
    @BindView(R.id.etShopName)
    EditText etShopName;
    @BindView(R.id.etShopClassify)
    NiceSpinner etShopClassify;
    @BindView(R.id.etLegalName)
    TextView etLegalName;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.llAddDeatil)
    LinearLayout llAddDeatil;
    @BindView(R.id.etDeatilSite)
    EditText etDeatilSite;
    @BindView(R.id.etIntro)
    EditText etIntro;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.riBeijing)
    RoundedImageView riBeijing;
    @BindView(R.id.riMessage)
    RoundedImageView riMessage;
    @BindView(R.id.riIdentityOne)
    RoundedImageView riIdentityOne;
    @BindView(R.id.riIdentityTwo)
    RoundedImageView riIdentityTwo;
    @BindView(R.id.riIdentityThree)
    RoundedImageView riIdentityThree;
    @BindView(R.id.riBusiness)
    RoundedImageView riBusiness;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.etshouhuoren)
    EditText etshouhuoren;
    @BindView(R.id.etdianhua)
    EditText etdianhua;
    @BindView(R.id.etdizhi)
    EditText etdizhi;
    @BindView(R.id.etbeizhu)
    EditText etbeizhu;
    @BindView(R.id.et_commission_rate)
    EditText etCommissionRate;
    @BindView(R.id.lb_intro)
    TextView lbIntro;
    @BindView(R.id.tvInputMessage)
    TextView tvInputMessage;//请输入简介
    /**
     * True while in edit mode. Only onRightClicked flips it, and the image taps and the details
     * tap do nothing while it is false.
     */
    private boolean select = false;
    /**
     * Rebuilt on every pick, with one ImageItem per chosen path stored as its thumbnail path.
     */
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    /**
     * Local paths of the latest picked images. handlePickDataResult clears it at the start of each
     * call.
     */
    private ArrayList<String> mSelectPath = new ArrayList<String>();
    private Boolean selecton = false;
    /**
     * Parallel to dataClassifyCommodityId: the name at index i belongs to the id at index i, so a
     * spinner position can be turned into an id.
     */
    ArrayList<String> dataClassifyCommodity = new ArrayList<>();//商品分类
    ArrayList<String> dataClassifyCommodityId = new ArrayList<>();//商品分类id
    private String imageList;
    /**
     * Built on submit by joining identityCardlist with "|". For example, ["a","b"] becomes "a|b"
     * and an empty list becomes "".
     */
    private String identityCard;
    private String businessLicense;
    private String introImages;
    private String logo;
    private String beijing;
    private String introContent;
    private String html;
    private String detail = "";
    private String poiName;
    private String provinceMe;
    private String cityMe;
    private String townMe;
    private String latMe;
    private String lonMe;
    private String addressMe;
    /**
     * Current details HTML. It starts as the server's introContent, is replaced by editor results,
     * must be non-empty before submit, and is sent as introContent.
     */
    private String beforehtml;
    /**
     * Category id sent as shopCategoryId. shopCategoryList sets it from the saved id or the first
     * entry, and the spinner listener replaces it on each selection.
     */
    private String goodsClassifyId;
    /**
     * Spinner index of the saved category id. If the id is not in the list, it keeps its previous
     * value, which starts at 0.
     */
    private int classifyPosition = 0;
    /**
     * Selects which slot the next upload fills: "0" logo, "1" to "3" identity card slots, "4"
     * business licence, "5" intro image, "6" background.
     */
    private String imageType;
    /**
     * Identity card image URLs in slot order. It is filled from the server and changed per slot by
     * uploadImage.
     */
    ArrayList<String> identityCardlist = new ArrayList<>();

    @Override
    public String getTitleName() {
        return "店铺信息";
    }

    @Override
    public String rightText() {
        return "编辑";
    }

    /**
     * Toggles between read-only and editable. Read-only sets every input to TYPE_NULL, hides
     * submit and the intro link, and disables the site picker. Editable restores text, number or
     * phone input types and flips the right-hand label to match. After a save, updateInfo calls
     * performClick on the same right-hand view.
     */
    @Override
    public void onRightClicked(View v) {
        if (select) {
            tvSite.setEnabled(false);
            tvCommit.setVisibility(View.GONE);
            etShopName.setInputType(InputType.TYPE_NULL);
            etIntro.setInputType(InputType.TYPE_NULL);
            etCommissionRate.setInputType(InputType.TYPE_NULL);
            etbeizhu.setInputType(InputType.TYPE_NULL);
            etdianhua.setInputType(InputType.TYPE_NULL);
            etdizhi.setInputType(InputType.TYPE_NULL);
            etDeatilSite.setInputType(InputType.TYPE_NULL);
            etLegalName.setInputType(InputType.TYPE_NULL);
            etshouhuoren.setInputType(InputType.TYPE_NULL);
            etShopClassify.setInputType(InputType.TYPE_NULL);
            tvSite.setInputType(InputType.TYPE_NULL);
            lbIntro.setVisibility(View.GONE);
            select = false;
            act.right.setText("编辑");
        } else {
            tvSite.setEnabled(true);
            tvCommit.setVisibility(View.VISIBLE);
            etShopName.setInputType(InputType.TYPE_CLASS_TEXT);
            etIntro.setInputType(InputType.TYPE_CLASS_TEXT);
            // Number input for the commission rate, which is entered as a percentage.
            etCommissionRate.setInputType(InputType.TYPE_CLASS_NUMBER);
            lbIntro.setVisibility(View.VISIBLE);
            etbeizhu.setInputType(InputType.TYPE_CLASS_TEXT);
            // Phone keypad for the refund phone.
            etdianhua.setInputType(InputType.TYPE_CLASS_PHONE);
            etdizhi.setInputType(InputType.TYPE_CLASS_TEXT);
            etDeatilSite.setInputType(InputType.TYPE_CLASS_TEXT);
            etLegalName.setInputType(InputType.TYPE_CLASS_TEXT);
            etshouhuoren.setInputType(InputType.TYPE_CLASS_TEXT);
            etShopClassify.setInputType(InputType.TYPE_CLASS_TEXT);
            tvSite.setInputType(InputType.TYPE_CLASS_TEXT);
            select = true;
            act.right.setText("取消");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before initView runs, because initView touches every bound field.
        rootView = inflater.inflate(R.layout.layout_store, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();


        return rootView;
    }

    /**
     * Starts in read-only mode, registers this fragment as the click handler for every tappable
     * view, and then starts the server fetch.
     */
    private void initView() {
        etShopName.setInputType(InputType.TYPE_NULL);
        etIntro.setInputType(InputType.TYPE_NULL);
        etCommissionRate.setInputType(InputType.TYPE_NULL);
        etCommissionRate.setInputType(InputType.TYPE_NULL);
        etbeizhu.setInputType(InputType.TYPE_NULL);
        etdianhua.setInputType(InputType.TYPE_NULL);
        etdizhi.setInputType(InputType.TYPE_NULL);
        etDeatilSite.setInputType(InputType.TYPE_NULL);
        etLegalName.setInputType(InputType.TYPE_NULL);
        etshouhuoren.setInputType(InputType.TYPE_NULL);
        etShopClassify.setInputType(InputType.TYPE_NULL);
        tvSite.setInputType(InputType.TYPE_NULL);
        lbIntro.setVisibility(View.GONE);
        tvCommit.setVisibility(View.GONE);
        tvCommit.setOnClickListener(this);
        riLogo.setOnClickListener(this);
        riMessage.setOnClickListener(this);
        tvSite.setEnabled(false);
        tvSite.setOnClickListener(this);
        llAddDeatil.setOnClickListener(this);
        riBeijing.setOnClickListener(this);
        riIdentityOne.setOnClickListener(this);
        riIdentityTwo.setOnClickListener(this);
        riIdentityThree.setOnClickListener(this);
        riBusiness.setOnClickListener(this);
        tvInputMessage.setOnClickListener(this);
        lbIntro.setOnClickListener(this);
        getStoreInformation();


    }

    /**
     * Called only after shopCategoryList has attached the names, so every position the listener
     * receives is a valid index into dataClassifyCommodityId.
     */
    private void spinner() {
        //店铺分类
        etShopClassify.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.i(TAG, "onItemSelected: " + position);
                // Maps the chosen position to its id through the parallel list. For example,
                // position 2 picks dataClassifyCommodityId.get(2).
                goodsClassifyId = dataClassifyCommodityId.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Moves the spinner to the saved category found by shopCategoryList.
        etShopClassify.setSelectedIndex(classifyPosition);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references once the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Submit checks the fields in order and stops at the first empty one with a toast, so
        // nothing is sent until every required field and the details HTML are present.
        switch (v.getId()) {
            case R.id.tvCommit:
                if (StringUtil.isEmpty(etShopName.getText().toString())) {
                    ToastUtil.show("请输入店铺名称");
                    return;
                }
                if (StringUtil.isEmpty(etShopClassify.getText().toString())) {
                    ToastUtil.show("请输入店铺分类");
                    return;
                }
                if (StringUtil.isEmpty(etDeatilSite.getText().toString())) {
                    ToastUtil.show("请输入详细地址");
                    return;
                }
                if (StringUtil.isEmpty(etshouhuoren.getText().toString())) {
                    ToastUtil.show("请输入退款收货人");
                    return;
                }
                if (StringUtil.isEmpty(etdianhua.getText().toString())) {
                    ToastUtil.show("请输入退款电话");
                    return;
                }
                if (StringUtil.isEmpty(etdizhi.getText().toString())) {
                    ToastUtil.show("请输入退款地址");
                    return;
                }
                if (StringUtil.isEmpty(beforehtml)) {
                    ToastUtil.show("请上传商家详情");
                    return;
                }
                // 身份证图片以 "|" 拼接，每次提交重新拼接
                identityCard = "";
                for (int i = 0; i < identityCardlist.size(); i++) {
                    identityCard = identityCard + (i == 0 ? "" : "|") + identityCardlist.get(i);
                }

                updateInfo();//发送信息
                break;
            case R.id.tvSite:
                // Request code 101 is matched in onActivityResult, which expects result code 1
                // from the map picker.
                ActivitySwitcher.startFrgForResult(act, MapSelectedAddressFra.class, 101);
                break;
            case R.id.riLogo:
                if (select) {
                    imageType = "0";
                    // On Android 6.0 and later, the storage and camera permissions are requested
                    // at runtime before the picker opens. Older versions grant them at install, so
                    // the picker opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkPmsImage();
                    } else {
                        pmsImageSuccess();
                    }
                }
                break;
            case R.id.llAddDeatil:
                if (select) {
                    Bundle bundle = new Bundle();
                    // Request code 111 is matched in onActivityResult, which expects result code
                    // 222 from the HTML editor.
                    ActivitySwitcher.startFrgForResult(act, TestHtmlFra.class, bundle, 111);
                }
                break;
            case R.id.riBeijing:
                if (select) {
                    imageType = "6";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkPmsImage();
                    } else {
                        pmsImageSuccess();
                    }
                }
                break;
            case R.id.riIdentityOne:
                if (select) {
                    imageType = "1";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkPmsImage();
                    } else {
                        pmsImageSuccess();
                    }
                }
                break;
            case R.id.riIdentityTwo:
                if (select) {
                    imageType = "2";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkPmsImage();
                    } else {
                        pmsImageSuccess();
                    }
                }
                break;
            case R.id.riIdentityThree:
                if (select) {
                    imageType = "3";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkPmsImage();
                    } else {
                        pmsImageSuccess();
                    }
                }
                break;
            case R.id.riBusiness:
                if (select) {
                    imageType = "4";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkPmsImage();
                    } else {
                        pmsImageSuccess();
                    }
                }
                break;
            case R.id.riMessage:
                if (select) {
                    imageType = "5";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkPmsImage();
                    } else {
                        pmsImageSuccess();
                    }

                }
                break;
            case R.id.tvInputMessage:
            case R.id.lb_intro:
                // Opens the intro editor with the current HTML. A RESULT_OK under
                // AppReqConstants.EDIT_SHOP_INTRO replaces beforehtml in onActivityResult.
                AppRouteKt.gotoShopIntroEditorActivity(requireActivity(), beforehtml);
                break;
        }
    }

    //获取店铺信息
    private void getStoreInformation() {
        // The shop is identified only by the current user's id sent as sid.
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("sid", userId);
        mOkHttpHelper.post_json(getContext(), Url.info, mParams, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean rspBean) {
                // Skips all view updates if the fragment's view has been destroyed before the
                // response arrives.
                if (getView() == null) return;
                // 判断id
                if (!StringUtil.isEmpty(rspBean.shopCategoryId)) {
                    shopCategoryList(rspBean.shopCategoryId);
                } else {
                    shopCategoryList("0");
                }
                etShopName.setText(rspBean.name);//店铺名称
                etShopClassify.setText(rspBean.shopCategoryName);//店铺分类
                etLegalName.setText(rspBean.legalPerson);//法人姓名
                tvSite.setText(rspBean.district);//店铺地区
                etDeatilSite.setText(rspBean.location);//店铺详细地址
                etIntro.setText(rspBean.intro);//店铺简介
                etshouhuoren.setText(rspBean.refundName);//退款收货人
                etdianhua.setText(rspBean.refundPhone);//退款电话
                etdizhi.setText(rspBean.refundLocation);//退款地址
                etbeizhu.setText(rspBean.refundRemark);//退款备注
                // The server's shareRatio is a fraction and is shown as a percentage with two
                // decimals, rounded half up. For example, "0.125" shows as "12.50", and an empty
                // value shows as "0.00".
                etCommissionRate.setText(new BigDecimal(!TextUtils.isEmpty(rspBean.shareRatio) ? rspBean.shareRatio : "0").multiply(BigDecimal.valueOf(100.0)).setScale(2, RoundingMode.HALF_UP).toString());//分销比例

                Glide.with(requireActivity()).load(rspBean.logo).apply(new RequestOptions().error(R.mipmap.tianjiatupian).placeholder(R.mipmap.tianjiatupian)).into(riLogo);
                //身份证
                if (rspBean.identityCard.size() == 1) {

                    Glide.with(requireActivity()).load(rspBean.identityCard.get(0)).apply(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).into(riIdentityOne);
                } else if (rspBean.identityCard.size() == 2) {
                    Glide.with(requireActivity()).load(rspBean.identityCard.get(0)).apply(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).into(riIdentityOne);
                    Glide.with(requireActivity()).load(rspBean.identityCard.get(1)).apply(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).into(riIdentityTwo);
                } else if (rspBean.identityCard.size() == 3) {
                    Glide.with(requireActivity()).load(rspBean.identityCard.get(0)).apply(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).into(riIdentityOne);
                    Glide.with(requireActivity()).load(rspBean.identityCard.get(1)).apply(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).into(riIdentityTwo);
                    Glide.with(requireActivity()).load(rspBean.identityCard.get(2)).apply(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).into(riIdentityThree);
                }
                //营业执照
                Glide.with(requireActivity()).load(rspBean.businessLicense.size() != 0 ? rspBean.businessLicense.get(0) : null).apply(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).into(riBusiness);
                //店铺背景

                Glide.with(requireActivity()).load(rspBean.backgroundImage).apply(new RequestOptions().error(R.mipmap.tianjiatupian).placeholder(R.mipmap.tianjiatupian)).into(riBeijing);
                // Only the first intro image is displayed and kept for resubmission.
                if (rspBean.introImages.size() != 0) {
                    Glide.with(requireActivity()).load(rspBean.introImages.get(0)).apply(new RequestOptions().error(R.mipmap.tianjiatupian).placeholder(R.mipmap.tianjiatupian)).into(riMessage);
                    introImages = rspBean.introImages.get(0);
                }
                if (rspBean.businessLicense.size() != 0) {
                    //营业执照
                    businessLicense = rspBean.businessLicense.get(0);
                }
                //身份证
                identityCardlist.clear();
                identityCardlist.addAll(rspBean.identityCard);
                beijing = rspBean.backgroundImage;//商品详情背景
                // beforehtml is the copy that editing replaces and that submit sends. introContent
                // keeps the server copy.
                beforehtml = rspBean.introContent;//商品详情
                introContent = rspBean.introContent;//商品详情
                lbIntro.setTag(rspBean.introContent);//商品详情
                webView.getSettings().setJavaScriptEnabled(true);
                // A null base URL renders the HTML string directly as page data, with JavaScript
                // enabled just above.
                webView.loadDataWithBaseURL(null, beforehtml, "text/html", "utf-8", null);


            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (getView() == null) return;
                ToastUtil.show(getString(R.string.httperror));
            }
        });
    }

    //修改店铺基本信息
    private void updateInfo() {
        // The percentage is turned back into a fraction with four decimals, rounded half up. For
        // example, "12.5" becomes "0.1250". Empty text is sent as an empty string, and text that
        // is not a decimal number makes the BigDecimal constructor throw.
        String scale = etCommissionRate.getText().toString();
        if (!TextUtils.isEmpty(scale)) {
            scale = new BigDecimal(scale).divide(BigDecimal.valueOf(100.0)).setScale(4, BigDecimal.ROUND_HALF_UP).toString();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("sid", userId);
        // logo is assigned only by a logo upload in uploadImage.
        map.put("logo", logo);
        map.put("name", etShopName.getText().toString());//店铺名称
        map.put("district", tvSite.getText().toString());//店铺地区
        map.put("location", etDeatilSite.getText().toString());//店铺详细地址
        // lonMe and latMe are set only by the map picker result in onActivityResult.
        map.put("lng", lonMe);//经度
        map.put("lat", latMe);//纬度
        map.put("intro", etIntro.getText().toString());//店铺简介
        map.put("introImages", introImages);//商家简介图片

        map.put("shopCategoryId", goodsClassifyId);//店铺分类id
        map.put("introContent", TextUtils.isEmpty(beforehtml) ? "" : beforehtml);//商家详情
        map.put("backgroundImage", beijing);//商品详情背景
        // identityCard was joined in onClick just before this call.
        map.put("identityCard", identityCard);//身份证
        map.put("businessLicense", businessLicense);//营业执照
        map.put("refundName", etshouhuoren.getText().toString());//退款收货人
        map.put("refundPhone", etdianhua.getText().toString());//退款电话
        map.put("refundLocation", etdizhi.getText().toString());//退款地址
        map.put("refundRemark", etbeizhu.getText().toString());//退款备注
        map.put("shareRatio", scale);//分销比例
        mOkHttpHelper.post_json(getContext(), Url.updateInfo, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean rspBean) {

                // Returns the screen to read-only: hides submit and the intro link, then clicks
                // the right-hand title view.
                tvCommit.setVisibility(View.GONE);
                lbIntro.setVisibility(View.GONE);
                act.right.performClick();
                Toast.makeText(requireContext(), "修改成功", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Any failure only shows a toast and leaves the screen in edit mode, so the user
                // can retry.
                ToastUtil.show(getString(R.string.httperror));
            }
        });
    }

    //店铺分类
    private void shopCategoryList(String id) {
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("sid", userId);
        // Asks for page 1 with an empty page size.
        mParams.put("pageNo", "1");
        mParams.put("pageSize", "");
        mOkHttpHelper.post_json(getContext(), Url.shopCategoryList, mParams, new BaseCallback<ResultBean>() {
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
            public void onSuccess(Response response, ResultBean rspBean) {
                // Both lists are cleared and refilled together, so their indices stay aligned.
                dataClassifyCommodity.clear();
                dataClassifyCommodityId.clear();
                for (int i = 0; i < rspBean.dataList.size(); i++) {
                    dataClassifyCommodity.add(rspBean.dataList.get(i).name);
                    dataClassifyCommodityId.add(rspBean.dataList.get(i).id);
                }
                // With the "0" marker, the first category's id becomes the default. Otherwise the
                // saved id is kept and its index is searched for. For example, saved id "7" at
                // index 2 sets classifyPosition to 2.
                if (id.equals("0")) {
                    goodsClassifyId = rspBean.dataList.get(0).id;
                } else {
                    goodsClassifyId = id;
                    for (int i = 0; i < rspBean.dataList.size(); i++) {
                        if (id.equals(rspBean.dataList.get(i).id)) {
                            classifyPosition = i;
                        }
                    }
                }
                // Names must be attached before spinner() selects classifyPosition and registers
                // the listener.
                etShopClassify.attachDataSource(dataClassifyCommodity);
                spinner();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three independent checks handle the intro editor, the map picker (101 with result 1) and
        // the HTML editor (111 with result 222). More than one can match only if their codes
        // coincide.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == AppReqConstants.EDIT_SHOP_INTRO && resultCode == Activity.RESULT_OK) {
            // The edited HTML replaces beforehtml, which is both submitted and re-rendered.
            beforehtml = data.getStringExtra(AppConstants.TRANSPORT_KEY_DATA);
            webView.loadDataWithBaseURL(null, beforehtml, "text/html", "utf-8", null);


        }
        if (requestCode == 101 && resultCode == 1) {
            if (data != null) {
                poiName = data.getStringExtra("poiName");//名字；
                provinceMe = data.getStringExtra("province");//省；
                cityMe = data.getStringExtra("city");//市；
                townMe = data.getStringExtra("town");//区/县；
                String province_city_town = data.getStringExtra("province_city_town");//街道；
                latMe = data.getStringExtra("lat");//纬度；
                lonMe = data.getStringExtra("lng");//经度；
                addressMe = data.getStringExtra("address");//街道信息；
                Log.i(TAG, "onActivityResult: " + provinceMe + "--" + cityMe + "--" + townMe + "--" + province_city_town + "--" + latMe + "--" + lonMe + addressMe + "---" + poiName);

                // The area label joins province, city, town and place name with no separators, for
                // example "A"+"B"+"C"+"D" gives "ABCD".
                tvSite.setText(provinceMe + cityMe + townMe + poiName);
            }

        }
        if (requestCode == 111 && resultCode == 222) {
            // The raw editor HTML goes into beforehtml, which is what gets submitted. The wrapped
            // document built next is used only for display in the WebView.
            html = data.getStringExtra("html");
            detail = html;

            Log.e(TAG, "onActivityResult: http  提交的富文本" + detail);
            Log.i(TAG, "onActivityResult:图片地址 ----------------" + imageList);
            beforehtml = html;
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
                    "<body>" + html + "</body>\n" +
                    "</html>";

            webView.getSettings().setJavaScriptEnabled(true);
            html = html.replaceAll("&", "");
            html = html.replaceAll("\"", "\"");
            html = html.replaceAll("<", "<");
            html = html.replaceAll(">", ">");
            //图片宽高撑满
            html = html.replaceAll("<img",
                    "<img width=\"100%\"");
            html = html.replaceAll("<img",
                    "<img height=\"100%\"");
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);


        }

    }

    /**
     * Collects a path for each picked item and uploads each one separately. Above Android 9 it
     * uses getPath. Otherwise it uses getPath, or getRealPath when getPath is empty. Every upload
     * shares the current imageType, so with several picks each result writes the same slot in
     * callback order.
     */
    private void handlePickDataResult(ArrayList<LocalMedia> result) {
        mSelectPath.clear();
        String file = "";
        for (int i = 0; i < result.size(); i++) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                mSelectPath.add(result.get(i).getPath());
            } else {
                if (StringUtil.isEmpty(result.get(i).getPath())) {
                    file = result.get(i).getRealPath();
                    mSelectPath.add(file);

                } else {
                    file = result.get(i).getPath();
                    mSelectPath.add(file);
                }
            }

        }
        imagsPath.clear();
        for (String path : mSelectPath) {
            ImageItem imageItem = new ImageItem();
            imageItem.setThumbnailPath(path);
            imagsPath.add(imageItem);
        }

        for (int i = 0; i < mSelectPath.size(); i++) {
            uploadImage(mSelectPath.get(i));
        }
    }


    //上传图片
    private void uploadImage(String imgPath) {
        // Luban compresses the image synchronously through get(). If that throws IOException, the
        // list stays empty, no "file" entry is added, and the request is still posted with an
        // empty map.
        List<String> files = new ArrayList<>();
        List<File> filesLuban = new ArrayList<>();
        files.add(imgPath);
        try {
            filesLuban.addAll(Luban.with(getContext())
                    .load(files)
                    .get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, List<File>> upDate = new HashMap<>();
        if (!ListUtil.isEmpty(filesLuban)) {
            upDate.put("file", filesLuban);
        }

        mOkHttpHelper.post_file(mContext, Url.uploadFile, upDate, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean rspBean) {
                // Only the first returned URL is used, and nothing is stored when urls is null.
                if (rspBean.urls != null) {
                    if (imageType.equals("0")) {
                        logo = rspBean.urls.get(0);
                        Glide.with(getActivity()).load(logo).apply(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).into(riLogo);
                    } else if (imageType.equals("1")) {
                        // Slot 1 always sits at index 0: any existing first entry is removed, and
                        // the new URL is inserted at index 0.
                        if (identityCardlist.size() >= 1) {
                            identityCardlist.remove(0);
                        }
                        identityCardlist.add(0, rspBean.urls.get(0));
                        Glide.with(getActivity()).load(rspBean.urls.get(0)).apply(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).into(riIdentityOne);
                    } else if (imageType.equals("2")) {
                        if (identityCardlist.size() >= 2) {
                            identityCardlist.remove(1);
                        }
                        // Min clamps the index so a short list does not throw. For example, with
                        // an empty list the slot 2 URL lands at index 0, so list order follows
                        // what exists rather than the slot number.
                        identityCardlist.add(Math.min(1, identityCardlist.size()), rspBean.urls.get(0));
                        Glide.with(getActivity()).load(rspBean.urls.get(0)).apply(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).into(riIdentityTwo);
                    } else if (imageType.equals("3")) {
                        if (identityCardlist.size() >= 3) {
                            identityCardlist.remove(2);
                        }
                        // Same clamp for slot 3. For example, with ["a"] there is no removal, and
                        // the URL is inserted at min(2,1)=1, giving ["a","c"].
                        identityCardlist.add(Math.min(2, identityCardlist.size()), rspBean.urls.get(0));
                        Glide.with(getActivity()).load(rspBean.urls.get(0)).apply(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).into(riIdentityThree);
                    } else if (imageType.equals("4")) {
                        businessLicense = rspBean.urls.get(0);
                        Glide.with(getActivity()).load(rspBean.urls.get(0)).apply(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).into(riBusiness);
                    } else if (imageType.equals("5")) {
                        introImages = rspBean.urls.get(0);
                        Glide.with(getActivity()).load(rspBean.urls.get(0)).apply(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).into(riMessage);
                    } else if (imageType.equals("6")) {
                        beijing = rspBean.urls.get(0);
                        Glide.with(getActivity()).load(rspBean.urls.get(0)).apply(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).into(riBeijing);
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    private void checkPmsImage() {
        // The lambda opens the picker from the granted callback and ignores the all flag, so it
        // runs even if only some permissions were granted.
        XXPermissions.with(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).request((permissions, all) -> pmsImageSuccess());
    }

    public void pmsImageSuccess() {
        // The picker callback returns null because it must return a value. The picked list goes
        // straight to handlePickDataResult.
        ImagePicker.pick(requireActivity(), resultBeanArrayList -> {
            handlePickDataResult(resultBeanArrayList);
            return null;
        });

    }

    /**
     * Loads the URL first, then configures the view: JavaScript on, wide viewport with overview
     * mode, single-column layout, and zoom turned off while the zoom controls are hidden.
     */
    private void webSetting(String localUrl) {
        webView.loadUrl(localUrl);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(false);

        DisplayMetrics metrics = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Chooses the default zoom from screen density: high, extra-high and TV use FAR, low uses
        // CLOSE, and medium or any other density uses MEDIUM.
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
        // Both overrides only defer to WebViewClient. Setting a client at all keeps link loads
        // inside this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
    }


}
