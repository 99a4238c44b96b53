/*
 * Wraps the views of the top_games_preevent_cell layout in typed final fields, so callers can
 * reach each child without looking it up. inflate builds the view tree from that layout and hands
 * its root to bind. bind finds every required child by id, builds a nested
 * GenericTeamLogoContainerBinding for each of the two team logo containers, and passes everything
 * to the private constructor. After construction the object only holds references and never
 * searches the tree again, so a caller keeps the binding together with the root it came from.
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
 * Holds one reference for each id the layout must contain. The root stays private and is exposed
 * only through getRoot, typed as ConstraintLayout because bind casts the root to that type.
 */
public final class TopGamesPreeventCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space cardSpace;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView gameStatus;

  @NonNull
  public final ImageView horizontalGradient;

  @NonNull
  public final TextView leagueName;

  /**
   * Holds a nested binding rather than a raw View. bind finds the container by id and wraps it
   * with GenericTeamLogoContainerBinding.bind, so the container's own children are reached through
   * this object.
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
   * A ConstraintLayout Group: changing its visibility applies to every view it references, not to
   * a drawn view of its own.
   */
  @NonNull
  public final Group liveGroup;

  @NonNull
  public final TextView liveVideoCta;

  @NonNull
  public final ImageView networkAndTimeSeparatorDot;

  /**
   * A ConstraintLayout Barrier is a helper that is not drawn and whose position follows the views
   * it references. It is still bound like any other child, so a missing id fails bind.
   */
  @NonNull
  public final Barrier networkOrLiveBarrier;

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
   * A Guideline only positions other views. It is listed as required, so a layout without
   * vertical_guide cannot be bound.
   */
  @NonNull
  public final Guideline verticalGuide;

  /**
   * Private, so instances come only from bind, which passes only views it found. The constructor
   * just stores references and does no checks of its own.
   */
  private TopGamesPreeventCellBinding(@NonNull ConstraintLayout rootView, @NonNull Space cardSpace,
      @NonNull TextView commentCount, @NonNull TextView gameStatus,
      @NonNull ImageView horizontalGradient, @NonNull TextView leagueName,
      @NonNull GenericTeamLogoContainerBinding leftSideTeamGenericLogoContainer,
      @NonNull ImageView leftSideTeamLogo, @NonNull ImageView leftTeamFavoriteIcon,
      @NonNull LottieAnimationView liveAnimator, @NonNull Group liveGroup,
      @NonNull TextView liveVideoCta, @NonNull ImageView networkAndTimeSeparatorDot,
      @NonNull Barrier networkOrLiveBarrier,
      @NonNull GenericTeamLogoContainerBinding rightSideTeamGenericLogoContainer,
      @NonNull ImageView rightSideTeamLogo, @NonNull ImageView rightTeamFavoriteIcon,
      @NonNull TextView startTime, @NonNull TextView teamsPlaying, @NonNull CardView topCard,
      @NonNull TextView tvNetwork, @NonNull Guideline verticalGuide) {
    this.rootView = rootView;
    this.cardSpace = cardSpace;
    this.commentCount = commentCount;
    this.gameStatus = gameStatus;
    this.horizontalGradient = horizontalGradient;
    this.leagueName = leagueName;
    this.leftSideTeamGenericLogoContainer = leftSideTeamGenericLogoContainer;
    this.leftSideTeamLogo = leftSideTeamLogo;
    this.leftTeamFavoriteIcon = leftTeamFavoriteIcon;
    this.liveAnimator = liveAnimator;
    this.liveGroup = liveGroup;
    this.liveVideoCta = liveVideoCta;
    this.networkAndTimeSeparatorDot = networkAndTimeSeparatorDot;
    this.networkOrLiveBarrier = networkOrLiveBarrier;
    this.rightSideTeamGenericLogoContainer = rightSideTeamGenericLogoContainer;
    this.rightSideTeamLogo = rightSideTeamLogo;
    this.rightTeamFavoriteIcon = rightTeamFavoriteIcon;
    this.startTime = startTime;
    this.teamsPlaying = teamsPlaying;
    this.topCard = topCard;
    this.tvNetwork = tvNetwork;
    this.verticalGuide = verticalGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopGamesPreeventCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopGamesPreeventCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater. When a parent is given, it only supplies layout params;
    // attaching happens explicitly below. With true, the inflater would return the parent, and
    // bind would then run on the parent instead of on this layout's root.
    View root = inflater.inflate(R.layout.top_games_preevent_cell, parent, false);
    // A non-null parent is required when attachToParent is true; a null parent here makes addView
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id still throws even though the view has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static TopGamesPreeventCellBinding bind(@NonNull View rootView) {
    // Each step assigns id before searching. When a check breaks out of the labeled block, id
    // still names the view that was not found, and the code after the block reports it.
    int id;
    missingId: {
      id = R.id.card_space;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when nothing matches. The result is cast to the declared type, so a view of
      // another class at this id throws ClassCastException instead of breaking out.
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

      id = R.id.left_side_team_generic_logo_container;
      View leftSideTeamGenericLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftSideTeamGenericLogoContainer == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, before the remaining ids
      // are checked. Any failure inside it therefore surfaces ahead of later missing views.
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

      id = R.id.right_side_team_generic_logo_container;
      View rightSideTeamGenericLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightSideTeamGenericLogoContainer == null) {
        break missingId;
      }
      // As with the left container, the right nested binding is created before the lookups that
      // follow it.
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

      id = R.id.vertical_guide;
      Guideline verticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuide == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout; otherwise ClassCastException is thrown here, after every child was
      // found.
      return new TopGamesPreeventCellBinding((ConstraintLayout) rootView, cardSpace, commentCount,
          gameStatus, horizontalGradient, leagueName, binding_leftSideTeamGenericLogoContainer,
          leftSideTeamLogo, leftTeamFavoriteIcon, liveAnimator, liveGroup, liveVideoCta,
          networkAndTimeSeparatorDot, networkOrLiveBarrier, binding_rightSideTeamGenericLogoContainer,
          rightSideTeamLogo, rightTeamFavoriteIcon, startTime, teamsPlaying, topCard, tvNetwork,
          verticalGuide);
    }
    // Only the first missing id in lookup order is reported. For example, if live_group and
    // top_card are both absent, id still holds R.id.live_group, and the message ends with a name
    // of the form package:id/live_group.
    String missingId = rootView.getResources().getResourceName(id);
    // This unchecked NullPointerException propagates unchanged out of both bind and inflate.
    // getResourceName itself throws Resources.NotFoundException if the id has no name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
