/*
 * Wraps the home_progress_indicator_item layout, whose top view is a FrameLayout, and exposes
 * nothing but that root; there are no child fields, so bind only checks for null and casts.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class HomeProgressIndicatorItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private HomeProgressIndicatorItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProgressIndicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeProgressIndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds root to the parent afterwards only when asked; a null parent
    // with attachToParent set throws NullPointerException.
    View root = inflater.inflate(R.layout.home_progress_indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProgressIndicatorItemBinding bind(@NonNull View rootView) {
    // Needed because casting null would succeed and produce a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HomeProgressIndicatorItemBinding((FrameLayout) rootView);
  }
}
