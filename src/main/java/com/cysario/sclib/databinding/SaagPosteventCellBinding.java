/*
 * Binds saag_postevent_cell, a ConstraintLayout root, exposing twenty-two child views as typed
 * public fields. These are text views, images, a Lottie animation, a constraint Group, a
 * FrameLayout, a CardView and two nested GenericTeamLogoContainerBinding objects for the team-logo
 * includes. Six fields come in left/right pairs of matching type, and the rest are shared. inflate
 * builds the tree and bind resolves every id once, in a fixed order. The first id not found ends
 * binding with a NullPointerException naming it, so a binding is either complete or never created.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class SaagPosteventCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView gameStatus;

  @NonNull
  public final TextView highlightsCta;

  @NonNull
  public final TextView leagueName;

  @NonNull
  public final ImageView leftSideLogoBackground;

  /**
   * The scores sit in a TextView on each side. bind leaves their text untouched, so whatever the
   * layout defines stays until callers set it.
   */
  @NonNull
  public final TextView leftSideScore;

  /**
   * A nested binding rather than a view. bind passes the include's root to
   * GenericTeamLogoContainerBinding.bind, and this left instance is separate from
   * rightSideTeamGenericLogoContainer even though both use the same class.
   */
  @NonNull
  public final GenericTeamLogoContainerBinding leftSideTeamGenericLogoContainer;

  @NonNull
  public final ImageView leftSideTeamLogo;

  @NonNull
  public final ImageView leftSideWinnerIndicator;

  @NonNull
  public final ImageView leftTeamFavoriteIcon;

  /**
   * A Lottie animation view. bind only finds it and does not start or configure any animation.
   */
  @NonNull
  public final LottieAnimationView liveAnimator;

  /**
   * A ConstraintLayout Group, which applies its own visibility to the views it references. It is
   * found by id like any other child.
   */
  @NonNull
  public final Group liveGroup;

  @NonNull
  public final TextView liveVideoCta;

  /**
   * Typed only as FrameLayout. bind does not inspect its children, so anything placed inside is
   * left to callers.
   */
  @NonNull
  public final FrameLayout midEventSportExtra;

  @NonNull
  public final ImageView rightSideLogoBackground;

  @NonNull
  public final TextView rightSideScore;

  /**
   * Right-side counterpart of leftSideTeamGenericLogoContainer, bound through its own call to
   * GenericTeamLogoContainerBinding.bind on the right include's root.
   */
  @NonNull
  public final GenericTeamLogoContainerBinding rightSideTeamGenericLogoContainer;

  @NonNull
  public final ImageView rightSideTeamLogo;

  @NonNull
  public final ImageView rightSideWinnerIndicator;

  @NonNull
  public final ImageView rightTeamFavoriteIcon;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView teamsPlaying;

  @NonNull
  public final CardView topCard;

  /**
   * Takes the views in the same order bind resolves them, which is also the field order. With many
   * parameters of the same type, swapping two ImageView or TextView arguments would still compile,
   * so keep the call in bind aligned with this list.
   */
  private SaagPosteventCellBinding(@NonNull ConstraintLayout rootView, @NonNull TextView gameStatus,
      @NonNull TextView highlightsCta, @NonNull TextView leagueName,
      @NonNull ImageView leftSideLogoBackground, @NonNull TextView leftSideScore,
      @NonNull GenericTeamLogoContainerBinding leftSideTeamGenericLogoContainer,
      @NonNull ImageView leftSideTeamLogo, @NonNull ImageView leftSideWinnerIndicator,
      @NonNull ImageView leftTeamFavoriteIcon, @NonNull LottieAnimationView liveAnimator,
      @NonNull Group liveGroup, @NonNull TextView liveVideoCta,
      @NonNull FrameLayout midEventSportExtra, @NonNull ImageView rightSideLogoBackground,
      @NonNull TextView rightSideScore,
      @NonNull GenericTeamLogoContainerBinding rightSideTeamGenericLogoContainer,
      @NonNull ImageView rightSideTeamLogo, @NonNull ImageView rightSideWinnerIndicator,
      @NonNull ImageView rightTeamFavoriteIcon, @NonNull TextView status,
      @NonNull TextView teamsPlaying, @NonNull CardView topCard) {
    this.rootView = rootView;
    this.gameStatus = gameStatus;
    this.highlightsCta = highlightsCta;
    this.leagueName = leagueName;
    this.leftSideLogoBackground = leftSideLogoBackground;
    this.leftSideScore = leftSideScore;
    this.leftSideTeamGenericLogoContainer = leftSideTeamGenericLogoContainer;
    this.leftSideTeamLogo = leftSideTeamLogo;
    this.leftSideWinnerIndicator = leftSideWinnerIndicator;
    this.leftTeamFavoriteIcon = leftTeamFavoriteIcon;
    this.liveAnimator = liveAnimator;
    this.liveGroup = liveGroup;
    this.liveVideoCta = liveVideoCta;
    this.midEventSportExtra = midEventSportExtra;
    this.rightSideLogoBackground = rightSideLogoBackground;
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
  public static SaagPosteventCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaagPosteventCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the ConstraintLayout root that bind casts. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.saag_postevent_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaagPosteventCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in alphabetical order of the ids, and id is reassigned before each one so that a
    // break leaves it naming the view that failed. For example, if every view but top_card is
    // present, twenty-one lookups succeed, id ends as R.id.top_card, and the message reports that
    // name.
    missingId: {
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

      id = R.id.league_name;
      TextView leagueName = ViewBindings.findChildViewById(rootView, id);
      if (leagueName == null) {
        break missingId;
      }

      id = R.id.left_side_logo_background;
      ImageView leftSideLogoBackground = ViewBindings.findChildViewById(rootView, id);
      if (leftSideLogoBackground == null) {
        break missingId;
      }

      id = R.id.left_side_score;
      TextView leftSideScore = ViewBindings.findChildViewById(rootView, id);
      if (leftSideScore == null) {
        break missingId;
      }

      id = R.id.left_side_team_generic_logo_container;
      // The include is fetched as a plain View because only its root is needed here. The typed
      // views inside are resolved by the nested bind on the next line.
      View leftSideTeamGenericLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftSideTeamGenericLogoContainer == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from the nested bind propagates out of
      // this method unchanged, ahead of any later missing id. It does not take the missing-id
      // path.
      GenericTeamLogoContainerBinding binding_leftSideTeamGenericLogoContainer = GenericTeamLogoContainerBinding.bind(leftSideTeamGenericLogoContainer);

      id = R.id.left_side_team_logo;
      ImageView leftSideTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (leftSideTeamLogo == null) {
        break missingId;
      }

      id = R.id.left_side_winner_indicator;
      ImageView leftSideWinnerIndicator = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.right_side_logo_background;
      ImageView rightSideLogoBackground = ViewBindings.findChildViewById(rootView, id);
      if (rightSideLogoBackground == null) {
        break missingId;
      }

      id = R.id.right_side_score;
      TextView rightSideScore = ViewBindings.findChildViewById(rootView, id);
      if (rightSideScore == null) {
        break missingId;
      }

      id = R.id.right_side_team_generic_logo_container;
      // Same two-step handling as the left container: find the include's root here, then bind it
      // into its own nested object below.
      View rightSideTeamGenericLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightSideTeamGenericLogoContainer == null) {
        break missingId;
      }
      GenericTeamLogoContainerBinding binding_rightSideTeamGenericLogoContainer = GenericTeamLogoContainerBinding.bind(rightSideTeamGenericLogoContainer);

      id = R.id.right_side_team_logo;
      ImageView rightSideTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (rightSideTeamLogo == null) {
        break missingId;
      }

      id = R.id.right_side_winner_indicator;
      ImageView rightSideWinnerIndicator = ViewBindings.findChildViewById(rootView, id);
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

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout. It
      // happens only after all twenty-two lookups succeed.
      return new SaagPosteventCellBinding((ConstraintLayout) rootView, gameStatus, highlightsCta,
          leagueName, leftSideLogoBackground, leftSideScore,
          binding_leftSideTeamGenericLogoContainer, leftSideTeamLogo, leftSideWinnerIndicator,
          leftTeamFavoriteIcon, liveAnimator, liveGroup, liveVideoCta, midEventSportExtra,
          rightSideLogoBackground, rightSideScore, binding_rightSideTeamGenericLogoContainer,
          rightSideTeamLogo, rightSideWinnerIndicator, rightTeamFavoriteIcon, status, teamsPlaying,
          topCard);
    }
    // Reached only by a break. getResourceName turns the integer id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
