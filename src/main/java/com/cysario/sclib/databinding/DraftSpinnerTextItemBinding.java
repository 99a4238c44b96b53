/*
 * Binds draft_spinner_text_item, a layout whose root is itself a single TextView, so binding needs
 * no child lookups and getRoot returns that TextView.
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

public final class DraftSpinnerTextItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DraftSpinnerTextItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftSpinnerTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftSpinnerTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.draft_spinner_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftSpinnerTextItemBinding bind(@NonNull View rootView) {
    // With no id lookup to fail, this check is what turns a null root into a NullPointerException;
    // a cast of null alone would succeed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView throws ClassCastException here.
    return new DraftSpinnerTextItemBinding((TextView) rootView);
  }
}
