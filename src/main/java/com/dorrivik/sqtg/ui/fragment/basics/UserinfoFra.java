/*
 * Loads, shows and saves a shop's profile. When the view is created, the views are bound and three
 * rows get click handlers. info() then posts the shop id and fills the logo, name, mobile,
 * district, location and coordinates. Picking images (after a permission request on Android 6.0
 * and up) compresses and uploads each chosen file, and the returned URL becomes the logo. Picking
 * a place on the map screen (request 101) replaces the district and coordinates. The fields logo,
 * poiName, lonMe and latMe carry values from loading and picking into updateInfo(), which the
 * title bar's save button triggers.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.XXPermissions;
import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.actlink.NaviRightListener;
import com.dorrivik.sqtg.bean.ImageItem;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.http.SpotsCallBack;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.imageloader.ImagePicker;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.utils.ListUtil;
import com.dorrivik.sqtg.utils.StringUtil;
import com.dorrivik.sqtg.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * 店铺资料
 */
public class UserinfoFra extends TitleFragment implements View.OnClickListener, NaviRightListener {

    private static final String TAG = "UserinfoFra";
    @BindView(R.id.tv2)
    TextView tvMobile;
    @BindView(R.id.tv3)
    TextView tvDistrict;
    @BindView(R.id.edit1)
    EditText etLocation;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.llView1)
    LinearLayout llLogo;
    /**
     * URL of the shop's logo: info() copies the server logo here and a successful upload replaces
     * it, so updateInfo() sends the logo shown.
     */
    private String logo;
    @BindView(R.id.llView3)
    LinearLayout llName;
    @BindView(R.id.roundedImageView1)
    RoundedImageView riLogo;
    @BindView(R.id.llView4)
    LinearLayout llMobile;
    @BindView(R.id.llView5)
    LinearLayout llDistrict;
    @BindView(R.id.llView6)
    LinearLayout llLocation;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the binding's
     * unbind() throws IllegalStateException if it is called twice.
     */
    Unbinder unbinder;

    /**
     * info() fills poiName, lonMe and latMe with the stored place, and the map picker result
     * (request 101) replaces them. updateInfo() sends those three; the others are only logged.
     */
    private String poiName;
    private String lonMe;
    private String latMe;
    private String provinceMe;
    private String cityMe;
    private String townMe;
    private String addressMe;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_userinfo, container, false);
        // Binding must come before initView(), which sets listeners on the bound rows and would
        // otherwise hit null fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        llMobile.setOnClickListener(this);
        llLogo.setOnClickListener(this);
        llDistrict.setOnClickListener(this);
        // The load is asynchronous, so the views show their layout content until the response
        // arrives, and each newly created view sends a fresh request.
        info();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llView1:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//安卓版本低于6.0，不需要检查权限
                    pmsImageSuccess();
                } else {
                    checkPmsImage();
                }
                break;
            case R.id.llView4:
                //修改手机号
                ActivitySwitcher.startFragment(getActivity(), Amend_phoneFra.class);
                break;
            case R.id.llView5://位置
                // Request code 101 must match the check in onActivityResult, where the picked
                // place is read back.
                ActivitySwitcher.startFrgForResult(act, MapSelectedAddressFra.class, 101);
                break;
        }
    }

    /**
     * 动态申请权限
     */
    private void checkPmsImage() {
        // The request callback goes to pmsImageSuccess, the same path taken directly below Android
        // 6.0.
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request((permissions, all) -> {
                    pmsImageSuccess();
                });
    }

    public void pmsImageSuccess() {

        UCrop.Options options = new UCrop.Options();
        options.withAspectRatio(1, 1);
        options.setShowCropFrame(false);
        // The picker hands back the chosen media. Each pick rebuilds mSelectPath and imagsPath
        // from scratch and then uploads every path, so earlier selections are dropped.
        ImagePicker.pick(act, list -> {
            mSelectPath.clear();
            for (int i = 0; i < list.size(); i++) {
                // Above Android 9, getPath() is used as is; on Android 9 and below, getRealPath()
                // is used whenever StringUtil.isEmpty reports getPath() empty.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    mSelectPath.add(list.get(i).getPath());
                } else {
                    if (StringUtil.isEmpty(list.get(i).getPath())) {
                        mSelectPath.add(list.get(i).getRealPath());
                    } else {
                        mSelectPath.add(list.get(i).getPath());
                    }
                }
            }
            imagsPath.clear();
            for (String path : mSelectPath) {
                ImageItem imageItem = new ImageItem();
                imageItem.setThumbnailPath(path);
                imagsPath.add(imageItem);
            }

            // There is one upload per path, and each success overwrites logo, so with several
            // images the response that arrives last decides the logo.
            for (int i = 0; i < mSelectPath.size(); i++) {
                uploadImage(mSelectPath.get(i));
            }
            // The lambda must return a value because the callback interface's method has a
            // non-void return type.
            return null;
        });


    }

    /**
     * Both lists are reused across picks: pmsImageSuccess clears them before refilling, so they
     * hold only the latest selection.
     */
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    private ArrayList<String> mSelectPath = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The map screen reports success with result code 1, not Activity.RESULT_OK (-1); other
        // codes and a null intent leave the current place unchanged.
        if (requestCode == 101 && resultCode == 1) {
            if (data != null) {
                //返回后处理逻辑
                poiName = data.getStringExtra("poiName");
                provinceMe = data.getStringExtra("province");
                cityMe = data.getStringExtra("city");
                townMe = data.getStringExtra("town");
                // The province_city_town extra only goes into the log line below.
                String address = data.getStringExtra("province_city_town");
                tvDistrict.setText(poiName);
                latMe = data.getStringExtra("lat");
                lonMe = data.getStringExtra("lng");
                addressMe = data.getStringExtra("address");
                Log.i(TAG, "onActivityResult: " + provinceMe + "--" + cityMe + "--" + townMe + "--" + address + "--" + latMe + "--" + lonMe + addressMe + "---" + poiName);
            }

        }
    }

    /**
     * Compresses one image with Luban and posts it to the upload endpoint. Luban's get() runs
     * synchronously on the calling thread; if it throws IOException, fileList stays empty and the
     * request goes out without a file part.
     */
    private void uploadImage(String path) {
        List<String> paths = new ArrayList<>();
        List<File> fileList = new ArrayList<>();
        paths.add(path);

        try {
            // 压缩图片
            fileList.addAll(Luban.with(getContext())
                    .load(paths)
                    .get());
        } catch (IOException e) {
            e.printStackTrace();
        }

        Map<String, List<File>> params = new HashMap<>();
        if (!ListUtil.isEmpty(fileList))
            params.put("file", fileList);
        mOkHttpHelper.post_file(mContext, Url.uploadFile, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean t) {
                // One file is sent per call, so only the first returned URL is used; a null urls
                // list leaves the logo unchanged.
                if (t.urls != null) {
                    logo = t.urls.get(0);
                    // The same default icon serves as the placeholder while loading and as the
                    // error image.
                    Glide.with(requireActivity()).load(logo).apply(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).into(riLogo);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Fetches the stored profile for userId and copies it both into the views and into the fields
     * that updateInfo sends.
     */
    private void info() {
        Map<String, Object> params = new HashMap<>();
        params.put("sid", userId);
        mOkHttpHelper.post_json(getContext(), Url.info, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean t) {
                // Drops the reply if the view was destroyed in the meantime, since unbind has
                // nulled the bound fields by then.
                if (getView() == null) return;
                logo = t.logo;
                Glide.with(getActivity()).load(t.logo).apply(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).into(riLogo);
                etName.setText(t.name);
                tvMobile.setText(t.mobile);
                tvDistrict.setText(t.district);
                etLocation.setText(t.location);
                // Seeding these means that saving without picking a new place resends the stored
                // district and coordinates.
                poiName = t.district;
                lonMe = t.lng;
                latMe = t.lat;
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (getView() == null) return;
                ToastUtil.show(getString(R.string.httperror));
            }
        });
    }

    /**
     * Sends the whole profile, mixing fields kept from info() or the pickers with the current text
     * of the name and location boxes; intro and introImages always go as empty strings.
     */
    private void updateInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("sid", userId);
        params.put("logo", logo);
        params.put("name", etName.getText().toString());
        // district comes from poiName: the loaded district, or the place picked on the map.
        params.put("district", poiName);
        params.put("location", etLocation.getText().toString());
        params.put("lng", lonMe);
        params.put("lat", latMe);
        params.put("intro", "");
        params.put("introImages", "");
        mOkHttpHelper.post_json(getContext(), Url.updateInfo, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean t) {
                // Status 1 shows the saved toast, 2 opens AuditFra and 3 shows the audit-failed
                // toast; any other status shows nothing.
                if (t.status.equals("1")) {
                    ToastUtil.show("修改成功");
                } else if (t.status.equals("2")) {
                    ActivitySwitcher.startFragment(act, AuditFra.class);
                } else if (t.status.equals("3")) {
                    ToastUtil.show("审核失败");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show(getString(R.string.httperror));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is why the info() callbacks check getView() before touching
        // them.
        unbinder.unbind();
    }

    @Override
    public void onRightClicked(View v) {
        updateInfo();
    }

    @Override
    public String getTitleName() {
        return "店铺资料";
    }

    @Override
    public String rightText() {
        return "保存";
    }
}
