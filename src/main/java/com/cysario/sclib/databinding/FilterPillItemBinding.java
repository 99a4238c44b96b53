/*
 * Wraps a layout whose root is the pill TextView itself, so the root and filterPillItemText are
 * one object and bind does no child lookups. Both inflate overloads route the new root through
 * bind.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class FilterPillItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView filterPillItemText;

  private FilterPillItemBinding(@NonNull TextView rootView, @NonNull TextView filterPillItemText) {
    this.rootView = rootView;
    this.filterPillItemText = filterPillItemText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPillItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterPillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the TextView rather than a parent; attaching by addView
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.filter_pill_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterPillItemBinding bind(@NonNull View rootView) {
    // A null root is the only failure this method checks, since there are no children to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView raises ClassCastException here; on success both fields end up
    // referring to the same view.
    TextView filterPillItemText = (TextView) rootView;

    return new FilterPillItemBinding((TextView) rootView, filterPillItemText);
  }
}
