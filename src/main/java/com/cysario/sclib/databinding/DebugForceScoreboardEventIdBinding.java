/*
 * Binds the debug_force_scoreboard_event_id layout, a ConstraintLayout holding two text-input
 * layouts and their edit boxes, to typed final fields. Both inflate methods end in bind. bind
 * looks up the four children in a fixed order and constructs the object only when all of them are
 * found, so any instance holds four non-null views.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cysario.sclib.R;

public final class DebugForceScoreboardEventIdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout eventIdToForce;

  @NonNull
  public final TextInputEditText eventIdToForceInput;

  @NonNull
  public final TextInputLayout leagueToForce;

  @NonNull
  public final TextInputEditText leagueToForceInput;

  private DebugForceScoreboardEventIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout eventIdToForce, @NonNull TextInputEditText eventIdToForceInput,
      @NonNull TextInputLayout leagueToForce, @NonNull TextInputEditText leagueToForceInput) {
    this.rootView = rootView;
    this.eventIdToForce = eventIdToForce;
    this.eventIdToForceInput = eventIdToForceInput;
    this.leagueToForce = leagueToForce;
    this.leagueToForceInput = leagueToForceInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugForceScoreboardEventIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugForceScoreboardEventIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attaching, because LayoutInflater would otherwise return
    // the parent instead of the layout's own root, and bind needs that root. The parent still
    // supplies layout params, and it must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.debug_force_scoreboard_event_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugForceScoreboardEventIdBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.event_id_to_force;
      TextInputLayout eventIdToForce = ViewBindings.findChildViewById(rootView, id);
      if (eventIdToForce == null) {
        break missingId;
      }

      id = R.id.event_id_to_force_input;
      TextInputEditText eventIdToForceInput = ViewBindings.findChildViewById(rootView, id);
      if (eventIdToForceInput == null) {
        break missingId;
      }

      id = R.id.league_to_force;
      TextInputLayout leagueToForce = ViewBindings.findChildViewById(rootView, id);
      if (leagueToForce == null) {
        break missingId;
      }

      id = R.id.league_to_force_input;
      TextInputEditText leagueToForceInput = ViewBindings.findChildViewById(rootView, id);
      if (leagueToForceInput == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DebugForceScoreboardEventIdBinding((ConstraintLayout) rootView, eventIdToForce,
          eventIdToForceInput, leagueToForce, leagueToForceInput);
    }
    // Reached only through a break, so id holds the first id in lookup order that was not found:
    // if both edit boxes are missing, only event_id_to_force_input is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
