/*
 * Shows one product's details to the seller: on every resume it posts the product id with the user
 * id, then fills price, struck-through line price, name, a web page of details and a pager of
 * video and carousel fragments, and caches the fictitiousSales and buyLimit values. Those cached
 * strings gate two settings dialogs, whose confirmed values go through ShopApiRepo and are written
 * back to the cache and labels only on success. The goodsStatus argument decides the toggle label,
 * the status sent on toggle, and whether the right navigation action opens editing. Views bound in
 * onCreateView are released in onDestroyView.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.kotlin.api.repo.ShopApiRepo;
import com.dorrivik.kotlin.ui.common.dialog.FictitiousSettingsDialog;
import com.dorrivik.kotlin.ui.common.dialog.LimitBuyCountSettingsDialog;
import com.dorrivik.kotlin.uim.goods.GoodsDetailViewModel;
import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.actlink.NaviRightListener;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.biz.ActivitySwitcher;
import com.dorrivik.sqtg.http.BaseCallback;
import com.dorrivik.sqtg.http.SpotsCallBack;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.utils.StringUtil;
import com.dorrivik.sqtg.utils.ToastUtil;
import com.dorrivik.sqtg.widget.ViewPagerAdatper;
import com.zenvotec.api.resp.ApiCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 商品详情
 */
