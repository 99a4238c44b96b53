/*
 * Binds the widget_news_4x2_scrollable_lt layout: a RelativeLayout root holding a message text, a
 * ListView, a widget_bg_light image, a logo and a refresh image. Inflation goes through bind,
 * which finds the five children in order and throws a NullPointerException naming the first id not
 * found. The root is kept both as the private root and as widgetLayout.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class WidgetNews4x2ScrollableLtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final ListView newsList;

  @NonNull
  public final ImageView widgetBgLight;

  /**
   * Not looked up: bind casts the root into this field, so it equals what getRoot returns.
   */
  @NonNull
  public final RelativeLayout widgetLayout;

  @NonNull
  public final ImageView widgetLogo;

  @NonNull
  public final ImageView widgetRefresh;

  private WidgetNews4x2ScrollableLtBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView message, @NonNull ListView newsList, @NonNull ImageView widgetBgLight,
      @NonNull RelativeLayout widgetLayout, @NonNull ImageView widgetLogo,
      @NonNull ImageView widgetRefresh) {
    this.rootView = rootView;
    this.message = message;
    this.newsList = newsList;
    this.widgetBgLight = widgetBgLight;
    this.widgetLayout = widgetLayout;
    this.widgetLogo = widgetLogo;
    this.widgetRefresh = widgetRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given container layout params.
   */
  @NonNull
  public static WidgetNews4x2ScrollableLtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it after inflation.
   */
  @NonNull
  public static WidgetNews4x2ScrollableLtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_news_4x2_scrollable_lt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetNews4x2ScrollableLtBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks decides which id is reported: message, news_list, widget_bg_light,
    // widget_logo, widget_refresh. The first null breaks out with id left at its value.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.news_list;
      ListView newsList = ViewBindings.findChildViewById(rootView, id);
      if (newsList == null) {
        break missingId;
      }

      id = R.id.widget_bg_light;
      ImageView widgetBgLight = ViewBindings.findChildViewById(rootView, id);
      if (widgetBgLight == null) {
        break missingId;
      }

      // findChildViewById never matches the root itself, hence the cast; a root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout widgetLayout = (RelativeLayout) rootView;

      id = R.id.widget_logo;
      ImageView widgetLogo = ViewBindings.findChildViewById(rootView, id);
      if (widgetLogo == null) {
        break missingId;
      }

      id = R.id.widget_refresh;
      ImageView widgetRefresh = ViewBindings.findChildViewById(rootView, id);
      if (widgetRefresh == null) {
        break missingId;
      }

      return new WidgetNews4x2ScrollableLtBinding((RelativeLayout) rootView, message, newsList,
          widgetBgLight, widgetLayout, widgetLogo, widgetRefresh);
    }
    // Runs only after a break; getResourceName gives the readable name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
