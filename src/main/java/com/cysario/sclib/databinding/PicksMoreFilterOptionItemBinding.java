/*
 * Binds picks_more_filter_option_item, whose whole layout is a single Material Chip, so no child
 * lookups are needed. bind only casts the given view, and both the root and picksOptionFilter
 * refer to that one Chip.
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

public final class PicksMoreFilterOptionItemBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip picksOptionFilter;

  private PicksMoreFilterOptionItemBinding(@NonNull Chip rootView,
      @NonNull Chip picksOptionFilter) {
    this.rootView = rootView;
    this.picksOptionFilter = picksOptionFilter;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksMoreFilterOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksMoreFilterOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.picks_more_filter_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksMoreFilterOptionItemBinding bind(@NonNull View rootView) {
    // In Java a cast of null succeeds, so without this check a null would be stored in both
    // fields. Here it fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a Chip. There is no missing-id path
    // because nothing is looked up.
    Chip picksOptionFilter = (Chip) rootView;

    return new PicksMoreFilterOptionItemBinding((Chip) rootView, picksOptionFilter);
  }
}
