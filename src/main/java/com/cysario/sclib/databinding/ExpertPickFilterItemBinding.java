/*
 * Binds a layout whose single view is a Chip used as a label in the expert pick filter.
 * expertPickFilterLabel is the root itself, not a child found by id. The inflate overloads inflate
 * expert_pick_filter_item and delegate to bind, which only checks for null and casts.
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

public final class ExpertPickFilterItemBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip expertPickFilterLabel;

  private ExpertPickFilterItemBinding(@NonNull Chip rootView,
      @NonNull Chip expertPickFilterLabel) {
    this.rootView = rootView;
    this.expertPickFilterLabel = expertPickFilterLabel;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertPickFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertPickFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that adding to the parent stays under the
    // attachToParent flag checked next.
    View root = inflater.inflate(R.layout.expert_pick_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No ids are looked up, so the missing-view exception never occurs. A null root gives
   * NullPointerException with message rootView, and a non-Chip root gives ClassCastException.
   */
  @NonNull
  public static ExpertPickFilterItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same Chip object is stored twice, once as the private root and once as the public label
    // field.
    Chip expertPickFilterLabel = (Chip) rootView;

    return new ExpertPickFilterItemBinding((Chip) rootView, expertPickFilterLabel);
  }
}
