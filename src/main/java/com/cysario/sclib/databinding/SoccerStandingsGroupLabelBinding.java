/*
 * Exposes the header row of a standings group: a background view, the group name and the column
 * labels gd, gf, gp and points, all under a ConstraintLayout root. inflate creates the layout and
 * hands its root to bind. bind checks the six child ids in a fixed order and builds the binding
 * only when all are found. Otherwise it throws a NullPointerException naming the first missing id.
 * These ids also appear in the team row binding, and each lookup searches only under its own root.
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

public final class SoccerStandingsGroupLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final TextView gd;

  @NonNull
  public final TextView gf;

  @NonNull
  public final TextView gp;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView points;

  /**
   * Private, so every instance comes from bind, and each field it sets has already passed a null
   * check.
   */
  private SoccerStandingsGroupLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull TextView gd, @NonNull TextView gf, @NonNull TextView gp,
      @NonNull TextView groupName, @NonNull TextView points) {
    this.rootView = rootView;
    this.background = background;
    this.gd = gd;
    this.gf = gf;
    this.gp = gp;
    this.groupName = groupName;
    this.points = points;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoccerStandingsGroupLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoccerStandingsGroupLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the explicit addView attaches, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.soccer_standings_group_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoccerStandingsGroupLabelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // Order matters for the error: if both background and points are missing, the message names
      // background, because it is checked first.
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.gd;
      TextView gd = ViewBindings.findChildViewById(rootView, id);
      if (gd == null) {
        break missingId;
      }

      id = R.id.gf;
      TextView gf = ViewBindings.findChildViewById(rootView, id);
      if (gf == null) {
        break missingId;
      }

      id = R.id.gp;
      TextView gp = ViewBindings.findChildViewById(rootView, id);
      if (gp == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      // Only the root's type goes unchecked by a lookup; a root that is not a ConstraintLayout
      // throws ClassCastException on this cast.
      return new SoccerStandingsGroupLabelBinding((ConstraintLayout) rootView, background, gd, gf,
          gp, groupName, points);
    }
    // Converts the failing id constant into its package:id/entry name so the message points at the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
