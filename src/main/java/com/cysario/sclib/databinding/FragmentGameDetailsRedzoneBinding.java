/*
 * Gives typed access to the views of the fragment_game_details_redzone layout: nineteen public
 * fields plus the private root. Callers either inflate the layout, which hands the new root to
 * bind, or call bind on a root they already have. bind looks up eighteen children by id in a fixed
 * order and takes gameDetailsRoot from the root itself, which must be a
 * TouchAwareConstraintLayout. The binding is built only after every lookup has succeeded; the
 * first missing id stops binding with a NullPointerException carrying that id's resource name. All
 * fields are final, so each binding stays tied to one view tree.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.cydevia.eventdetails.common.videobanner.ui.VideoBannerView;
import com.cydevia.eventdetails.v2.game.ui.TouchAwareConstraintLayout;
import com.cysario.sclib.R;

public final class FragmentGameDetailsRedzoneBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to gameDetailsRoot.
   */
  @NonNull
  private final TouchAwareConstraintLayout rootView;

  @NonNull
  public final TextView commentCount;

  /**
   * Barrier is a View subclass from ConstraintLayout, so bind finds it by id like any other child,
   * and it must be present for binding to succeed.
   */
  @NonNull
  public final Barrier commentEndBarrier;

  @NonNull
  public final SportsAdView gameDetailsAdview;

  @NonNull
  public final Barrier gameDetailsBottomBannerBarrier;

  @NonNull
  public final LinearLayout gameDetailsBottomContainer;

  @NonNull
  public final ProgressBar gameDetailsLoadingIndicator;

  @NonNull
  public final FrameLayout gameDetailsMainContainer;

  @NonNull
  public final TouchAwareConstraintLayout gameDetailsRoot;

  @NonNull
  public final Toolbar gameDetailsToolbar;

  @NonNull
  public final VideoBannerView gameDetailsVideoBannerView;

  @NonNull
  public final TextView gameTrackerHeaderTitle;

  @NonNull
  public final ConstraintLayout gameTrackerRedzoneToolbar;

  /**
   * Guideline is likewise a View that bind requires; if the layout lacks it, every bind call
   * throws.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final LinearLayout redzoneHeaderWithHud;

  @NonNull
  public final ImageView redzoneTrackerClose;

  @NonNull
  public final ImageView redzoneTrackerCommentsButton;

  @NonNull
  public final ConstraintLayout redzoneTrackerCommentsButtonContainer;

  @NonNull
  public final ImageView redzoneTrackerFavoriteButton;

  @NonNull
  public final FrameLayout redzoneTrackerFavoriteButtonContainer;

  /**
   * Parameters follow field order; bind passes the root twice, once as rootView and once as
   * gameDetailsRoot.
   */
  private FragmentGameDetailsRedzoneBinding(@NonNull TouchAwareConstraintLayout rootView,
      @NonNull TextView commentCount, @NonNull Barrier commentEndBarrier,
      @NonNull SportsAdView gameDetailsAdview, @NonNull Barrier gameDetailsBottomBannerBarrier,
      @NonNull LinearLayout gameDetailsBottomContainer,
      @NonNull ProgressBar gameDetailsLoadingIndicator,
      @NonNull FrameLayout gameDetailsMainContainer,
      @NonNull TouchAwareConstraintLayout gameDetailsRoot, @NonNull Toolbar gameDetailsToolbar,
      @NonNull VideoBannerView gameDetailsVideoBannerView,
      @NonNull TextView gameTrackerHeaderTitle,
      @NonNull ConstraintLayout gameTrackerRedzoneToolbar, @NonNull Guideline guideline3,
      @NonNull LinearLayout redzoneHeaderWithHud, @NonNull ImageView redzoneTrackerClose,
      @NonNull ImageView redzoneTrackerCommentsButton,
      @NonNull ConstraintLayout redzoneTrackerCommentsButtonContainer,
      @NonNull ImageView redzoneTrackerFavoriteButton,
      @NonNull FrameLayout redzoneTrackerFavoriteButtonContainer) {
    this.rootView = rootView;
    this.commentCount = commentCount;
    this.commentEndBarrier = commentEndBarrier;
    this.gameDetailsAdview = gameDetailsAdview;
    this.gameDetailsBottomBannerBarrier = gameDetailsBottomBannerBarrier;
    this.gameDetailsBottomContainer = gameDetailsBottomContainer;
    this.gameDetailsLoadingIndicator = gameDetailsLoadingIndicator;
    this.gameDetailsMainContainer = gameDetailsMainContainer;
    this.gameDetailsRoot = gameDetailsRoot;
    this.gameDetailsToolbar = gameDetailsToolbar;
    this.gameDetailsVideoBannerView = gameDetailsVideoBannerView;
    this.gameTrackerHeaderTitle = gameTrackerHeaderTitle;
    this.gameTrackerRedzoneToolbar = gameTrackerRedzoneToolbar;
    this.guideline3 = guideline3;
    this.redzoneHeaderWithHud = redzoneHeaderWithHud;
    this.redzoneTrackerClose = redzoneTrackerClose;
    this.redzoneTrackerCommentsButton = redzoneTrackerCommentsButton;
    this.redzoneTrackerCommentsButtonContainer = redzoneTrackerCommentsButtonContainer;
    this.redzoneTrackerFavoriteButton = redzoneTrackerFavoriteButton;
    this.redzoneTrackerFavoriteButtonContainer = redzoneTrackerFavoriteButtonContainer;
  }

  @Override
  @NonNull
  public TouchAwareConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameDetailsRedzoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached, with no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameDetailsRedzoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps root as the inflated view.
    // LayoutInflater returns the parent when it attaches itself, and bind would then search the
    // parent's tree. A true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_game_details_redzone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameDetailsRedzoneBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its id first, so a break from any null result leaves id on exactly that
    // view. If both guideline3 and redzone_tracker_close are absent, guideline3 is reported,
    // because it is checked first.
    missingId: {
      id = R.id.comment_count;
      // findChildViewById returns null when no view below rootView has this id. A view with the id
      // but another class fails the assignment with a ClassCastException, not the missing-view
      // error.
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.comment_end_barrier;
      Barrier commentEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (commentEndBarrier == null) {
        break missingId;
      }

      id = R.id.game_details_adview;
      SportsAdView gameDetailsAdview = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsAdview == null) {
        break missingId;
      }

      id = R.id.game_details_bottom_banner_barrier;
      Barrier gameDetailsBottomBannerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsBottomBannerBarrier == null) {
        break missingId;
      }

      id = R.id.game_details_bottom_container;
      LinearLayout gameDetailsBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsBottomContainer == null) {
        break missingId;
      }

      id = R.id.game_details_loading_indicator;
      ProgressBar gameDetailsLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.game_details_main_container;
      FrameLayout gameDetailsMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsMainContainer == null) {
        break missingId;
      }

      // Cast, not lookup: a root that is not a TouchAwareConstraintLayout fails here with a
      // ClassCastException, after the first seven lookups have already succeeded.
      TouchAwareConstraintLayout gameDetailsRoot = (TouchAwareConstraintLayout) rootView;

      id = R.id.game_details_toolbar;
      Toolbar gameDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.game_details_video_banner_view;
      VideoBannerView gameDetailsVideoBannerView = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsVideoBannerView == null) {
        break missingId;
      }

      id = R.id.game_tracker_header_title;
      TextView gameTrackerHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameTrackerHeaderTitle == null) {
        break missingId;
      }

      id = R.id.game_tracker_redzone_toolbar;
      ConstraintLayout gameTrackerRedzoneToolbar = ViewBindings.findChildViewById(rootView, id);
      if (gameTrackerRedzoneToolbar == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.redzone_header_with_hud;
      LinearLayout redzoneHeaderWithHud = ViewBindings.findChildViewById(rootView, id);
      if (redzoneHeaderWithHud == null) {
        break missingId;
      }

      id = R.id.redzone_tracker_close;
      ImageView redzoneTrackerClose = ViewBindings.findChildViewById(rootView, id);
      if (redzoneTrackerClose == null) {
        break missingId;
      }

      id = R.id.redzone_tracker_comments_button;
      ImageView redzoneTrackerCommentsButton = ViewBindings.findChildViewById(rootView, id);
      if (redzoneTrackerCommentsButton == null) {
        break missingId;
      }

      id = R.id.redzone_tracker_comments_button_container;
      ConstraintLayout redzoneTrackerCommentsButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (redzoneTrackerCommentsButtonContainer == null) {
        break missingId;
      }

      id = R.id.redzone_tracker_favorite_button;
      ImageView redzoneTrackerFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (redzoneTrackerFavoriteButton == null) {
        break missingId;
      }

      id = R.id.redzone_tracker_favorite_button_container;
      FrameLayout redzoneTrackerFavoriteButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (redzoneTrackerFavoriteButtonContainer == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null, so the constructor receives no
      // null views.
      return new FragmentGameDetailsRedzoneBinding((TouchAwareConstraintLayout) rootView,
          commentCount, commentEndBarrier, gameDetailsAdview, gameDetailsBottomBannerBarrier,
          gameDetailsBottomContainer, gameDetailsLoadingIndicator, gameDetailsMainContainer,
          gameDetailsRoot, gameDetailsToolbar, gameDetailsVideoBannerView, gameTrackerHeaderTitle,
          gameTrackerRedzoneToolbar, guideline3, redzoneHeaderWithHud, redzoneTrackerClose,
          redzoneTrackerCommentsButton, redzoneTrackerCommentsButtonContainer,
          redzoneTrackerFavoriteButton, redzoneTrackerFavoriteButtonContainer);
    }
    // getResourceName turns the stored id into text of the form package:id/name, for example
    // ending in id/redzone_tracker_close, and that text is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
