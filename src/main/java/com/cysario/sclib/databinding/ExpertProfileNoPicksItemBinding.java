/*
 * Wraps the expert_profile_no_picks_item layout, a single TextView with no child views to look up.
 * inflate creates the view, and bind checks it for null and casts it. The binding exposes the view
 * only through getRoot().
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

public final class ExpertProfileNoPicksItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ExpertProfileNoPicksItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertProfileNoPicksItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertProfileNoPicksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.expert_profile_no_picks_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertProfileNoPicksItemBinding bind(@NonNull View rootView) {
    // Null must be rejected here, because casting null to TextView succeeds and the constructor
    // would otherwise store a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView throws ClassCastException here.
    return new ExpertProfileNoPicksItemBinding((TextView) rootView);
  }
}
