/*
 * Binds a layout made of a single Chip that serves as the clear control of the expert pick filter.
 * The root and the expertPickFilterClear field are the same Chip object. inflate builds the layout
 * and passes it to bind, which does no id lookups and only casts the root.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.cysario.sclib.R;

public final class ExpertPickFilterClearBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip expertPickFilterClear;

  private ExpertPickFilterClearBinding(@NonNull Chip rootView,
      @NonNull Chip expertPickFilterClear) {
    this.rootView = rootView;
    this.expertPickFilterClear = expertPickFilterClear;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertPickFilterClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertPickFilterClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent is handled by addView below and so needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.expert_pick_filter_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The explicit null check throws a NullPointerException with the message rootView. A non-null
   * view that is not a Chip fails the cast with ClassCastException instead.
   */
  @NonNull
  public static ExpertPickFilterClearBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view in this layout, so the field and getRoot() return the same
    // instance.
    Chip expertPickFilterClear = (Chip) rootView;

    return new ExpertPickFilterClearBinding((Chip) rootView, expertPickFilterClear);
  }
}
