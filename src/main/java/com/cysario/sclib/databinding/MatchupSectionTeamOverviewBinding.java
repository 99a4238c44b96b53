/*
 * Gives typed access to a team overview block: a ConstraintLayout root with a blurb, logo, name
 * and seed view. bind resolves the four children by id in that order, stopping at the first one
 * absent and throwing a NullPointerException with its resource name. Only when all four resolve
 * does it build the binding. inflate inflates the layout and routes it through bind, so both paths
 * share the same checks.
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

public final class MatchupSectionTeamOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView teamOverviewBlurb;

  @NonNull
  public final ImageView teamOverviewLogo;

  @NonNull
  public final TextView teamOverviewName;

  @NonNull
  public final TextView teamOverviewSeed;

  private MatchupSectionTeamOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView teamOverviewBlurb, @NonNull ImageView teamOverviewLogo,
      @NonNull TextView teamOverviewName, @NonNull TextView teamOverviewSeed) {
    this.rootView = rootView;
    this.teamOverviewBlurb = teamOverviewBlurb;
    this.teamOverviewLogo = teamOverviewLogo;
    this.teamOverviewName = teamOverviewName;
    this.teamOverviewSeed = teamOverviewSeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchupSectionTeamOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchupSectionTeamOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is attached only by the addView below, when
    // attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.matchup_section_team_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchupSectionTeamOverviewBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error names the missing one.
    int id;
    // A break exits to the throw after this block, skipping every later lookup.
    missingId: {
      id = R.id.team_overview_blurb;
      TextView teamOverviewBlurb = ViewBindings.findChildViewById(rootView, id);
      if (teamOverviewBlurb == null) {
        break missingId;
      }

      id = R.id.team_overview_logo;
      ImageView teamOverviewLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamOverviewLogo == null) {
        break missingId;
      }

      id = R.id.team_overview_name;
      TextView teamOverviewName = ViewBindings.findChildViewById(rootView, id);
      if (teamOverviewName == null) {
        break missingId;
      }

      // Example: blurb, logo and name resolve but seed does not, so the break leaves id as
      // team_overview_seed and the error names it.
      id = R.id.team_overview_seed;
      TextView teamOverviewSeed = ViewBindings.findChildViewById(rootView, id);
      if (teamOverviewSeed == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new MatchupSectionTeamOverviewBinding((ConstraintLayout) rootView, teamOverviewBlurb,
          teamOverviewLogo, teamOverviewName, teamOverviewSeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
