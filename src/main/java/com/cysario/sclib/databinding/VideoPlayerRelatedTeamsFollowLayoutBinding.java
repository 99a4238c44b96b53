/*
 * Gives typed access to the views of the related-teams follow layout. inflate builds the view tree
 * from R.layout.video_player_related_teams_follow_layout and passes its root to bind. bind looks
 * up each required child by id and hands them all to the private constructor. A binding exists
 * only once every lookup has succeeded, so each field holds a view that bind found. The root
 * RelativeLayout is held twice: as the value getRoot returns and as videoPlayerFollowTeam.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Instances come only from bind, since the constructor is private; both inflate overloads end in
 * bind.
 */
public final class VideoPlayerRelatedTeamsFollowLayoutBinding implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot; it is the same object as
   * videoPlayerFollowTeam.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View videoFragmentPlaylistDivider;

  @NonNull
  public final ImageView videoPlayerAwayTeamFollowUnfollowButton;

  /**
   * Not looked up by id: bind fills it by casting rootView, so it is the root itself.
   */
  @NonNull
  public final RelativeLayout videoPlayerFollowTeam;

  @NonNull
  public final ImageView videoPlayerFollowTeamAwayBg;

  @NonNull
  public final ImageView videoPlayerFollowTeamAwayLogo;

  @NonNull
  public final RelativeLayout videoPlayerFollowTeamAwayTeamMainContainer;

  @NonNull
  public final ImageView videoPlayerFollowTeamHomeBg;

  @NonNull
  public final ImageView videoPlayerFollowTeamHomeLogo;

  @NonNull
  public final RelativeLayout videoPlayerFollowTeamHomeTeamMainContainer;

  @NonNull
  public final LinearLayout videoPlayerFollowTeamMain;

  @NonNull
  public final TextView videoPlayerFollowTeamNameAway;

  @NonNull
  public final TextView videoPlayerFollowTeamNameHome;

  @NonNull
  public final ImageView videoPlayerHomeTeamFollowUnfollowButton;

  /**
   * Only stores references; every null check has already happened in bind, so nothing is validated
   * here.
   */
  private VideoPlayerRelatedTeamsFollowLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View videoFragmentPlaylistDivider,
      @NonNull ImageView videoPlayerAwayTeamFollowUnfollowButton,
      @NonNull RelativeLayout videoPlayerFollowTeam, @NonNull ImageView videoPlayerFollowTeamAwayBg,
      @NonNull ImageView videoPlayerFollowTeamAwayLogo,
      @NonNull RelativeLayout videoPlayerFollowTeamAwayTeamMainContainer,
      @NonNull ImageView videoPlayerFollowTeamHomeBg,
      @NonNull ImageView videoPlayerFollowTeamHomeLogo,
      @NonNull RelativeLayout videoPlayerFollowTeamHomeTeamMainContainer,
      @NonNull LinearLayout videoPlayerFollowTeamMain,
      @NonNull TextView videoPlayerFollowTeamNameAway,
      @NonNull TextView videoPlayerFollowTeamNameHome,
      @NonNull ImageView videoPlayerHomeTeamFollowUnfollowButton) {
    this.rootView = rootView;
    this.videoFragmentPlaylistDivider = videoFragmentPlaylistDivider;
    this.videoPlayerAwayTeamFollowUnfollowButton = videoPlayerAwayTeamFollowUnfollowButton;
    this.videoPlayerFollowTeam = videoPlayerFollowTeam;
    this.videoPlayerFollowTeamAwayBg = videoPlayerFollowTeamAwayBg;
    this.videoPlayerFollowTeamAwayLogo = videoPlayerFollowTeamAwayLogo;
    this.videoPlayerFollowTeamAwayTeamMainContainer = videoPlayerFollowTeamAwayTeamMainContainer;
    this.videoPlayerFollowTeamHomeBg = videoPlayerFollowTeamHomeBg;
    this.videoPlayerFollowTeamHomeLogo = videoPlayerFollowTeamHomeLogo;
    this.videoPlayerFollowTeamHomeTeamMainContainer = videoPlayerFollowTeamHomeTeamMainContainer;
    this.videoPlayerFollowTeamMain = videoPlayerFollowTeamMain;
    this.videoPlayerFollowTeamNameAway = videoPlayerFollowTeamNameAway;
    this.videoPlayerFollowTeamNameHome = videoPlayerFollowTeamNameHome;
    this.videoPlayerHomeTeamFollowUnfollowButton = videoPlayerHomeTeamFollowUnfollowButton;
  }

  /**
   * Declares RelativeLayout as the return type rather than View, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   */
  @NonNull
  public static VideoPlayerRelatedTeamsFollowLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerRelatedTeamsFollowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root, but always passes false
    // for attaching. With attaching the inflater would return the parent, so attaching is done
    // separately below and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.video_player_related_teams_follow_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerRelatedTeamsFollowLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id and breaks out of this block on a null result. After
    // the block, id therefore holds the id of the first missing view in lookup order. The return
    // inside the block is the only way out when every view is found.
    missingId: {
      // Lookups run in this fixed order. If both the away logo and the home logo were missing, the
      // exception would name the away logo, which is checked first.
      id = R.id.video_fragment_playlist_divider;
      View videoFragmentPlaylistDivider = ViewBindings.findChildViewById(rootView, id);
      if (videoFragmentPlaylistDivider == null) {
        break missingId;
      }

      id = R.id.video_player_away_team_follow_unfollow_button;
      ImageView videoPlayerAwayTeamFollowUnfollowButton = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerAwayTeamFollowUnfollowButton == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a RelativeLayout fails here with
      // ClassCastException before the remaining lookups run.
      RelativeLayout videoPlayerFollowTeam = (RelativeLayout) rootView;

      id = R.id.video_player_follow_team_away_bg;
      ImageView videoPlayerFollowTeamAwayBg = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerFollowTeamAwayBg == null) {
        break missingId;
      }

      id = R.id.video_player_follow_team_away_logo;
      ImageView videoPlayerFollowTeamAwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerFollowTeamAwayLogo == null) {
        break missingId;
      }

      id = R.id.video_player_follow_team_away_team_main_container;
      RelativeLayout videoPlayerFollowTeamAwayTeamMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerFollowTeamAwayTeamMainContainer == null) {
        break missingId;
      }

      id = R.id.video_player_follow_team_home_bg;
      ImageView videoPlayerFollowTeamHomeBg = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerFollowTeamHomeBg == null) {
        break missingId;
      }

      id = R.id.video_player_follow_team_home_logo;
      ImageView videoPlayerFollowTeamHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerFollowTeamHomeLogo == null) {
        break missingId;
      }

      id = R.id.video_player_follow_team_home_team_main_container;
      RelativeLayout videoPlayerFollowTeamHomeTeamMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerFollowTeamHomeTeamMainContainer == null) {
        break missingId;
      }

      id = R.id.video_player_follow_team_main;
      LinearLayout videoPlayerFollowTeamMain = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerFollowTeamMain == null) {
        break missingId;
      }

      id = R.id.video_player_follow_team_name_away;
      TextView videoPlayerFollowTeamNameAway = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerFollowTeamNameAway == null) {
        break missingId;
      }

      id = R.id.video_player_follow_team_name_home;
      TextView videoPlayerFollowTeamNameHome = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerFollowTeamNameHome == null) {
        break missingId;
      }

      id = R.id.video_player_home_team_follow_unfollow_button;
      ImageView videoPlayerHomeTeamFollowUnfollowButton = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerHomeTeamFollowUnfollowButton == null) {
        break missingId;
      }

      return new VideoPlayerRelatedTeamsFollowLayoutBinding((RelativeLayout) rootView,
          videoFragmentPlaylistDivider, videoPlayerAwayTeamFollowUnfollowButton,
          videoPlayerFollowTeam, videoPlayerFollowTeamAwayBg, videoPlayerFollowTeamAwayLogo,
          videoPlayerFollowTeamAwayTeamMainContainer, videoPlayerFollowTeamHomeBg,
          videoPlayerFollowTeamHomeLogo, videoPlayerFollowTeamHomeTeamMainContainer,
          videoPlayerFollowTeamMain, videoPlayerFollowTeamNameAway, videoPlayerFollowTeamNameHome,
          videoPlayerHomeTeamFollowUnfollowButton);
    }
    // Turns the numeric id into its resource name, so the message shows the id's full name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a missing view surfaces as a null failure with that
    // view's resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