public class DetailsFra extends TitleFragment implements NaviRightListener,
    View.OnClickListener {
  @BindView(R.id.tvLook)
  TextView tvLook;
  Unbinder unbinder;
  @BindView(R.id.tvPrice)
  TextView tvPrice;
  @BindView(R.id.tvLinePrice)
  TextView tvLinePrice;
  @BindView(R.id.tvName)
  TextView tvName;
  @BindView(R.id.webView)
  WebView webView;
  @BindView(R.id.viewpager)
  ViewPager viewpager;
  @BindView(R.id.ns)
  NestedScrollView ns;
  @BindView(R.id.tvpuway)
  TextView tvpuway;
  private ViewPagerAdatper viewPagerAdatper;
  /**
   * gid identifies the product in every request here; goodsStatus is expected to be "1" or "0",
   * and any other non-empty value leaves the toggle label as laid out and makes both the toggle
   * click and the right action do nothing.
   */
  private String gid, goodsStatus;
  @BindView(R.id.tv_fictitious_sales)
  TextView tvFictitiousSales;
  @BindView(R.id.tv_limit_buy_count)
  TextView tvLimitBuyCount;

  /**
   * Obtained in onCreate, so it exists before any dialog callback passes it to ShopApiRepo;
   * ViewModelProvider(this) scopes it to this fragment.
   */
  private GoodsDetailViewModel viewModel;
  /**
   * Null until the first detail response arrives, and while it is null or empty the sales dialog
   * shows a toast instead of opening.
   */
  private String goodsFictitious;
  /**
   * After a detail response this is never empty, because a missing buyLimit becomes "0"; before
   * that it is null and the limit dialog refuses to open.
   */
  private String limitBuyCount;

  public DetailsFra() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewModel = new ViewModelProvider(this).get(GoodsDetailViewModel.class);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.layout_details, container, false);
    unbinder = ButterKnife.bind(this, rootView);
    initView();
    return rootView;
  }

  private void initView() {
    // Requires an arguments bundle; getArguments() returning null would throw here before any view
    // is set up.
    gid = getArguments().getString("gid");
    goodsStatus = getArguments().getString("goodsStatus");
    if (!StringUtil.isEmpty(goodsStatus)) {
      if (goodsStatus.equals("1")) {
        tvpuway.setText("下架");
      } else if (goodsStatus.equals("0")) {

        tvpuway.setText("上架");
      }

    } else {
      // INVISIBLE keeps the toggle's layout space, unlike GONE.
      tvpuway.setVisibility(View.INVISIBLE);
    }

    tvLimitBuyCount.setOnClickListener(this);
    tvLook.setOnClickListener(this);
    tvpuway.setOnClickListener(this);
    tvFictitiousSales.setOnClickListener(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Fetching on every resume means each return to this screen reloads the labels, reruns
    // webSetting and rebuilds the pager.
    goodsDetail();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_fictitious_sales:
        showFictitiousSettingsDialog();
        break;

      case R.id.tv_limit_buy_count:
        showLimitBuyCountSettingsDialog();
        break;

      case R.id.tvLook://查看评价
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        ActivitySwitcher.startFragment(getActivity(), EvaluateFra.class, bundle);
        break;

      case R.id.tvpuway:
        // Sends the opposite of the current status; goodsStatus itself is not updated because a
        // successful change ends with act.finishSelf().
        if (goodsStatus.equals("1")) {
          updateGoodsStatus("0");
        } else if (goodsStatus.equals("0")) {

          updateGoodsStatus("1");
        }
        break;
    }
  }

  private void showFictitiousSettingsDialog() {
    // Guards against opening before goodsDetail has filled goodsFictitious; the dialog is seeded
    // with that cached value.
    if (TextUtils.isEmpty(goodsFictitious)) {
      ToastUtil.show("抱歉，数据参数无法获取");
      return;
    }
    FictitiousSettingsDialog dialog = new FictitiousSettingsDialog(requireActivity(), goodsFictitious);
    // The callback receives the entered value and a dismiss function; the dialog is dismissed only
    // when the server reports success, otherwise the server message is shown and the dialog stays
    // open.
    dialog.setOnFictitiousCallback((sales, dismiss) -> {
      ShopApiRepo.updateGoodsFictitiousSalePermission(viewModel, gid, sales.toString(), r -> {
        if (r instanceof ApiCallback.Success) {
          goodsFictitious = sales.toString();
          tvFictitiousSales.setText("已出库：" + goodsFictitious);
          dismiss.invoke();
        } else {
          ToastUtil.show(r.getMessage());
        }
        return null;
      });
      // The callback signatures require a return value, so each lambda returns null.
      return null;
    });
    dialog.show();
  }

  private void showLimitBuyCountSettingsDialog() {
    if (TextUtils.isEmpty(limitBuyCount)) {
      ToastUtil.show("抱歉，数据参数无法获取");
      return;
    }
    LimitBuyCountSettingsDialog dialog = new LimitBuyCountSettingsDialog(requireActivity(), limitBuyCount);
    dialog.setOnLimitBuyCountCallback((limit, dismiss) -> {
      ShopApiRepo.updateGoodsBuyLimit(viewModel, gid, limit.toString(), r -> {
        if (r instanceof ApiCallback.Success) {
          // Cache and label change only after the server accepts the value, so the next dialog
          // opens with what the server holds.
          limitBuyCount = limit.toString();
          tvLimitBuyCount.setText("限购数：" + limitBuyCount);
          dismiss.invoke();
        } else {
          ToastUtil.show(r.getMessage());
        }
        return null;
      });
      return null;
    });
    dialog.show();
  }

  private void goodsDetail() {
    Map<String, Object> params = new HashMap<>();
    // userId is inherited, not declared here; it is sent as sid alongside the product id.
    params.put("sid", userId);
    params.put("gid", gid);
    mOkHttpHelper.post_json(getContext(), Url.goodsDetail, params, new SpotsCallBack<ResultBean>(getContext()) {
      @Override
      public void onSuccess(Response response, ResultBean resultBean) {
        goodsFictitious = resultBean.fictitiousSales;
        // Example: a response with buyLimit null gives limitBuyCount "0" and the label "限购数：0";
        // buyLimit 5 gives "5" and "限购数：5".
        if (resultBean.buyLimit == null) {
          limitBuyCount = "0";
        } else {
          limitBuyCount = resultBean.buyLimit.toString();
        }
        tvPrice.setText(resultBean.price);
        // setFlags replaces all existing paint flags with just strike-through plus anti-aliasing.
        tvLinePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//设置字体样式
        // String concatenation appends the unit, so a linePrice of "12.50" shows as "12.50元".
        tvLinePrice.setText(resultBean.linePrice + "元");
        tvName.setText(resultBean.name);

        tvFictitiousSales.setText("已出库：" + goodsFictitious);
        tvLimitBuyCount.setText("限购数：" + limitBuyCount);
        // Both helpers run on every successful fetch, so the pager adapter and scroll listener are
        // recreated each time.
        webSetting(resultBean.detailUrl);
        setGoodsData(resultBean);
      }

      // An empty onError leaves whatever was shown before in place.
      @Override
      public void onError(Response response, int errorCode, Exception e) {

      }
    });
  }

  /**
   * Sends gid under the key "gids" together with the target status; on success the server's
   * resultNote is shown and act.finishSelf() is called.
   */
  private void updateGoodsStatus(String status) {
    Map<String, Object> params = new HashMap<>();
    params.put("sid", userId);
    params.put("gids", gid);
    params.put("status", status);
    mOkHttpHelper.post_json(getContext(), Url.updateGoodsStatus, params, new BaseCallback<ResultBean>() {
      @Override
      public void onBeforeRequest(Request request) {

      }

      @Override
      public void onFailure(Request request, Exception e) {
        // Network failures show the generic httperror string, while onError shows nothing.
        ToastUtil.show(getString(R.string.httperror));
      }

      @Override
      public void onSuccess(Response response, ResultBean resultBean) {
        ToastUtil.show(resultBean.resultNote);
        act.finishSelf();
      }

      @Override
      public void onResponse(Response response) {

      }

      @Override
      public void onError(Response response, int errorCode, Exception e) {

      }
    });
  }

  /**
   * Pages are added in order: a video page when video is non-empty, with the same URL passed for
   * both arguments, then one banner page when the carousel has items. Example: no video and three
   * carousel images give one page; both present give two. carousel must be non-null because size()
   * is called on it directly.
   */
  private void setGoodsData(ResultBean resultBean) {
    ArrayList<Fragment> list = new ArrayList<>();
    if (!TextUtils.isEmpty(resultBean.video)) {
      list.add(VideoFragment.newInstance(resultBean.video, resultBean.video));
    }
    if (resultBean.carousel.size() > 0) {
      list.add(ShopBannerFragment.newInstance(resultBean.carousel));
    }
    // The adapter gets the activity's fragment manager rather than this fragment's child manager,
    // so the pager fragments are registered with the activity.
    viewPagerAdatper = new ViewPagerAdatper(requireActivity().getSupportFragmentManager(), list);
    viewpager.setAdapter(viewPagerAdatper);

    ns.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      @Override
      public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect rect = new Rect();
        ns.getHitRect(rect);
        viewpager.getLocalVisibleRect(rect);
      }
    });
  }

  @Override
  public void onRightClicked(View v) {
    // Constant-first equals tolerates a null goodsStatus; a listed product ("1") only shows a
    // toast, and only an unlisted one ("0") opens Add_commodityFra with the gid.
    if ("1".equals(goodsStatus)) {
      ToastUtil.show("请先将商品下架，再进行编辑");
    } else if ("0".equals(goodsStatus)) {
      Bundle bundle = new Bundle();
      bundle.putString("gid", gid);
      ActivitySwitcher.startFragment(getActivity(), Add_commodityFra.class, bundle);
    }
  }

  /**
   * Loads the URL, then enables JavaScript, wide viewport with overview mode, single-column layout
   * and file access, and sets the zoom options and a density-based default zoom.
   */
  private void webSetting(String detailUrl) {
    webView.loadUrl(detailUrl);
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    webSettings.setDisplayZoomControls(false);
    webSettings.setAllowFileAccess(true);
    webSettings.setBuiltInZoomControls(true);
    webSettings.setSupportZoom(false); // 不支持缩放

    // 按屏幕密度设置默认缩放
    DisplayMetrics metrics = new DisplayMetrics();
    this.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    // densityDpi is compared only with five exact constants, so in-between or higher values fall
    // to the else branch; for example 480 dpi matches none and gets MEDIUM.
    int mDensity = metrics.densityDpi;
    // High, xhigh and TV densities get FAR, mdpi and unknown values get MEDIUM, and ldpi gets
    // CLOSE.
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

    // Installing a client keeps link navigation inside this WebView, and both overrides simply
    // defer to WebViewClient's own behaviour.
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

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the views bound in onCreateView; a second call throws, so it must pair with exactly
    // one bind.
    unbinder.unbind();
  }

  @Override
  public String getTitleName() {
    return "商品详情";
  }

  @Override
  public String rightText() {
    return "编辑";
  }
}
