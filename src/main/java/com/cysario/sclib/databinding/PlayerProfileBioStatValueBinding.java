/*
 * Binds a ConstraintLayout whose children are a stat label and a stat value text view. Callers
 * inflate it, optionally into a parent, and bind resolves both children by id so they can be set
 * through fields rather than repeated lookups.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PlayerProfileBioStatValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bioStatLabel;

  @NonNull
  public final TextView bioStatValue;

  private PlayerProfileBioStatValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bioStatLabel, @NonNull TextView bioStatValue) {
    this.rootView = rootView;
    this.bioStatLabel = bioStatLabel;
    this.bioStatValue = bioStatValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerProfileBioStatValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerProfileBioStatValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached; only with attachToParent true is it added to parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.player_profile_bio_stat_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProfileBioStatValueBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, on a break, it names the view that was not
      // found; with only the value missing, the error names the value's id.
      id = R.id.bio_stat_label;
      TextView bioStatLabel = ViewBindings.findChildViewById(rootView, id);
      if (bioStatLabel == null) {
        break missingId;
      }

      id = R.id.bio_stat_value;
      TextView bioStatValue = ViewBindings.findChildViewById(rootView, id);
      if (bioStatValue == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new PlayerProfileBioStatValueBinding((ConstraintLayout) rootView, bioStatLabel,
          bioStatValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
