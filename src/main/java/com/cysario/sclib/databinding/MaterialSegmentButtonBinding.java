/*
 * Wraps a layout whose root is a single MaterialButton with no child views to look up, so bind
 * only checks and casts the root.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.cysario.sclib.R;

public final class MaterialSegmentButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  private MaterialSegmentButtonBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the button gets no parent-specific layout parameters.
   */
  @NonNull
  public static MaterialSegmentButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialSegmentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_segment_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The NonNull annotation is not enforced at runtime, so a null root is rejected here explicitly.
   * A root that is not a MaterialButton fails at the cast with a ClassCastException.
   */
  @NonNull
  public static MaterialSegmentButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MaterialSegmentButtonBinding((MaterialButton) rootView);
  }
}
