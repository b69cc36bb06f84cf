/*
 * Binds ten DetailsFra view fields (the text labels, the WebView, ViewPager, NestedScrollView and
 * status toggle) from the inflated root, and clears them on unbind. Its field list must match
 * DetailsFra's @BindView fields and the layout ids; tv_fictitious_sales and tv_limit_buy_count are
 * the only ids spelled differently from their fields. DetailsFra binds in onCreateView and unbinds
 * in onDestroyView, so the fields are non-null only in between.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.sqtg.R;

public class DetailsFra_ViewBinding implements Unbinder {
  private DetailsFra target;

  public DetailsFra_ViewBinding(DetailsFra target, View source) {
    this.target = target;

    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tvLook, "field 'tvLook'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvLinePrice = Utils.findRequiredViewAsType(source, R.id.tvLinePrice, "field 'tvLinePrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ns = Utils.findRequiredViewAsType(source, R.id.ns, "field 'ns'", NestedScrollView.class);
    target.tvpuway = Utils.findRequiredViewAsType(source, R.id.tvpuway, "field 'tvpuway'", TextView.class);
    target.tvFictitiousSales = Utils.findRequiredViewAsType(source, R.id.tv_fictitious_sales, "field 'tvFictitiousSales'", TextView.class);
    target.tvLimitBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_limit_buy_count, "field 'tvLimitBuyCount'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailsFra target = this.target;
    // A null target means unbind already ran, so it throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLook = null;
    target.tvPrice = null;
    target.tvLinePrice = null;
    target.tvName = null;
    target.webView = null;
    target.viewpager = null;
    target.ns = null;
    target.tvpuway = null;
    target.tvFictitiousSales = null;
    target.tvLimitBuyCount = null;
  }
}
