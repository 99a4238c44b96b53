/*
 * Turns the tennis pre-event scores cell layout into typed references to its views. inflate builds
 * the view tree from the layout resource and hands the root to bind. bind looks up the away name,
 * home name and match time TextViews under that root, which must be a ConstraintLayout. Each
 * public field is final and set once in the private constructor, so a binding always points at the
 * one view tree it was built from.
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

public final class FullTennisPreEventScoresCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView scoreboardTennisAwayName;

  @NonNull
  public final TextView scoreboardTennisHomeName;

  @NonNull
  public final TextView scoreboardTennisMatchTime;

  private FullTennisPreEventScoresCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView scoreboardTennisAwayName, @NonNull TextView scoreboardTennisHomeName,
      @NonNull TextView scoreboardTennisMatchTime) {
    this.rootView = rootView;
    this.scoreboardTennisAwayName = scoreboardTennisAwayName;
    this.scoreboardTennisHomeName = scoreboardTennisHomeName;
    this.scoreboardTennisMatchTime = scoreboardTennisMatchTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullTennisPreEventScoresCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root gets no parent-specific layout params, and
    // the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullTennisPreEventScoresCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent's type while deferring the attach; when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.full_tennis_pre_event_scores_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullTennisPreEventScoresCellBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so that after a break it still holds the id whose lookup
    // failed; lookups run in field order and stop at the first miss.
    int id;
    missingId: {
      id = R.id.scoreboard_tennis_away_name;
      TextView scoreboardTennisAwayName = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisAwayName == null) {
        break missingId;
      }

      id = R.id.scoreboard_tennis_home_name;
      TextView scoreboardTennisHomeName = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisHomeName == null) {
        break missingId;
      }

      id = R.id.scoreboard_tennis_match_time;
      TextView scoreboardTennisMatchTime = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardTennisMatchTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FullTennisPreEventScoresCellBinding((ConstraintLayout) rootView,
          scoreboardTennisAwayName, scoreboardTennisHomeName, scoreboardTennisMatchTime);
    }
    // Example: if the home name view is absent, id was last set to
    // R.id.scoreboard_tennis_home_name, and getResourceName turns it into its package:id/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
