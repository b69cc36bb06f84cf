/*
 * Settings screen that routes taps on its rows to other screens, dialogs and maintenance actions.
 * onCreateView inflates the layout, binds the views through ButterKnife and calls initView.
 * initView registers this fragment as the click listener, sets the permission switch from
 * AppConsts, fills in the version label and cache size, and stores the installed version code.
 * onClick dispatches on the view id to password reset, feedback, in-app web pages, the logout and
 * account-cancel confirmations, phone number change, cache clearing and an update check.
 * getversion compares the stored code with the server's number and starts a download when the
 * server's number is higher.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.dorrivik.kotlin.ui.common.dialog.ChangePhoneNumberDialog;
import com.dorrivik.sqtg.AppConsts;
import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.biz.EventCenter;
import com.dorrivik.sqtg.http.SpotsCallBack;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.ui.fragment.login.LoginFra;
import com.dorrivik.sqtg.ui.fragment.system.WebFra;
import com.dorrivik.sqtg.utils.APKVersionCodeUtils;
import com.dorrivik.sqtg.utils.DataCleanManager;
import com.dorrivik.sqtg.utils.SharePrefUtil;
import com.dorrivik.sqtg.utils.ToastUtil;
import com.dorrivik.sqtg.view.NormalDialog;
import com.umeng.socialize.utils.ContextUtil;

import java.util.HashMap;

import okhttp3.Response;

//设置页面
public class SetFra extends TitleFragment implements View.OnClickListener {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * SetFra_ViewBinding writes these fields directly, so they stay non-private. They are null
     * outside the view's lifetime.
     */
    @BindView(R.id.llpassword)
    LinearLayout llpassword;
    @BindView(R.id.llserve)
    LinearLayout llserve;
    @BindView(R.id.llidea)
    LinearLayout llidea;
    @BindView(R.id.tvverson)
    TextView tvverson;
    @BindView(R.id.llupdate)
    LinearLayout llupdate;
    @BindView(R.id.ll_clear)
    LinearLayout llClear;
    @BindView(R.id.tvlogout)
    TextView tvlogout;
    @BindView(R.id.tvCacheData)
    TextView tvCacheData;
    @BindView(R.id.llYinsi)
    LinearLayout llYinsi;
    @BindView(R.id.llYonhu)
    LinearLayout llYonhu;
    @BindView(R.id.llZhuxiao)
    LinearLayout llZhuxiao;
    @BindView(R.id.ll_change_phone_number)
    LinearLayout llChangePhoneNumber;
    @BindView(R.id.sc_fictitious_sales_permission)
    SwitchCompat fictitiousSalesPermission;

    /**
     * Installed version code, read once in initView and compared with the server's number in
     * getversion. It stays 0 until initView runs.
     */
    private int verCode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.layout_set, container, false);
        // Views must be bound before initView, because initView uses the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView();

        return rootView;
    }

    private void initView() {
        llserve.setOnClickListener(this);
        llpassword.setOnClickListener(this);
        llidea.setOnClickListener(this);
        tvlogout.setOnClickListener(this);
        llClear.setOnClickListener(this);
        llYinsi.setOnClickListener(this);
        llYonhu.setOnClickListener(this);
        llupdate.setOnClickListener(this);
        llZhuxiao.setOnClickListener(this);
        llChangePhoneNumber.setOnClickListener(this);

        // The switch shows the flag's value only as it was when the view was created.
        fictitiousSalesPermission.setChecked(AppConsts.fictitiousSalesPermissionFlag);
        fictitiousSalesPermission.setOnCheckedChangeListener((compoundButton, isChecked) -> {
        });

        // getVersionName declares Exception, so a failed package lookup is logged and the label
        // keeps its layout text.
        try {
            tvverson.setText("当前版本" + getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A failure while measuring the cache size is likewise logged, and the label is left
            // unchanged.
            tvCacheData.setText(DataCleanManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: if this reads 12 and the server later reports "13", the update check starts a
        // download.
        verCode = APKVersionCodeUtils.getVersionCode(getActivity());

    }

    /**
     * Reads the versionName of the package named by ContextUtil.getPackageName() through the host
     * activity's PackageManager. Flags 0 requests no extra package data, and an unknown package
     * name throws NameNotFoundException.
     */
    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = act.getPackageManager();
        // 获取当前应用的包信息
        PackageInfo packInfo = packageManager.getPackageInfo(ContextUtil.getPackageName(), 0);
        return packInfo.versionName;
    }

    @Override
    public String getTitleName() {
        return "我的设置";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases all bound views; the binder throws if it is unbound twice.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llpassword:

                // No data is passed; ResetFra collects all three passwords itself.
                ActivitySwitcher.startFragment(getActivity(), ResetFra.class);
                break;
            case R.id.llserve://服务协议
                // WebFra receives the page title and address under the bundle keys "title" and
                // "url". The privacy and user agreement rows below follow the same pattern with
                // other addresses.
                Bundle bundleserve = new Bundle();
                bundleserve.putString("title", "服务条文");
                bundleserve.putString("url", "http://app.example/tuangou/api/common/protocol/5");
                ActivitySwitcher.startFragment(act, WebFra.class, bundleserve);

                break;
            case R.id.llidea://意见反馈
                ActivitySwitcher.startFragment(getActivity(), IdeaFra.class);
                break;
            case R.id.tvlogout:
                // The dialog shows the question with "取消" (cancel) on the left and "确定" (confirm)
                // on the right. Only the right button has work to do here.
                final NormalDialog dialog = new NormalDialog(mContext, "您确定要退出登录吗？", "取消", "确定", true);
                dialog.show();
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {
                    }

                    @Override
                    public void OnRightClick() {
                        // Logout saves an empty string as the stored uid, broadcasts EVT_LOGOUT
                        // through eventCenter, opens the login screen and finishes the host
                        // activity.
                        SharePrefUtil.saveString(mContext, "uid", "");
                        eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);
                        ActivitySwitcher.startFragment(act, LoginFra.class);
                        act.finish();
                    }
                });

                break;
            case R.id.ll_change_phone_number: // 更换手机号
                // requireActivity returns the host activity, or throws IllegalStateException if
                // the fragment is detached.
                ChangePhoneNumberDialog.show(requireActivity());
                break;

            case R.id.ll_clear://清空缓存

                ToastUtil.show("清空缓存成功！");
                DataCleanManager.clearAllCache(mContext);
                // After clearing, the label is set to the fixed text "0.0KB" instead of being
                // measured again.
                tvCacheData.setText("0.0KB");
                break;
            case R.id.llupdate:

                getversion();
                break;
            case R.id.llYinsi://隐私条款

                Bundle bundleYinsi = new Bundle();
                bundleYinsi.putString("title", "隐私政策");
                bundleYinsi.putString("url", "http://app.example/tuangou/api/common/protocol/3");
                ActivitySwitcher.startFragment(act, WebFra.class, bundleYinsi);
                break;
            case R.id.llYonhu://用户协议

                Bundle bundleYonhu = new Bundle();
                bundleYonhu.putString("title", "用户协议");
                bundleYonhu.putString("url", "http://app.example/tuangou/api/common/protocol/2");
                ActivitySwitcher.startFragment(act, WebFra.class, bundleYonhu);
                break;
            case R.id.llZhuxiao://注销账号

                // Confirming runs the same local steps as logout: empty uid, EVT_LOGOUT, the login
                // screen, then a finished activity.
                final NormalDialog dialogZhuxiao = new NormalDialog(mContext, "您确定要注销账号吗？", "取消", "确定", true);
                dialogZhuxiao.show();
                dialogZhuxiao.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {
                    }

                    @Override
                    public void OnRightClick() {
                        SharePrefUtil.saveString(mContext, "uid", "");
                        eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);
                        ActivitySwitcher.startFragment(act, LoginFra.class);
                        act.finish();
                    }
                });
                break;
        }
    }

    /**
     * Posts an empty JSON parameter map to the version update endpoint. In the result, num is
     * compared as an integer version code and androidFile is used as the download address.
     */
    private void getversion() {
        HashMap<String, Object> params = new HashMap<>();
        mOkHttpHelper.post_json(mContext, "http://app.example/tuangou/api/common/versionUpdate/2", params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // num must be a decimal integer string, or Integer.parseInt throws
                // NumberFormatException. With verCode 12, a num of "13" starts the download, while
                // "12" or lower shows the already-latest toast.
                if (verCode < Integer.parseInt(resultBean.num)) {

                    // Download-only mission. A dialog titled "提示" (notice) asks "是否立即更新" (update
                    // now?). While downloading, a notification with ringtone and app logo shows
                    // "正在下载...." (downloading), together with a downloading dialog.
                    AllenVersionChecker
                            .getInstance()
                            .downloadOnly(
                                    UIData.create().setDownloadUrl(resultBean.androidFile).setTitle("提示").setContent("是否立即更新"))
                            .setNotificationBuilder(NotificationBuilder.create()
                                    .setRingtone(true)
                                    .setIcon(R.mipmap.ic_logo)
                                    .setTicker("版本更新")
                                    .setContentTitle("版本更新")
                                    .setContentText("正在下载....")
                            ).setShowNotification(true)
                            .setShowDownloadingDialog(true)
                            .executeMission(getContext());
                } else {
                    ToastUtil.show("当前已是最新版本！");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

}
