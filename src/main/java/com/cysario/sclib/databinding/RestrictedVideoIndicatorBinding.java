/*
 * Binds the restricted_video_indicator layout, whose only bound view is its FrameLayout root. bind
 * needs no ID lookups, so it fails only on a null root or one that is not a FrameLayout. The
 * public liveVideoRestrictedIndicator field is the same object getRoot returns.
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

public final class RestrictedVideoIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same FrameLayout as rootView; bind casts the root for both.
   */
  @NonNull
  public final FrameLayout liveVideoRestrictedIndicator;

  private RestrictedVideoIndicatorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout liveVideoRestrictedIndicator) {
    this.rootView = rootView;
    this.liveVideoRestrictedIndicator = liveVideoRestrictedIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestrictedVideoIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestrictedVideoIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.restricted_video_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestrictedVideoIndicatorBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else dereferences rootView, and casting null succeeds, so
    // this check stops a binding that would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout liveVideoRestrictedIndicator = (FrameLayout) rootView;

    return new RestrictedVideoIndicatorBinding((FrameLayout) rootView,
        liveVideoRestrictedIndicator);
  }
}
