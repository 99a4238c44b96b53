/*
 * Gives typed access to the children of the top_picks_unlocked_card layout, including two custom
 * views from the picks UI package. inflate loads the layout and passes its root to bind. bind
 * looks up each of the thirteen required children by id in a fixed order. It then either builds
 * the binding through the private constructor or throws, naming the first id it could not find.
 * The resulting object only stores the references and returns the ConstraintLayout root from
 * getRoot.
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

import com.cydevia.leaguesections.picks.ui.ArrowheadPicksPillView;
import com.cydevia.leaguesections.picks.ui.TopPicksEventInfoView;
import com.cysario.sclib.R;

public final class TopPicksUnlockedCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView betDescription;

  @NonNull
  public final TextView betValue;

  @NonNull
  public final ImageView colorBar;

  /**
   * Typed as ArrowheadPicksPillView, so the view at edge_pill must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ArrowheadPicksPillView edgePill;

  /**
   * Same rule as edgePill: the view at event_info must be a TopPicksEventInfoView.
   */
  @NonNull
  public final TopPicksEventInfoView eventInfo;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final TextView insight;

  /**
   * Bound as a plain ConstraintLayout rather than a nested binding, so nothing inside it is
   * checked on its behalf.
   */
  @NonNull
  public final ConstraintLayout insightContainer;

  @NonNull
  public final ImageView insightIcon;

  @NonNull
  public final ImageView leftTeamBigLogo;

  @NonNull
  public final ImageView rightTeamBigLogo;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView teamLongName;

  /**
   * Private; bind is the only caller and passes only views that were found.
   */
  private TopPicksUnlockedCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView betDescription, @NonNull TextView betValue, @NonNull ImageView colorBar,
      @NonNull ArrowheadPicksPillView edgePill, @NonNull TopPicksEventInfoView eventInfo,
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
  public static TopPicksUnlockedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopPicksUnlockedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching happens in the next step,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.top_picks_unlocked_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopPicksUnlockedCardBinding bind(@NonNull View rootView) {
    int id;
    // If any lookup fails, control breaks out of this labeled block with id set to the missing
    // view, skipping the constructor call.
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
      // If the view at this id has the wrong class, the assignment throws ClassCastException, not
      // the missing-view exception below.
      ArrowheadPicksPillView edgePill = ViewBindings.findChildViewById(rootView, id);
      if (edgePill == null) {
        break missingId;
      }

      id = R.id.event_info;
      TopPicksEventInfoView eventInfo = ViewBindings.findChildViewById(rootView, id);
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

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new TopPicksUnlockedCardBinding((ConstraintLayout) rootView, betDescription, betValue,
          colorBar, edgePill, eventInfo, guide, insight, insightContainer, insightIcon,
          leftTeamBigLogo, rightTeamBigLogo, space, teamLongName);
    }
    // For example, if insight and space are both absent, the lookups stop at insight, so only that
    // id appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
