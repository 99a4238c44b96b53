/*
 * Exposes the pickem_pool_payouts_description layout's LinearLayout root and its description
 * TextView. inflate creates the tree and can attach it; bind then locates description once and
 * stores it, so callers read a field instead of searching the hierarchy again.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.pickem_pool_payouts_description, whose root must be a LinearLayout.
 */
public final class PickemPoolPayoutsDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  private PickemPoolPayoutsDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description) {
    // Set only here and final, so the stored views never change after bind.
    this.rootView = rootView;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemPoolPayoutsDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolPayoutsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; that step belongs to the addView below.
    View root = inflater.inflate(R.layout.pickem_pool_payouts_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolPayoutsDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      // A missing description leaves the block early and ends in NullPointerException naming the
      // ID.
      if (description == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // LinearLayout.
      return new PickemPoolPayoutsDescriptionBinding((LinearLayout) rootView, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
