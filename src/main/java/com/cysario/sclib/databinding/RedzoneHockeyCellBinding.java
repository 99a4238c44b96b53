/*
 * Gives typed access to the views of the redzone_hockey_cell layout. A binding comes either from
 * inflate, which creates the layout and hands the new root to bind, or from bind on a view that
 * already holds the layout. bind looks up the two power-play images and the scoring container by
 * id and keeps them in final fields. The root itself also serves as redzoneHockeyCell, so both
 * fields hold the same ConstraintLayout.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class RedzoneHockeyCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout redzoneHockeyCell;

  @NonNull
  public final ImageView rzBottomTeamPowerPlay;

  @NonNull
  public final ConstraintLayout rzHockeyScoringContainer;

  @NonNull
  public final ImageView rzTopTeamPowerPlay;

  private RedzoneHockeyCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout redzoneHockeyCell, @NonNull ImageView rzBottomTeamPowerPlay,
      @NonNull ConstraintLayout rzHockeyScoringContainer, @NonNull ImageView rzTopTeamPowerPlay) {
    this.rootView = rootView;
    this.redzoneHockeyCell = redzoneHockeyCell;
    this.rzBottomTeamPowerPlay = rzBottomTeamPowerPlay;
    this.rzHockeyScoringContainer = rzHockeyScoringContainer;
    this.rzTopTeamPowerPlay = rzTopTeamPowerPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static RedzoneHockeyCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedzoneHockeyCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only lends layout params and the call returns the new
    // root, which is what bind needs; attaching is done by addView, so a true attachToParent with
    // a null parent throws there.
    View root = inflater.inflate(R.layout.redzone_hockey_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedzoneHockeyCellBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing child; e.g. if
    // rz_hockey_scoring_container is absent, the top power-play lookup never runs and that
    // container is reported.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout redzoneHockeyCell = (ConstraintLayout) rootView;

      id = R.id.rz_bottom_team_power_play;
      ImageView rzBottomTeamPowerPlay = ViewBindings.findChildViewById(rootView, id);
      if (rzBottomTeamPowerPlay == null) {
        break missingId;
      }

      id = R.id.rz_hockey_scoring_container;
      ConstraintLayout rzHockeyScoringContainer = ViewBindings.findChildViewById(rootView, id);
      if (rzHockeyScoringContainer == null) {
        break missingId;
      }

      id = R.id.rz_top_team_power_play;
      ImageView rzTopTeamPowerPlay = ViewBindings.findChildViewById(rootView, id);
      if (rzTopTeamPowerPlay == null) {
        break missingId;
      }

      return new RedzoneHockeyCellBinding((ConstraintLayout) rootView, redzoneHockeyCell,
          rzBottomTeamPowerPlay, rzHockeyScoringContainer, rzTopTeamPowerPlay);
    }
    // Reached only after a break; getResourceName turns the id into a package:id/name string, e.g.
    // one ending in id/rz_top_team_power_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
