/*
 * Binds the mlb_pitcher_of_record_cell layout, whose root is a LinearLayout with no child views
 * looked up. bind rejects a null root, casts it, and exposes it both through getRoot and through
 * parentLayout.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class MlbPitcherOfRecordCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; no separate view stands behind this field.
   */
  @NonNull
  public final LinearLayout parentLayout;

  private MlbPitcherOfRecordCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parentLayout) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlbPitcherOfRecordCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlbPitcherOfRecordCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mlb_pitcher_of_record_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlbPitcherOfRecordCellBinding bind(@NonNull View rootView) {
    // The check is explicit because the NonNull annotation gives no runtime guarantee.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with a ClassCastException.
    LinearLayout parentLayout = (LinearLayout) rootView;

    return new MlbPitcherOfRecordCellBinding((LinearLayout) rootView, parentLayout);
  }
}
