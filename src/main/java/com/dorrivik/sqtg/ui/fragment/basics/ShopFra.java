/*
 * Collects a merchant's sign-up application and posts it as JSON: shop logo, shop and legal-person
 * names, a map-picked area plus detailed address, phone with SMS code, optional invite code,
 * password, and six document image slots. Every image slot takes the same path: a tap records the
 * slot in imageType, storage and camera permissions are requested on API 23+, the picker returns
 * local paths, each path is compressed with Luban and uploaded, and the upload response stores the
 * returned URL for that slot and shows it with Glide. The submit button checks fields in a fixed
 * order and calls joinApply only when all of them pass, so the required uploads must finish before
 * submitting.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.shinichi.library.tool.text.MD5Util;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.bean.ImageItem;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.http.SpotsCallBack;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.imageloader.ImageCropEngine;
import com.dorrivik.sqtg.imageloader.ImagePicker;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.ui.fragment.system.WebFra;
import com.dorrivik.sqtg.utils.ListUtil;
import com.dorrivik.sqtg.utils.StringUtil;
import com.dorrivik.sqtg.utils.TimerUtil;
import com.dorrivik.sqtg.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * Handles clicks for every view wired in initView itself, dispatching by view id in onClick.
 */
public class ShopFra extends TitleFragment implements View.OnClickListener {
    private static final String TAG = "ShopFra";
    @BindView(R.id.rtIcon)
    RoundedImageView rtIcon;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.etShopName)
    EditText etShopName;
    @BindView(R.id.etCorpName)
    EditText etCorpName;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.etDetailSite)
    EditText etDetailSite;
    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.etInviteCode)
    EditText etInviteCode;
    @BindView(R.id.etLoginPassWord)
    EditText etLoginPassWord;
    @BindView(R.id.riBusiness)
    RoundedImageView riBusiness;
    @BindView(R.id.imConsent)
    ImageView imConsent;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.riLegalOne)
    RoundedImageView riLegalOne;
    @BindView(R.id.riLegalTwo)
    RoundedImageView riLegalTwo;
    @BindView(R.id.riLegalThree)
    RoundedImageView riLegalThree;
    @BindView(R.id.riEls)
    RoundedImageView riEls;

    /**
     * Created by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Rebuilt on every pick with one ImageItem per selected path; cleared first, so it holds only
     * the latest pick.
     */
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    /**
     * Local file paths from the most recent picker result, cleared at the start of each
     * handlePickerDataResult call.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();

    /**
     * Set by onClick before the picker opens but read only when an upload response arrives, so
     * each response goes to the slot of the most recent tap.
     */
    private String imageType;//0商家logo 1~3法人身份证 4营业执照 5其他资质图片
    private String logo;//商家logo
    private String identityCard;//法人身份证正反面 |区分
    /**
     * Indexes 0 to 2 hold slots 1 to 3; it is padded with empty strings so a later slot can be
     * filled first, then joined with "|" into identityCard after each upload.
     */
    private ArrayList<String> identityCardlist = new ArrayList<>();
    /**
     * URL returned for slot 5 (riEls); it is sent as idCards and is not checked before submitting.
     */
    private String idCards;
    /**
     * URL returned for slot 4 (riBusiness); submitting is refused while it is empty.
     */
    private String businessLicense;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_shop, container, false);
        // Binding has to come before initView, which dereferences the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        rtIcon.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        imConsent.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        riLegalOne.setOnClickListener(this);
        riLegalTwo.setOnClickListener(this);
        riLegalThree.setOnClickListener(this);
        riBusiness.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        tvSite.setOnClickListener(this);
        riEls.setOnClickListener(this);
    }

    /**
     * Consent flag toggled by imConsent; submitting is refused while it is false.
     */
    private Boolean select = false;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rtIcon://选商店头像
                imageType = "0";
                // Below API 23 (M) there are no runtime permissions, so the picker opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsImage();
                } else {
                    pmsImageSuccess();
                }
                break;
            case R.id.tvLogin://提交入驻申请
                // Checks run top to bottom and only the first failure is shown; e.g. with a logo
                // set and an empty shop name, the shop-name prompt appears. The invite code is not
                // checked and is sent even when empty.
                if (StringUtil.isEmpty(logo)) {
                    ToastUtil.show("请设置你的店铺Logo");
                } else if (StringUtil.isEmpty(etShopName.getText().toString())) {
                    ToastUtil.show("请设置你的店铺名称");
                } else if (StringUtil.isEmpty(etCorpName.getText().toString())) {
                    ToastUtil.show("请输入法人姓名");
                } else if (StringUtil.isEmpty(tvSite.getText().toString())) {
                    ToastUtil.show("请选择所在地区");
                } else if (StringUtil.isEmpty(etDetailSite.getText().toString())) {
                    ToastUtil.show("请输入详细地址");
                } else if (StringUtil.isEmpty(etPhoneNumber.getText().toString())) {
                    ToastUtil.show("请输入负责人电话");
                } else if (StringUtil.isEmpty(etCode.getText().toString())) {
                    ToastUtil.show("请输入验证码");
                } else if (StringUtil.isEmpty(etLoginPassWord.getText().toString())) {
                    ToastUtil.show("请输入登录密码");
                } else if (StringUtil.isEmpty(identityCard)) {
                    ToastUtil.show("请上传身份证正反面");
                } else if (StringUtil.isEmpty(businessLicense)) {
                    ToastUtil.show("请上传营业执照");
                } else if (!select) {
                    ToastUtil.show("请阅读并同意用户协议");
                } else {
                    joinApply();
                }
                break;
            case R.id.imConsent:
                // Each tap flips the flag and swaps the icon to match it.
                if (select) {
                    select = false;
                    imConsent.setImageResource(R.mipmap.xuanze);
                } else {
                    select = true;
                    imConsent.setImageResource(R.mipmap.xuanze_se);
                }
                break;
            case R.id.tvGetCode:
                getAuthCode();
                break;
            case R.id.riLegalOne:
                imageType = "1";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsImage();
                } else {
                    pmsImageSuccess();
                }
                break;
            case R.id.riLegalTwo:
                imageType = "2";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsImage();
                } else {
                    pmsImageSuccess();
                }
                break;
            case R.id.riLegalThree:
                imageType = "3";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsImage();
                } else {
                    pmsImageSuccess();
                }
                break;
            case R.id.riBusiness:
                imageType = "4";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsImage();
                } else {
                    pmsImageSuccess();
                }
                break;
            case R.id.tvAgreement:
                Bundle b = new Bundle();
                b.putString("title", "用户协议");
                b.putString("url", Url.WebIP + "/tuangou/api/common/protocol/2");
                ActivitySwitcher.startFragment(act, WebFra.class, b);
                break;
            case R.id.tvSite:
                // Request code 101 is matched in onActivityResult to fill the area and
                // coordinates.
                ActivitySwitcher.startFrgForResult(act, MapSelectedAddressFra.class, 101);
                break;
            case R.id.riEls:
                imageType = "5";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsImage();
                } else {
                    pmsImageSuccess();
                }
                break;
        }
    }

    private void joinApply() {
        // Builds the application body from the form fields and the URLs stored by the upload
        // callbacks.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", etPhoneNumber.getText().toString());
        params.put("logo", logo);
        params.put("name", etShopName.getText().toString());
        params.put("legalPerson", etCorpName.getText().toString());
        params.put("district", tvSite.getText().toString());
        params.put("location", etDetailSite.getText().toString());
        // Coordinates are the strings stored by onActivityResult after a map selection.
        params.put("lng", lonMe);
        params.put("lat", latMe);
        params.put("authCode", etCode.getText().toString());
        params.put("inviteCode", etInviteCode.getText().toString());
        // The password is hashed with MD5Util.md5Encode before it is sent.
        params.put("password", MD5Util.md5Encode(etLoginPassWord.getText().toString()));
        params.put("identityCard", identityCard);
        params.put("businessLicense", businessLicense);
        params.put("idCards", idCards);
        mOkHttpHelper.post_json(mContext, Url.joinApply, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Status "1" or "2" opens AuditFra, "3" shows a failure toast, and any other value
                // leaves the screen unchanged.
                if (resultBean.status.equals("1") || resultBean.status.equals("2")) {
                    ActivitySwitcher.startFragment(act, AuditFra.class);
                } else if (resultBean.status.equals("3")) {
                    ToastUtil.show("审核失败");
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void getAuthCode() {
        // Returns without a request when the phone field is empty.
        if (TextUtils.isEmpty(etPhoneNumber.getText())) {
            ToastUtil.show("请输入手机号");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", etPhoneNumber.getText().toString());
        mOkHttpHelper.post_json(mContext, Url.getAuthCode, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Result "0" counts as sent and starts the resend countdown on tvGetCode; any
                // other result shows the server's note instead.
                if (resultBean.getResult().equals("0")) {
                    new TimerUtil(tvGetCode).timers();
                    ToastUtil.show("验证码已发送，其注意查收");
                } else ToastUtil.show(resultBean.getResultNote());
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void checkPmsImage() {
        XXPermissions.with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .request((permissions, all) -> {
                    // Opens the picker whenever this callback fires; the all flag is not read.
                    pmsImageSuccess();
                });
    }

    public void pmsImageSuccess() {
        // Picks images through the crop engine; the callback returns null only because its
        // interface requires a return value.
        ImagePicker.pick(act,
                SelectMimeType.ofImage(),
                new ImageCropEngine(),
                result -> {
                    // 结果回调
                    handlePickerDataResult(result);
                    return null;
                });
    }

    private String poiName;
    private String provinceMe;
    private String cityMe;
    private String townMe;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 101 with result code 1 and non-null data are applied.
        if (requestCode == 101 && resultCode == 1) {
            if (data != null) {
                poiName = data.getStringExtra("poiName");
                provinceMe = data.getStringExtra("province");
                cityMe = data.getStringExtra("city");
                townMe = data.getStringExtra("town");
                String address = data.getStringExtra("province_city_town");
                // Shows the parts concatenated with no separator, e.g. "A", "B", "C", "D" become
                // "ABCD"; the combined province_city_town extra is only logged.
                tvSite.setText(provinceMe + cityMe + townMe + poiName);
                latMe = data.getStringExtra("lat");
                lonMe = data.getStringExtra("lng");
                addressMe = data.getStringExtra("address");
                Log.i(TAG, "onActivityResult: " + provinceMe + "--" + cityMe + "--" + townMe + "--" + address + "--" + latMe + "--" + lonMe + addressMe + "---" + poiName);
            }
        }
    }

    private void handlePickerDataResult(ArrayList<LocalMedia> result) {
        mSelectPath.clear();
        for (int i = 0; i < result.size(); i++) {
            // Above API 28 (P) getPath is always used; on older versions getRealPath is the
            // fallback when getPath is empty.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                mSelectPath.add(result.get(i).getPath());
            } else {
                if (StringUtil.isEmpty(result.get(i).getPath()))
                    mSelectPath.add(result.get(i).getRealPath());
                else mSelectPath.add(result.get(i).getPath());
            }
        }
        imagsPath.clear();
        for (String s : mSelectPath) {
            ImageItem impathItem = new ImageItem();
            impathItem.setThumbnailPath(s);
            imagsPath.add(impathItem);
        }
        // Each path is uploaded separately, and every response writes to the current imageType
        // slot, so with several picks the last response to arrive wins.
        for (int i = 0; i < mSelectPath.size(); i++) {
            uploadImage(mSelectPath.get(i));
        }
    }

    private void uploadImage(String path) {
        List<File> files = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        paths.add(path);
        try {
            // Luban's get() compresses synchronously on the calling thread; on IOException files
            // stays empty.
            files.addAll(Luban.with(getContext()).load(paths).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, List<File>> params = new HashMap<>();
        // With no compressed file, the "file" entry is left out and the request is still posted.
        if (!ListUtil.isEmpty(files))
            params.put("file", files);
        mOkHttpHelper.post_file(mContext, Url.uploadFile, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Nothing changes when urls is null; only the first returned URL is used.
                if (resultBean.urls != null) {
                    if (imageType.equals("0")) {//头像
                        logo = resultBean.urls.get(0);
                        Glide.with(getActivity()).load(logo)
                                .apply(new RequestOptions()
                                        .error(R.mipmap.ic_defaut)
                                        .placeholder(R.mipmap.ic_defaut))
                                .into(rtIcon);
                    } else if (imageType.equals("1")) {
                        while (identityCardlist.size() < 1) identityCardlist.add("");
                        // Example: uploading slot 2 first pads the list to ["", u2] and
                        // identityCard becomes "|u2"; uploading slot 1 afterwards gives "u1|u2".
                        identityCardlist.set(0, resultBean.urls.get(0));
                        identityCard = TextUtils.join("|", identityCardlist);
                        Glide.with(getActivity()).load(resultBean.urls.get(0))
                                .apply(new RequestOptions()
                                        .error(R.mipmap.ic_defaut)
                                        .placeholder(R.mipmap.ic_defaut))
                                .into(riLegalOne);
                    } else if (imageType.equals("2")) {
                        while (identityCardlist.size() < 2) identityCardlist.add("");
                        // Example: slot 2 alone yields "|u2"; a later slot 3 upload gives
                        // "|u2|u3".
                        identityCardlist.set(1, resultBean.urls.get(0));
                        identityCard = TextUtils.join("|", identityCardlist);
                        Glide.with(getActivity()).load(resultBean.urls.get(0))
                                .apply(new RequestOptions()
                                        .error(R.mipmap.ic_defaut)
                                        .placeholder(R.mipmap.ic_defaut))
                                .into(riLegalTwo);
                    } else if (imageType.equals("3")) {
                        while (identityCardlist.size() < 3) identityCardlist.add("");
                        // Example: slot 3 uploaded first pads to ["", "", u3], joined as "||u3".
                        identityCardlist.set(2, resultBean.urls.get(0));
                        identityCard = TextUtils.join("|", identityCardlist);
                        Glide.with(getActivity()).load(resultBean.urls.get(0))
                                .apply(new RequestOptions()
                                        .error(R.mipmap.ic_defaut)
                                        .placeholder(R.mipmap.ic_defaut))
                                .into(riLegalThree);
                    } else if (imageType.equals("4")) {
                        // Stored as-is; it is the value the submit check tests for the license.
                        businessLicense = resultBean.urls.get(0);
                        Glide.with(getActivity()).load(resultBean.urls.get(0))
                                .apply(new RequestOptions()
                                        .error(R.mipmap.ic_defaut)
                                        .placeholder(R.mipmap.ic_defaut))
                                .into(riBusiness);
                    } else if (imageType.equals("5")) {
                        // Stored for the idCards parameter of joinApply.
                        idCards = resultBean.urls.get(0);
                        Glide.with(getActivity()).load(resultBean.urls.get(0))
                                .apply(new RequestOptions()
                                        .error(R.mipmap.ic_defaut)
                                        .placeholder(R.mipmap.ic_defaut))
                                .into(riEls);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Filled by onActivityResult; latMe and lonMe are sent by joinApply, while addressMe is only
     * logged.
     */
    private String latMe;
    private String lonMe;
    private String addressMe;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all bound view fields; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Title shown by TitleFragment for this screen.
        return "商家入驻";
    }
}
