/*
 * Binds the photo_details_activity layout: a LinearLayout root and one TvViewPager child found by
 * ID. inflate creates the views and passes the root to bind. bind throws, naming the pager's ID,
 * if that child is absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.TvViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PhotoDetailsActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public rootView field refers to the same LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TvViewPager viewPager;

  private PhotoDetailsActivityBinding(@NonNull LinearLayout root, @NonNull LinearLayout rootView,
      @NonNull TvViewPager viewPager) {
    this.root = root;
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PhotoDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; with attachToParent true, parent must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.photo_details_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoDetailsActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // The root is cast, not looked up, so only view_pager can be reported missing; a root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.view_pager;
      TvViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new PhotoDetailsActivityBinding((LinearLayout) rootView, rootView1, viewPager);
    }
    // Only reached when view_pager is absent, so id here always holds R.id.view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
