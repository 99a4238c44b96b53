/*
 * Wraps the top_games_postevent_cell layout: a ConstraintLayout root holding a card, score and
 * status text, team logos, winner indicators, favorite icons, a live animation with its Group,
 * call-to-action labels and a frame for extra sport content. inflate produces the view tree, and
 * bind resolves all 23 listed children by ID in a fixed order, stopping at the first one that is
 * missing. For the two generic team logo containers, bind wraps each found view in a nested
 * GenericTeamLogoContainerBinding, and the fields expose those bindings instead of the raw views.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cysario.sclib.R;

public final class TopGamesPosteventCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space cardSpace;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView gameStatus;

  @NonNull
  public final TextView highlightsCta;

  @NonNull
  public final ImageView horizontalGradient;

  @NonNull
  public final TextView leagueName;

  @NonNull
  public final TextView leftSideScore;

  /**
   * A nested binding over the view found under left_side_team_generic_logo_container. Its own
   * children are reached through this object, not through a view lookup on the cell.
   */
  @NonNull
  public final GenericTeamLogoContainerBinding leftSideTeamGenericLogoContainer;

  @NonNull
  public final ImageView leftSideTeamLogo;

  /**
   * Typed only as View, so without a cast only View methods, such as visibility and background,
   * are available.
   */
  @NonNull
  public final View leftSideWinnerIndicator;

  @NonNull
  public final ImageView leftTeamFavoriteIcon;

  @NonNull
  public final LottieAnimationView liveAnimator;

  /**
   * A ConstraintLayout Group: its referenced views take their visibility from it, so setting a
   * member's visibility directly can be overridden by the group.
   */
  @NonNull
  public final Group liveGroup;

  @NonNull
  public final TextView liveVideoCta;

  /**
   * Held as a FrameLayout, so content can be added to it or removed from it through the ViewGroup
   * methods.
   */
  @NonNull
  public final FrameLayout midEventSportExtra;

  @NonNull
  public final TextView rightSideScore;

  /**
   * The second nested binding, built the same way as the left one, for
   * right_side_team_generic_logo_container.
   */
  @NonNull
  public final GenericTeamLogoContainerBinding rightSideTeamGenericLogoContainer;

  @NonNull
  public final ImageView rightSideTeamLogo;

  @NonNull
  public final View rightSideWinnerIndicator;

  @NonNull
  public final ImageView rightTeamFavoriteIcon;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView teamsPlaying;

  @NonNull
  public final CardView topCard;

  /**
   * Takes every view and nested binding already resolved. Because the constructor is private, the
   * only way to get an instance is through bind, which only reaches it after every lookup has
   * returned non-null.
   */
  private TopGamesPosteventCellBinding(@NonNull ConstraintLayout rootView, @NonNull Space cardSpace,
      @NonNull TextView commentCount, @NonNull TextView gameStatus,
      @NonNull TextView highlightsCta, @NonNull ImageView horizontalGradient,
      @NonNull TextView leagueName, @NonNull TextView leftSideScore,
      @NonNull GenericTeamLogoContainerBinding leftSideTeamGenericLogoContainer,
      @NonNull ImageView leftSideTeamLogo, @NonNull View leftSideWinnerIndicator,
      @NonNull ImageView leftTeamFavoriteIcon, @NonNull LottieAnimationView liveAnimator,
      @NonNull Group liveGroup, @NonNull TextView liveVideoCta,
      @NonNull FrameLayout midEventSportExtra, @NonNull TextView rightSideScore,
      @NonNull GenericTeamLogoContainerBinding rightSideTeamGenericLogoContainer,
      @NonNull ImageView rightSideTeamLogo, @NonNull View rightSideWinnerIndicator,
      @NonNull ImageView rightTeamFavoriteIcon, @NonNull TextView status,
      @NonNull TextView teamsPlaying, @NonNull CardView topCard) {
    this.rootView = rootView;
    this.cardSpace = cardSpace;
    this.commentCount = commentCount;
    this.gameStatus = gameStatus;
    this.highlightsCta = highlightsCta;
    this.horizontalGradient = horizontalGradient;
    this.leagueName = leagueName;
    this.leftSideScore = leftSideScore;
    this.leftSideTeamGenericLogoContainer = leftSideTeamGenericLogoContainer;
    this.leftSideTeamLogo = leftSideTeamLogo;
    this.leftSideWinnerIndicator = leftSideWinnerIndicator;
    this.leftTeamFavoriteIcon = leftTeamFavoriteIcon;
    this.liveAnimator = liveAnimator;
    this.liveGroup = liveGroup;
    this.liveVideoCta = liveVideoCta;
    this.midEventSportExtra = midEventSportExtra;
    this.rightSideScore = rightSideScore;
    this.rightSideTeamGenericLogoContainer = rightSideTeamGenericLogoContainer;
    this.rightSideTeamLogo = rightSideTeamLogo;
    this.rightSideWinnerIndicator = rightSideWinnerIndicator;
    this.rightTeamFavoriteIcon = rightTeamFavoriteIcon;
    this.status = status;
    this.teamsPlaying = teamsPlaying;
    this.topCard = topCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopGamesPosteventCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopGamesPosteventCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only provides layout parameters. The addView below requires a
    // non-null parent when attachToParent is true, and bind then runs on the root either way.
    View root = inflater.inflate(R.layout.top_games_postevent_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopGamesPosteventCellBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved. The labeled block below tries the 23 children in the order
    // listed, and any break carries the current id to the exception. For example, a layout lacking
    // both comment_count and status reports comment_count.
    int id;
    missingId: {
      id = R.id.card_space;
      Space cardSpace = ViewBindings.findChildViewById(rootView, id);
      if (cardSpace == null) {
        break missingId;
      }

      id = R.id.comment_count;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.game_status;
      TextView gameStatus = ViewBindings.findChildViewById(rootView, id);
      if (gameStatus == null) {
        break missingId;
      }

      id = R.id.highlights_cta;
      TextView highlightsCta = ViewBindings.findChildViewById(rootView, id);
      if (highlightsCta == null) {
        break missingId;
      }

      id = R.id.horizontal_gradient;
      ImageView horizontalGradient = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGradient == null) {
        break missingId;
      }

      id = R.id.league_name;
      TextView leagueName = ViewBindings.findChildViewById(rootView, id);
      if (leagueName == null) {
        break missingId;
      }

      id = R.id.left_side_score;
      TextView leftSideScore = ViewBindings.findChildViewById(rootView, id);
      if (leftSideScore == null) {
        break missingId;
      }

      id = R.id.left_side_team_generic_logo_container;
      // Found as a plain View because the binding keeps a nested binding for it rather than the
      // view itself.
      View leftSideTeamGenericLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftSideTeamGenericLogoContainer == null) {
        break missingId;
      }
      // Delegates the container's inner lookups to GenericTeamLogoContainerBinding.bind. Any
      // exception it throws passes straight out of this method, so its message comes from that
      // call, not from the missing-ID message at the end.
      GenericTeamLogoContainerBinding binding_leftSideTeamGenericLogoContainer = GenericTeamLogoContainerBinding.bind(leftSideTeamGenericLogoContainer);

      id = R.id.left_side_team_logo;
      ImageView leftSideTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (leftSideTeamLogo == null) {
        break missingId;
      }

      id = R.id.left_side_winner_indicator;
      View leftSideWinnerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (leftSideWinnerIndicator == null) {
        break missingId;
      }

      id = R.id.left_team_favorite_icon;
      ImageView leftTeamFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamFavoriteIcon == null) {
        break missingId;
      }

      id = R.id.live_animator;
      LottieAnimationView liveAnimator = ViewBindings.findChildViewById(rootView, id);
      if (liveAnimator == null) {
        break missingId;
      }

      id = R.id.live_group;
      // Group is a View subclass, so the same descendant search finds it by ID like any other
      // child.
      Group liveGroup = ViewBindings.findChildViewById(rootView, id);
      if (liveGroup == null) {
        break missingId;
      }

      id = R.id.live_video_cta;
      TextView liveVideoCta = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoCta == null) {
        break missingId;
      }

      id = R.id.mid_event_sport_extra;
      FrameLayout midEventSportExtra = ViewBindings.findChildViewById(rootView, id);
      if (midEventSportExtra == null) {
        break missingId;
      }

      id = R.id.right_side_score;
      TextView rightSideScore = ViewBindings.findChildViewById(rootView, id);
      if (rightSideScore == null) {
        break missingId;
      }

      id = R.id.right_side_team_generic_logo_container;
      View rightSideTeamGenericLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightSideTeamGenericLogoContainer == null) {
        break missingId;
      }
      // Same nesting as for the left container. A failure here can only happen after all the
      // earlier left-side and score lookups have succeeded.
      GenericTeamLogoContainerBinding binding_rightSideTeamGenericLogoContainer = GenericTeamLogoContainerBinding.bind(rightSideTeamGenericLogoContainer);

      id = R.id.right_side_team_logo;
      ImageView rightSideTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (rightSideTeamLogo == null) {
        break missingId;
      }

      id = R.id.right_side_winner_indicator;
      View rightSideWinnerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rightSideWinnerIndicator == null) {
        break missingId;
      }

      id = R.id.right_team_favorite_icon;
      ImageView rightTeamFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamFavoriteIcon == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.teams_playing;
      TextView teamsPlaying = ViewBindings.findChildViewById(rootView, id);
      if (teamsPlaying == null) {
        break missingId;
      }

      id = R.id.top_card;
      CardView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      // The ConstraintLayout cast requires the layout root to be that type. The two team logo
      // arguments are the nested bindings, not the container views found above.
      return new TopGamesPosteventCellBinding((ConstraintLayout) rootView, cardSpace, commentCount,
          gameStatus, highlightsCta, horizontalGradient, leagueName, leftSideScore,
          binding_leftSideTeamGenericLogoContainer, leftSideTeamLogo, leftSideWinnerIndicator,
          leftTeamFavoriteIcon, liveAnimator, liveGroup, liveVideoCta, midEventSportExtra,
          rightSideScore, binding_rightSideTeamGenericLogoContainer, rightSideTeamLogo,
          rightSideWinnerIndicator, rightTeamFavoriteIcon, status, teamsPlaying, topCard);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/name
    // form, and the NullPointerException carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
