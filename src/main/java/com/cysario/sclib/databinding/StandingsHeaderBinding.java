/*
 * Gives typed access to a header layout: a ConstraintLayout root with two ImageViews and a label
 * TextView. inflate produces the view and delegates to bind. bind resolves the three children in a
 * fixed order and keeps the id of each attempt so that a failure can name it. The binding is built
 * only when all three are present, and callers then read its public fields and use getRoot to
 * insert the view.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class StandingsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftTeamLogo;

  @NonNull
  public final ImageView rightTeamLogo;

  @NonNull
  public final TextView standingsHeaderLabel;

  /**
   * Private, so every instance comes from bind, which has already checked that each child exists.
   */
  private StandingsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leftTeamLogo, @NonNull ImageView rightTeamLogo,
      @NonNull TextView standingsHeaderLabel) {
    this.rootView = rootView;
    this.leftTeamLogo = leftTeamLogo;
    this.rightTeamLogo = rightTeamLogo;
    this.standingsHeaderLabel = standingsHeaderLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.standings_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsHeaderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // ViewBindings.findChildViewById returns null for an id that is not found, which triggers
      // the break; the order fixes which id is reported, so a layout missing both logos reports
      // left_team_logo.
      id = R.id.left_team_logo;
      ImageView leftTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamLogo == null) {
        break missingId;
      }

      id = R.id.right_team_logo;
      ImageView rightTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamLogo == null) {
        break missingId;
      }

      id = R.id.standings_header_label;
      TextView standingsHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (standingsHeaderLabel == null) {
        break missingId;
      }

      // The ConstraintLayout cast is not checked earlier, so a wrong root type surfaces as
      // ClassCastException only after all three children resolved.
      return new StandingsHeaderBinding((ConstraintLayout) rootView, leftTeamLogo, rightTeamLogo,
          standingsHeaderLabel);
    }
    // id still holds the id whose lookup returned null, since each assignment comes right before
    // its lookup; getResourceName turns it into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
