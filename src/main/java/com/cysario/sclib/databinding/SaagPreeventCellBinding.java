/*
 * Ties one ConstraintLayout-rooted layout to typed, final references for twenty required child
 * views, two of which are wrapped in nested GenericTeamLogoContainerBinding objects. Callers
 * either use an inflate overload, which inflates the layout and passes the new root to bind, or
 * call bind directly on a root they already hold. bind looks up the views one by one in a fixed
 * order and builds an instance only when every lookup succeeds. If a view is absent, it throws an
 * exception naming the first ID it could not find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cysario.sclib.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and it is the single
 * place where each reference is checked for null.
 */
public final class SaagPreeventCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView gameStatus;

  @NonNull
  public final TextView leagueName;

  @NonNull
  public final ImageView leftSideLogoBackground;

  /**
   * This is a binding over the container view that bind found by ID, not a view, so the
   * container's inner views are reached through this object.
   */
  @NonNull
  public final GenericTeamLogoContainerBinding leftSideTeamGenericLogoContainer;

  @NonNull
  public final ImageView leftSideTeamLogo;

  @NonNull
  public final ImageView leftTeamFavoriteIcon;

  @NonNull
  public final LottieAnimationView liveAnimator;

  /**
   * A ConstraintLayout Group holds no children; it applies its visibility to every view it
   * references, so one change shows or hides them all together.
   */
  @NonNull
  public final Group liveGroup;

  @NonNull
  public final TextView liveVideoCta;

  @NonNull
  public final ImageView networkAndTimeSeparatorDot;

  /**
   * A Barrier draws nothing; the layout places it at the outer edge of the views it references, so
   * views constrained to it follow whichever of them extends farthest.
   */
  @NonNull
  public final Barrier networkOrLiveBarrier;

  @NonNull
  public final ImageView rightSideLogoBackground;

  @NonNull
  public final GenericTeamLogoContainerBinding rightSideTeamGenericLogoContainer;

  @NonNull
  public final ImageView rightSideTeamLogo;

  @NonNull
  public final ImageView rightTeamFavoriteIcon;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView teamsPlaying;

  @NonNull
  public final CardView topCard;

  @NonNull
  public final TextView tvNetwork;

  /**
   * A Guideline is an invisible positioning line with no content, held here like the other
   * references.
   */
  @NonNull
  public final Guideline verticalSaagLogoGuide;

  /**
   * Takes the references in the same order bind finds them and performs no checks of its own,
   * because bind has already rejected every null.
   */
  private SaagPreeventCellBinding(@NonNull ConstraintLayout rootView, @NonNull TextView gameStatus,
      @NonNull TextView leagueName, @NonNull ImageView leftSideLogoBackground,
      @NonNull GenericTeamLogoContainerBinding leftSideTeamGenericLogoContainer,
      @NonNull ImageView leftSideTeamLogo, @NonNull ImageView leftTeamFavoriteIcon,
      @NonNull LottieAnimationView liveAnimator, @NonNull Group liveGroup,
      @NonNull TextView liveVideoCta, @NonNull ImageView networkAndTimeSeparatorDot,
      @NonNull Barrier networkOrLiveBarrier, @NonNull ImageView rightSideLogoBackground,
      @NonNull GenericTeamLogoContainerBinding rightSideTeamGenericLogoContainer,
      @NonNull ImageView rightSideTeamLogo, @NonNull ImageView rightTeamFavoriteIcon,
      @NonNull TextView startTime, @NonNull TextView teamsPlaying, @NonNull CardView topCard,
      @NonNull TextView tvNetwork, @NonNull Guideline verticalSaagLogoGuide) {
    this.rootView = rootView;
    this.gameStatus = gameStatus;
    this.leagueName = leagueName;
    this.leftSideLogoBackground = leftSideLogoBackground;
    this.leftSideTeamGenericLogoContainer = leftSideTeamGenericLogoContainer;
    this.leftSideTeamLogo = leftSideTeamLogo;
    this.leftTeamFavoriteIcon = leftTeamFavoriteIcon;
    this.liveAnimator = liveAnimator;
    this.liveGroup = liveGroup;
    this.liveVideoCta = liveVideoCta;
    this.networkAndTimeSeparatorDot = networkAndTimeSeparatorDot;
    this.networkOrLiveBarrier = networkOrLiveBarrier;
    this.rightSideLogoBackground = rightSideLogoBackground;
    this.rightSideTeamGenericLogoContainer = rightSideTeamGenericLogoContainer;
    this.rightSideTeamLogo = rightSideTeamLogo;
    this.rightTeamFavoriteIcon = rightTeamFavoriteIcon;
    this.startTime = startTime;
    this.teamsPlaying = teamsPlaying;
    this.topCard = topCard;
    this.tvNetwork = tvNetwork;
    this.verticalSaagLogoGuide = verticalSaagLogoGuide;
  }

  /**
   * Returns the narrower ConstraintLayout type instead of View, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaagPreeventCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, or parent.addView throws a
   * NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static SaagPreeventCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build the root's layout params from the parent
    // while holding back the attach, so the attach happens only at the addView below.
    View root = inflater.inflate(R.layout.saag_preevent_cell, parent, false);
    // The root is attached before bind runs, so if bind then throws because a view is missing, the
    // root is already a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the descendants of rootView. The root itself must be a ConstraintLayout,
   * or the final cast throws a ClassCastException.
   */
  @NonNull
  public static SaagPreeventCellBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each step assigns id and then breaks out on null, which skips every later lookup and the
    // constructor. For example, if game_status is found but league_name is not, id equals
    // R.id.league_name at the break, the message names that ID, and left_side_logo_background and
    // the views after it are never searched.
    missingId: {
      id = R.id.game_status;
      TextView gameStatus = ViewBindings.findChildViewById(rootView, id);
      if (gameStatus == null) {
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

      // The container is found as a plain View and checked for null before its nested binding is
      // built, so an absent container is reported here under its own ID.
      id = R.id.left_side_team_generic_logo_container;
      View leftSideTeamGenericLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftSideTeamGenericLogoContainer == null) {
        break missingId;
      }
      GenericTeamLogoContainerBinding binding_leftSideTeamGenericLogoContainer = GenericTeamLogoContainerBinding.bind(leftSideTeamGenericLogoContainer);

      id = R.id.left_side_team_logo;
      ImageView leftSideTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (leftSideTeamLogo == null) {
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

      id = R.id.network_and_time_separator_dot;
      ImageView networkAndTimeSeparatorDot = ViewBindings.findChildViewById(rootView, id);
      if (networkAndTimeSeparatorDot == null) {
        break missingId;
      }

      id = R.id.network_or_live_barrier;
      Barrier networkOrLiveBarrier = ViewBindings.findChildViewById(rootView, id);
      if (networkOrLiveBarrier == null) {
        break missingId;
      }

      id = R.id.right_side_logo_background;
      ImageView rightSideLogoBackground = ViewBindings.findChildViewById(rootView, id);
      if (rightSideLogoBackground == null) {
        break missingId;
      }

      id = R.id.right_side_team_generic_logo_container;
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

      id = R.id.right_team_favorite_icon;
      ImageView rightTeamFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamFavoriteIcon == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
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

      id = R.id.tv_network;
      TextView tvNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvNetwork == null) {
        break missingId;
      }

      id = R.id.vertical_saag_logo_guide;
      Guideline verticalSaagLogoGuide = ViewBindings.findChildViewById(rootView, id);
      if (verticalSaagLogoGuide == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The cast is the last check, so a root of
      // the wrong type fails only after every child has been found.
      return new SaagPreeventCellBinding((ConstraintLayout) rootView, gameStatus, leagueName,
          leftSideLogoBackground, binding_leftSideTeamGenericLogoContainer, leftSideTeamLogo,
          leftTeamFavoriteIcon, liveAnimator, liveGroup, liveVideoCta, networkAndTimeSeparatorDot,
          networkOrLiveBarrier, rightSideLogoBackground, binding_rightSideTeamGenericLogoContainer,
          rightSideTeamLogo, rightTeamFavoriteIcon, startTime, teamsPlaying, topCard, tvNetwork,
          verticalSaagLogoGuide);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable. This line is reached only through a break, so id always holds the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
