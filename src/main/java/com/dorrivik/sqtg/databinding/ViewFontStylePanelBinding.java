/*
 * Holds typed references to the views of view_font_style_panel so code can reach the panel's
 * controls directly. Both inflate overloads create the layout and pass its root to bind, which
 * looks up the views in the order btn_img, fontColorSelectView, fontSizeSelectView,
 * fontStyleSelectView. bind stops at the first id it cannot find and throws with that id's
 * resource name. Only when all are found does it build the instance.
 */
package com.dorrivik.sqtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.html.FontSizeSelectView;
import com.dorrivik.sqtg.html.FontStyleSelectView;
import com.dorrivik.sqtg.html.FontsColorSelectView;

/**
 * Binds view_font_style_panel: a TextView and the three selector views from com.dorrivik.sqtg.html,
 * under a LinearLayout root. All four are required.
 */
public final class ViewFontStylePanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnImg;

  /**
   * The class of this field is FontsColorSelectView, and its id is R.id.fontColorSelectView.
   */
  @NonNull
  public final FontsColorSelectView fontColorSelectView;

  @NonNull
  public final FontSizeSelectView fontSizeSelectView;

  @NonNull
  public final FontStyleSelectView fontStyleSelectView;

  /**
   * Private; bind calls it only after every view has been found, so none of these fields is ever
   * null.
   */
  private ViewFontStylePanelBinding(@NonNull LinearLayout rootView, @NonNull TextView btnImg,
      @NonNull FontsColorSelectView fontColorSelectView,
      @NonNull FontSizeSelectView fontSizeSelectView,
      @NonNull FontStyleSelectView fontStyleSelectView) {
    this.rootView = rootView;
    this.btnImg = btnImg;
    this.fontColorSelectView = fontColorSelectView;
    this.fontSizeSelectView = fontSizeSelectView;
    this.fontStyleSelectView = fontStyleSelectView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFontStylePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFontStylePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, not by the inflater. With attachToParent true, a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.view_font_style_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFontStylePanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always names the view being searched for, so a break out of this block leaves the id of
    // the missing view.
    missingId: {
      id = R.id.btn_img;
      TextView btnImg = ViewBindings.findChildViewById(rootView, id);
      if (btnImg == null) {
        break missingId;
      }

      id = R.id.fontColorSelectView;
      // The view found under this id is cast to FontsColorSelectView here. A view of another class
      // under that id throws ClassCastException.
      FontsColorSelectView fontColorSelectView = ViewBindings.findChildViewById(rootView, id);
      if (fontColorSelectView == null) {
        break missingId;
      }

      id = R.id.fontSizeSelectView;
      FontSizeSelectView fontSizeSelectView = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeSelectView == null) {
        break missingId;
      }

      id = R.id.fontStyleSelectView;
      FontStyleSelectView fontStyleSelectView = ViewBindings.findChildViewById(rootView, id);
      if (fontStyleSelectView == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a LinearLayout.
      return new ViewFontStylePanelBinding((LinearLayout) rootView, btnImg, fontColorSelectView,
          fontSizeSelectView, fontStyleSelectView);
    }
    // Reached only after a break. The resource name of the failed id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
