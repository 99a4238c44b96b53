/*
 * Wraps a layout whose root is itself a RadioButton with no child views. Bind has nothing to look
 * up; it checks the root for null, casts it and stores it.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class ThemedSegmentBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private ThemedSegmentBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemedSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the RadioButton is inflated without parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemedSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.themed_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemedSegmentBinding bind(@NonNull View rootView) {
    // Without this check, the cast below would accept a null root, and getRoot would then return
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RadioButton throws ClassCastException.
    return new ThemedSegmentBinding((RadioButton) rootView);
  }
}
