/*
 * Wraps the banner ad debug screen's view tree and keeps typed references to its app bar, toolbar
 * and fragment container. Both inflate overloads end in bind. bind looks up each child by ID and
 * throws if one is absent, so a returned binding never holds a null field. The root must be a
 * LinearLayout because bind casts it.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.cysario.sclib.R;

/**
 * A view binding for the Banner Ad Debug activity
 */
public final class ActivityBannerAdDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout bannerAdAppbar;

  @NonNull
  public final Toolbar bannerAdDebugToolbar;

  @NonNull
  public final FragmentContainerView contentFragment;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityBannerAdDebugBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout bannerAdAppbar, @NonNull Toolbar bannerAdDebugToolbar,
      @NonNull FragmentContainerView contentFragment) {
    this.rootView = rootView;
    this.bannerAdAppbar = bannerAdAppbar;
    this.bannerAdDebugToolbar = bannerAdDebugToolbar;
    this.contentFragment = contentFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBannerAdDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerAdDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view separately, so the parent still supplies layout
    // params while the call returns the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_banner_ad_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerAdDebugBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view in this
    // order.
    missingId: {
      id = R.id.banner_ad_appbar;
      AppBarLayout bannerAdAppbar = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdAppbar == null) {
        break missingId;
      }

      id = R.id.banner_ad_debug_toolbar;
      Toolbar bannerAdDebugToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdDebugToolbar == null) {
        break missingId;
      }

      id = R.id.content_fragment;
      FragmentContainerView contentFragment = ViewBindings.findChildViewById(rootView, id);
      if (contentFragment == null) {
        break missingId;
      }

      return new ActivityBannerAdDebugBinding((LinearLayout) rootView, bannerAdAppbar,
          bannerAdDebugToolbar, contentFragment);
    }
    // Converts the numeric ID to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
