/*
 * Wraps the mma_single_vod_layout root, a ConstraintLayout, in a ViewBinding that exposes no child
 * views; both inflate overloads lead to bind, which only checks and casts the root.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class MmaSingleVodLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MmaSingleVodLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MmaSingleVodLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmaSingleVodLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mma_single_vod_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MmaSingleVodLayoutBinding bind(@NonNull View rootView) {
    // No child lookups run here, so this explicit check is the sole null guard and the cast below
    // is the sole type check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated or supplied root is not a ConstraintLayout.
    return new MmaSingleVodLayoutBinding((ConstraintLayout) rootView);
  }
}
