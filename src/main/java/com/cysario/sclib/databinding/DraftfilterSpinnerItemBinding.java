/*
 * Wraps the spinner item layout, whose root is itself the spinner, so the binding exposes that one
 * view under two names and bind needs no child lookups.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class DraftfilterSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatSpinner rootView;

  @NonNull
  public final AppCompatSpinner filterSpinner;

  private DraftfilterSpinnerItemBinding(@NonNull AppCompatSpinner rootView,
      @NonNull AppCompatSpinner filterSpinner) {
    this.rootView = rootView;
    this.filterSpinner = filterSpinner;
  }

  @Override
  @NonNull
  public AppCompatSpinner getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftfilterSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftfilterSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.draftfilter_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftfilterSpinnerItemBinding bind(@NonNull View rootView) {
    // Checked explicitly because no child lookup runs that could fail first; a null argument is
    // reported as NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the spinner itself, so filterSpinner and rootView refer to the same object; a
    // layout with another root type fails here with ClassCastException.
    AppCompatSpinner filterSpinner = (AppCompatSpinner) rootView;

    return new DraftfilterSpinnerItemBinding((AppCompatSpinner) rootView, filterSpinner);
  }
}
