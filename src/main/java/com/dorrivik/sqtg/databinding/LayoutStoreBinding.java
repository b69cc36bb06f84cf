/*
 * Exposes the twenty-three children of the layout_store layout as typed public fields on a
 * LinearLayoutCompat root. They are nine EditText inputs, four TextViews, a NiceSpinner, seven
 * RoundedImageView images, a LinearLayout and a WebView. Both inflate methods create the tree from
 * R.layout.layout_store and pass it to bind. bind finds each child in turn and calls the private
 * constructor only when all are present. A missing child ends bind with a NullPointerException
 * naming the first absent ID, and a root of another type ends it with a ClassCastException.
 * Several field prefixes do not match their types, so the declared type, not the name, says which
 * view class the layout must provide.
 */
package com.dorrivik.sqtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivik.sqtg.R;
import com.makeramen.roundedimageview.RoundedImageView;

import org.angmarch.views.NiceSpinner;

public final class LayoutStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Looked up under R.id.et_commission_rate; the field name is the camel-case form of that ID.
   */
  @NonNull
  public final EditText etCommissionRate;

  @NonNull
  public final EditText etDeatilSite;

  @NonNull
  public final EditText etIntro;

  /**
   * Declared as TextView despite the et prefix, so callers get no EditText methods on it.
   */
  @NonNull
  public final TextView etLegalName;

  /**
   * A NiceSpinner from the org.angmarch.views library, not an EditText, whatever the prefix
   * suggests.
   */
  @NonNull
  public final NiceSpinner etShopClassify;

  @NonNull
  public final EditText etShopName;

  @NonNull
  public final EditText etbeizhu;

  @NonNull
  public final EditText etdianhua;

  @NonNull
  public final EditText etdizhi;

  @NonNull
  public final EditText etshouhuoren;

  /**
   * Looked up under R.id.lb_intro.
   */
  @NonNull
  public final TextView lbIntro;

  @NonNull
  public final LinearLayout llAddDeatil;

  /**
   * RoundedImageView comes from the com.makeramen.roundedimageview library; the layout must
   * declare that class at riBeijing, as for the six image fields below.
   */
  @NonNull
  public final RoundedImageView riBeijing;

  @NonNull
  public final RoundedImageView riBusiness;

  @NonNull
  public final RoundedImageView riIdentityOne;

  @NonNull
  public final RoundedImageView riIdentityThree;

  @NonNull
  public final RoundedImageView riIdentityTwo;

  @NonNull
  public final RoundedImageView riLogo;

  @NonNull
  public final RoundedImageView riMessage;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvInputMessage;

  /**
   * Typed as EditText despite the tv prefix, so the layout must provide an EditText at
   * R.id.tvSite.
   */
  @NonNull
  public final EditText tvSite;

  @NonNull
  public final WebView webView;

  private LayoutStoreBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText etCommissionRate, @NonNull EditText etDeatilSite, @NonNull EditText etIntro,
      @NonNull TextView etLegalName, @NonNull NiceSpinner etShopClassify,
      @NonNull EditText etShopName, @NonNull EditText etbeizhu, @NonNull EditText etdianhua,
      @NonNull EditText etdizhi, @NonNull EditText etshouhuoren, @NonNull TextView lbIntro,
      @NonNull LinearLayout llAddDeatil, @NonNull RoundedImageView riBeijing,
      @NonNull RoundedImageView riBusiness, @NonNull RoundedImageView riIdentityOne,
      @NonNull RoundedImageView riIdentityThree, @NonNull RoundedImageView riIdentityTwo,
      @NonNull RoundedImageView riLogo, @NonNull RoundedImageView riMessage,
      @NonNull TextView tvCommit, @NonNull TextView tvInputMessage, @NonNull EditText tvSite,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.etCommissionRate = etCommissionRate;
    this.etDeatilSite = etDeatilSite;
    this.etIntro = etIntro;
    this.etLegalName = etLegalName;
    this.etShopClassify = etShopClassify;
    this.etShopName = etShopName;
    this.etbeizhu = etbeizhu;
    this.etdianhua = etdianhua;
    this.etdizhi = etdizhi;
    this.etshouhuoren = etshouhuoren;
    this.lbIntro = lbIntro;
    this.llAddDeatil = llAddDeatil;
    this.riBeijing = riBeijing;
    this.riBusiness = riBusiness;
    this.riIdentityOne = riIdentityOne;
    this.riIdentityThree = riIdentityThree;
    this.riIdentityTwo = riIdentityTwo;
    this.riLogo = riLogo;
    this.riMessage = riMessage;
    this.tvCommit = tvCommit;
    this.tvInputMessage = tvInputMessage;
    this.tvSite = tvSite;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built with attachToParent false and added by hand below. Passing a parent
    // therefore only affects the root's layout parameters unless attaching is requested.
    View root = inflater.inflate(R.layout.layout_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each of the twenty-three lookups, so when one returns null the break
    // leaves id naming that view. For a layout that lacks only riLogo, the first seventeen lookups
    // pass and riLogo fails. The five lookups after it, from riMessage to webView, never run.
    missingId: {
      id = R.id.et_commission_rate;
      EditText etCommissionRate = ViewBindings.findChildViewById(rootView, id);
      if (etCommissionRate == null) {
        break missingId;
      }

      id = R.id.etDeatilSite;
      EditText etDeatilSite = ViewBindings.findChildViewById(rootView, id);
      if (etDeatilSite == null) {
        break missingId;
      }

      id = R.id.etIntro;
      EditText etIntro = ViewBindings.findChildViewById(rootView, id);
      if (etIntro == null) {
        break missingId;
      }

      id = R.id.etLegalName;
      TextView etLegalName = ViewBindings.findChildViewById(rootView, id);
      if (etLegalName == null) {
        break missingId;
      }

      id = R.id.etShopClassify;
      // The lookup returns whatever view carries this ID. If the layout holds another class there,
      // the assignment to NiceSpinner throws ClassCastException rather than reaching the
      // missing-view path.
      NiceSpinner etShopClassify = ViewBindings.findChildViewById(rootView, id);
      if (etShopClassify == null) {
        break missingId;
      }

      id = R.id.etShopName;
      EditText etShopName = ViewBindings.findChildViewById(rootView, id);
      if (etShopName == null) {
        break missingId;
      }

      id = R.id.etbeizhu;
      EditText etbeizhu = ViewBindings.findChildViewById(rootView, id);
      if (etbeizhu == null) {
        break missingId;
      }

      id = R.id.etdianhua;
      EditText etdianhua = ViewBindings.findChildViewById(rootView, id);
      if (etdianhua == null) {
        break missingId;
      }

      id = R.id.etdizhi;
      EditText etdizhi = ViewBindings.findChildViewById(rootView, id);
      if (etdizhi == null) {
        break missingId;
      }

      id = R.id.etshouhuoren;
      EditText etshouhuoren = ViewBindings.findChildViewById(rootView, id);
      if (etshouhuoren == null) {
        break missingId;
      }

      id = R.id.lb_intro;
      TextView lbIntro = ViewBindings.findChildViewById(rootView, id);
      if (lbIntro == null) {
        break missingId;
      }

      id = R.id.llAddDeatil;
      LinearLayout llAddDeatil = ViewBindings.findChildViewById(rootView, id);
      if (llAddDeatil == null) {
        break missingId;
      }

      id = R.id.riBeijing;
      RoundedImageView riBeijing = ViewBindings.findChildViewById(rootView, id);
      if (riBeijing == null) {
        break missingId;
      }

      id = R.id.riBusiness;
      RoundedImageView riBusiness = ViewBindings.findChildViewById(rootView, id);
      if (riBusiness == null) {
        break missingId;
      }

      id = R.id.riIdentityOne;
      RoundedImageView riIdentityOne = ViewBindings.findChildViewById(rootView, id);
      if (riIdentityOne == null) {
        break missingId;
      }

      id = R.id.riIdentityThree;
      RoundedImageView riIdentityThree = ViewBindings.findChildViewById(rootView, id);
      if (riIdentityThree == null) {
        break missingId;
      }

      id = R.id.riIdentityTwo;
      RoundedImageView riIdentityTwo = ViewBindings.findChildViewById(rootView, id);
      if (riIdentityTwo == null) {
        break missingId;
      }

      id = R.id.riLogo;
      RoundedImageView riLogo = ViewBindings.findChildViewById(rootView, id);
      if (riLogo == null) {
        break missingId;
      }

      id = R.id.riMessage;
      RoundedImageView riMessage = ViewBindings.findChildViewById(rootView, id);
      if (riMessage == null) {
        break missingId;
      }

      id = R.id.tvCommit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tvInputMessage;
      TextView tvInputMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvInputMessage == null) {
        break missingId;
      }

      id = R.id.tvSite;
      EditText tvSite = ViewBindings.findChildViewById(rootView, id);
      if (tvSite == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, which the getRoot override also returns, so callers
      // can use it without casting.
      return new LayoutStoreBinding((LinearLayoutCompat) rootView, etCommissionRate, etDeatilSite,
          etIntro, etLegalName, etShopClassify, etShopName, etbeizhu, etdianhua, etdizhi,
          etshouhuoren, lbIntro, llAddDeatil, riBeijing, riBusiness, riIdentityOne, riIdentityThree,
          riIdentityTwo, riLogo, riMessage, tvCommit, tvInputMessage, tvSite, webView);
    }
    // The name lookup runs only after a failed search, so the successful path needs no resource
    // access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
