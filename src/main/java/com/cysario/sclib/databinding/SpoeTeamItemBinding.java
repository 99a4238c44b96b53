/*
 * Binds a LinearLayout row holding a team name label and a Material switch, both found by id from
 * the layout's own R class. bind checks the label first, then the switch, and throws naming
 * whichever is missing first. inflate forwards to bind after optionally attaching the row.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cysario.sclib.R;

public final class SpoeTeamItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spoeTeamName;

  @NonNull
  public final SwitchMaterial spoeTeamVisibleSwitch;

  private SpoeTeamItemBinding(@NonNull LinearLayout rootView, @NonNull TextView spoeTeamName,
      @NonNull SwitchMaterial spoeTeamVisibleSwitch) {
    this.rootView = rootView;
    this.spoeTeamName = spoeTeamName;
    this.spoeTeamVisibleSwitch = spoeTeamVisibleSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpoeTeamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpoeTeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but no attachment gives the root the parent's layout params. The
    // addView below then requires a non-null parent.
    View root = inflater.inflate(R.layout.spoe_team_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpoeTeamItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.spoe_team_name;
      TextView spoeTeamName = rootView.findViewById(id);
      if (spoeTeamName == null) {
        break missingId;
      }

      id = R.id.spoe_team_visible_switch;
      // The generic findViewById casts to the local's type, so a view with this id but of another
      // class throws ClassCastException rather than reaching the null check.
      SwitchMaterial spoeTeamVisibleSwitch = rootView.findViewById(id);
      if (spoeTeamVisibleSwitch == null) {
        break missingId;
      }

      // Both children were found, so the binding never holds a null field. The root cast requires
      // a LinearLayout.
      return new SpoeTeamItemBinding((LinearLayout) rootView, spoeTeamName, spoeTeamVisibleSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
