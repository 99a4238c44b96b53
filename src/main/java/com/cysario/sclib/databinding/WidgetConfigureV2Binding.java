/*
 * Binds the widget_configure_v2 layout, keeping its toolbar, app bar and RecyclerView plus the
 * LinearLayout root. bind looks up the three children in order and throws a NullPointerException
 * naming the first missing id. The root is stored twice: in the private rootView_, which getRoot
 * returns, and in the public rootView field, and both hold the same object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class WidgetConfigureV2Binding implements ViewBinding {
  /**
   * The trailing underscore keeps this private field apart from the public rootView; both refer to
   * one view.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final MaterialToolbar newsWidgetConfigureToolbar;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout widgetAppbarlayout;

  @NonNull
  public final RecyclerView widgetList;

  private WidgetConfigureV2Binding(@NonNull LinearLayout rootView_,
      @NonNull MaterialToolbar newsWidgetConfigureToolbar, @NonNull LinearLayout rootView,
      @NonNull AppBarLayout widgetAppbarlayout, @NonNull RecyclerView widgetList) {
    this.rootView_ = rootView_;
    this.newsWidgetConfigureToolbar = newsWidgetConfigureToolbar;
    this.rootView = rootView;
    this.widgetAppbarlayout = widgetAppbarlayout;
    this.widgetList = widgetList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static WidgetConfigureV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; otherwise the parent only supplies layout
   * params to the inflated root.
   */
  @NonNull
  public static WidgetConfigureV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_configure_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetConfigureV2Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id left at that lookup's id, so the toolbar's id is
    // reported when the toolbar is absent, even if the list is absent too.
    missingId: {
      id = R.id.news_widget_configure_toolbar;
      MaterialToolbar newsWidgetConfigureToolbar = ViewBindings.findChildViewById(rootView, id);
      if (newsWidgetConfigureToolbar == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, because findChildViewById searches only below the
      // root; a root that is not a LinearLayout throws ClassCastException.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.widget_appbarlayout;
      AppBarLayout widgetAppbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetAppbarlayout == null) {
        break missingId;
      }

      id = R.id.widget_list;
      RecyclerView widgetList = ViewBindings.findChildViewById(rootView, id);
      if (widgetList == null) {
        break missingId;
      }

      return new WidgetConfigureV2Binding((LinearLayout) rootView, newsWidgetConfigureToolbar,
          rootView_, widgetAppbarlayout, widgetList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
