/*
 * Binds the redzone_football_cell layout: a ConstraintLayout root, two possession ImageViews for
 * the top and bottom team, and an inner scoring ConstraintLayout. inflate builds the view tree
 * from the layout resource and passes the root to bind. bind exposes the root both through getRoot
 * and as redzoneFootballCell, and looks up the three children by id. All three are required, and a
 * returned binding has every field non-null.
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

public final class RedzoneFootballCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout redzoneFootballCell;

  @NonNull
  public final ImageView rzBottomTeamPossession;

  @NonNull
  public final ConstraintLayout rzFootballScoringContainer;

  @NonNull
  public final ImageView rzTopTeamPossession;

  private RedzoneFootballCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout redzoneFootballCell,
      @NonNull ImageView rzBottomTeamPossession,
      @NonNull ConstraintLayout rzFootballScoringContainer,
      @NonNull ImageView rzTopTeamPossession) {
    this.rootView = rootView;
    this.redzoneFootballCell = redzoneFootballCell;
    this.rzBottomTeamPossession = rzBottomTeamPossession;
    this.rzFootballScoringContainer = rzFootballScoringContainer;
    this.rzTopTeamPossession = rzTopTeamPossession;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedzoneFootballCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedzoneFootballCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the value bound is the cell's own root; when attachToParent is
    // true, the root is then added to the parent, which must be non-null.
    View root = inflater.inflate(R.layout.redzone_football_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedzoneFootballCellBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its resource id in id.
    int id;
    missingId: {
      // The cast comes before the lookups, so a root of another type fails with ClassCastException
      // ahead of any missing-id check.
      ConstraintLayout redzoneFootballCell = (ConstraintLayout) rootView;

      // Lookup order is bottom possession, scoring container, then top possession; with both
      // possession images absent, the error names rz_bottom_team_possession.
      id = R.id.rz_bottom_team_possession;
      ImageView rzBottomTeamPossession = ViewBindings.findChildViewById(rootView, id);
      if (rzBottomTeamPossession == null) {
        break missingId;
      }

      id = R.id.rz_football_scoring_container;
      ConstraintLayout rzFootballScoringContainer = ViewBindings.findChildViewById(rootView, id);
      if (rzFootballScoringContainer == null) {
        break missingId;
      }

      id = R.id.rz_top_team_possession;
      ImageView rzTopTeamPossession = ViewBindings.findChildViewById(rootView, id);
      if (rzTopTeamPossession == null) {
        break missingId;
      }

      return new RedzoneFootballCellBinding((ConstraintLayout) rootView, redzoneFootballCell,
          rzBottomTeamPossession, rzFootballScoringContainer, rzTopTeamPossession);
    }
    // The thrown NullPointerException carries the resolved resource name, for example ending in
    // id/rz_top_team_possession when only the top image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
