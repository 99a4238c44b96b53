/*
 * Wraps the picks_autofill_explanation_item layout, whose root is itself a TextView with no
 * children. bind performs no lookups: it checks for null and reuses the root as the one exposed
 * field, so inflate and bind both yield a binding where that field and getRoot() are the same
 * view.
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

public final class PicksAutofillExplanationItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView picksAutofillExplanationTextview;

  private PicksAutofillExplanationItemBinding(@NonNull TextView rootView,
      @NonNull TextView picksAutofillExplanationTextview) {
    this.rootView = rootView;
    this.picksAutofillExplanationTextview = picksAutofillExplanationTextview;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksAutofillExplanationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksAutofillExplanationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.picks_autofill_explanation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksAutofillExplanationItemBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only guard against a null
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast twice; if the layout's root is not a TextView, this first cast throws
    // ClassCastException.
    TextView picksAutofillExplanationTextview = (TextView) rootView;

    return new PicksAutofillExplanationItemBinding((TextView) rootView,
        picksAutofillExplanationTextview);
  }
}
