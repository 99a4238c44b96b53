/*
 * Binds filter_option_item, whose root is itself a Chip. The binding therefore holds one view
 * under two names, and bind only checks and casts the root instead of searching by id.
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

public final class FilterOptionItemBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  /**
   * Same object as rootView: bind assigns both from the one root, since this layout has no child
   * to look up.
   */
  @NonNull
  public final Chip filterOption;

  private FilterOptionItemBinding(@NonNull Chip rootView, @NonNull Chip filterOption) {
    this.rootView = rootView;
    this.filterOption = filterOption;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No id search happens here. A root that is not a Chip throws ClassCastException at the cast.
   */
  @NonNull
  public static FilterOptionItemBinding bind(@NonNull View rootView) {
    // The check runs despite @NonNull, because the annotation is not enforced at runtime. A null
    // root fails here with the message rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Chip filterOption = (Chip) rootView;

    return new FilterOptionItemBinding((Chip) rootView, filterOption);
  }
}
