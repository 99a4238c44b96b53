/*
 * Binds picks_unlocked_card, a ConstraintLayout card with bet texts, a colour bar, team logos and
 * a team name, an edge pill, event info, a guideline, a space and an insight area with its own
 * container, text and icon. bind checks thirteen children in a fixed order, stops at the first
 * missing one, and only then builds the binding. Both inflate forms end in bind.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.leaguesections.picks.more.ui.ArrowheadPicksPillView;
import com.cydevia.leaguesections.picks.more.ui.PicksEventInfoView;
import com.cysario.sclib.R;

public final class PicksUnlockedCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView betDescription;

  @NonNull
  public final TextView betValue;

  @NonNull
  public final ImageView colorBar;

  @NonNull
  public final ArrowheadPicksPillView edgePill;

  @NonNull
  public final PicksEventInfoView eventInfo;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final TextView insight;

  /**
   * This is exposed as a plain ConstraintLayout rather than a nested binding, and it is a
   * different object from the root returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout insightContainer;

  @NonNull
  public final ImageView insightIcon;

  @NonNull
  public final ImageView leftTeamBigLogo;

  @NonNull
  public final ImageView rightTeamBigLogo;

  /**
   * A Space draws nothing, but it is still a required lookup, so a layout without it fails bind
   * like any missing text view.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView teamLongName;

  /**
   * There are four TextView and four ImageView parameters, so a reordering compiles silently and
   * binds the wrong views. The parameters, fields and bind's lookups all follow alphabetical field
   * order, which makes mismatches easy to spot.
   */
  private PicksUnlockedCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView betDescription, @NonNull TextView betValue, @NonNull ImageView colorBar,
      @NonNull ArrowheadPicksPillView edgePill, @NonNull PicksEventInfoView eventInfo,
      @NonNull Guideline guide, @NonNull TextView insight,
      @NonNull ConstraintLayout insightContainer, @NonNull ImageView insightIcon,
      @NonNull ImageView leftTeamBigLogo, @NonNull ImageView rightTeamBigLogo, @NonNull Space space,
      @NonNull TextView teamLongName) {
    this.rootView = rootView;
    this.betDescription = betDescription;
    this.betValue = betValue;
    this.colorBar = colorBar;
    this.edgePill = edgePill;
    this.eventInfo = eventInfo;
    this.guide = guide;
    this.insight = insight;
    this.insightContainer = insightContainer;
    this.insightIcon = insightIcon;
    this.leftTeamBigLogo = leftTeamBigLogo;
    this.rightTeamBigLogo = rightTeamBigLogo;
    this.space = space;
    this.teamLongName = teamLongName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksUnlockedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksUnlockedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it rather than the parent. A true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.picks_unlocked_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksUnlockedCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every break skips the constructor call and lands on the throw after this block. The return
    // is reached only after all thirteen checks pass.
    missingId: {
      id = R.id.bet_description;
      TextView betDescription = ViewBindings.findChildViewById(rootView, id);
      if (betDescription == null) {
        break missingId;
      }

      id = R.id.bet_value;
      TextView betValue = ViewBindings.findChildViewById(rootView, id);
      if (betValue == null) {
        break missingId;
      }

      id = R.id.color_bar;
      ImageView colorBar = ViewBindings.findChildViewById(rootView, id);
      if (colorBar == null) {
        break missingId;
      }

      id = R.id.edge_pill;
      ArrowheadPicksPillView edgePill = ViewBindings.findChildViewById(rootView, id);
      if (edgePill == null) {
        break missingId;
      }

      id = R.id.event_info;
      PicksEventInfoView eventInfo = ViewBindings.findChildViewById(rootView, id);
      if (eventInfo == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.insight;
      TextView insight = ViewBindings.findChildViewById(rootView, id);
      if (insight == null) {
        break missingId;
      }

      id = R.id.insight_container;
      // This is found by id like the other children, so a nested ConstraintLayout anywhere below
      // the root satisfies the lookup, and a non-ConstraintLayout view with that id fails the
      // cast.
      ConstraintLayout insightContainer = ViewBindings.findChildViewById(rootView, id);
      if (insightContainer == null) {
        break missingId;
      }

      id = R.id.insight_icon;
      ImageView insightIcon = ViewBindings.findChildViewById(rootView, id);
      if (insightIcon == null) {
        break missingId;
      }

      id = R.id.left_team_big_logo;
      ImageView leftTeamBigLogo = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamBigLogo == null) {
        break missingId;
      }

      id = R.id.right_team_big_logo;
      ImageView rightTeamBigLogo = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamBigLogo == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.team_long_name;
      TextView teamLongName = ViewBindings.findChildViewById(rootView, id);
      if (teamLongName == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type fails only after every child was
      // found.
      return new PicksUnlockedCardBinding((ConstraintLayout) rootView, betDescription, betValue,
          colorBar, edgePill, eventInfo, guide, insight, insightContainer, insightIcon,
          leftTeamBigLogo, rightTeamBigLogo, space, teamLongName);
    }
    // For example, if space and team_long_name are both absent, space is checked first, so the
    // message names id/space and team_long_name goes unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
