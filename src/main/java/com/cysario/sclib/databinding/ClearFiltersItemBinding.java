/*
 * Wraps the clear_filters_item layout, whose root is a single Material Chip, so the binding's only
 * child field is the root itself.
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

public final class ClearFiltersItemBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  /**
   * Refers to the same Chip as rootView.
   */
  @NonNull
  public final Chip clearFilters;

  private ClearFiltersItemBinding(@NonNull Chip rootView, @NonNull Chip clearFilters) {
    this.rootView = rootView;
    this.clearFilters = clearFilters;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ClearFiltersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClearFiltersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clear_filters_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClearFiltersItemBinding bind(@NonNull View rootView) {
    // Rejects null with a NullPointerException labelled rootView, since a cast of null would
    // otherwise pass without error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Chip throws ClassCastException; no ID lookup happens.
    Chip clearFilters = (Chip) rootView;

    return new ClearFiltersItemBinding((Chip) rootView, clearFilters);
  }
}
