/*
 * Binds the widget_initial_news layout: a RelativeLayout root with a message text, a navbar and
 * four image views. The inflate methods inflate that layout and hand the root to bind. bind looks
 * up each child in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. widgetLayout and getRoot return the same root object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class WidgetInitialNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView widgetDown;

  /**
   * Same object as the private root; bind fills it by cast, not by lookup.
   */
  @NonNull
  public final RelativeLayout widgetLayout;

  @NonNull
  public final ImageView widgetLogo;

  @NonNull
  public final LinearLayout widgetNavbar;

  @NonNull
  public final ImageView widgetRefresh;

  @NonNull
  public final ImageView widgetUp;

  /**
   * Private, so each instance comes from bind with all fields already checked non-null.
   */
  private WidgetInitialNewsBinding(@NonNull RelativeLayout rootView, @NonNull TextView message,
      @NonNull ImageView widgetDown, @NonNull RelativeLayout widgetLayout,
      @NonNull ImageView widgetLogo, @NonNull LinearLayout widgetNavbar,
      @NonNull ImageView widgetRefresh, @NonNull ImageView widgetUp) {
    this.rootView = rootView;
    this.message = message;
    this.widgetDown = widgetDown;
    this.widgetLayout = widgetLayout;
    this.widgetLogo = widgetLogo;
    this.widgetNavbar = widgetNavbar;
    this.widgetRefresh = widgetRefresh;
    this.widgetUp = widgetUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetInitialNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent because addView is called on it; inflation itself
   * never attaches, so the root is added once at most.
   */
  @NonNull
  public static WidgetInitialNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_initial_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetInitialNewsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still holding that lookup's id. Example: with message
    // present but widget_down and widget_up both absent, the widget_down check breaks first, so
    // that id is reported.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.widget_down;
      ImageView widgetDown = ViewBindings.findChildViewById(rootView, id);
      if (widgetDown == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root is cast instead; a
      // root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout widgetLayout = (RelativeLayout) rootView;

      id = R.id.widget_logo;
      ImageView widgetLogo = ViewBindings.findChildViewById(rootView, id);
      if (widgetLogo == null) {
        break missingId;
      }

      id = R.id.widget_navbar;
      LinearLayout widgetNavbar = ViewBindings.findChildViewById(rootView, id);
      if (widgetNavbar == null) {
        break missingId;
      }

      id = R.id.widget_refresh;
      ImageView widgetRefresh = ViewBindings.findChildViewById(rootView, id);
      if (widgetRefresh == null) {
        break missingId;
      }

      id = R.id.widget_up;
      ImageView widgetUp = ViewBindings.findChildViewById(rootView, id);
      if (widgetUp == null) {
        break missingId;
      }

      return new WidgetInitialNewsBinding((RelativeLayout) rootView, message, widgetDown,
          widgetLayout, widgetLogo, widgetNavbar, widgetRefresh, widgetUp);
    }
    // Reached only through a break; getResourceName gives the readable name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
