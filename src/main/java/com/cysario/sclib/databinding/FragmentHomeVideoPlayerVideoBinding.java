/*
 * Binds the twenty-one child views of the fragment_home_video_player_video layout, plus its
 * ConstraintLayout root, to public final fields. These include framework widgets, a Material
 * slider, a media3 SubtitleView, a ComposeView and three view classes from other packages. Both
 * inflate overloads hand the inflated root to bind. bind checks each id in alphabetical order of
 * the id names and throws on the first one absent, so a returned binding has every field non-null.
 * The holder only keeps references; it attaches no listeners and sets no content or state.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.SubtitleView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.leaguesections.home.common.ui.views.ContentOverflowMenuView;
import com.cydevia.leaguesections.home.player.ui.views.VideoPlayerContentMetaDataView;
import com.cydevia.uvpvideowrapper.SportsVideoView;
import com.google.android.material.slider.Slider;
import com.cysario.sclib.R;

public final class FragmentHomeVideoPlayerVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomSliderLayout;

  /**
   * A ComposeView hosts Compose UI inside this View layout; the binding supplies the host view
   * only and sets no content on it.
   */
  @NonNull
  public final ComposeView homePlayerGameCard;

  /**
   * A Material Slider; a view with this id of any other class fails with ClassCastException when
   * bind assigns it.
   */
  @NonNull
  public final Slider homePlayerVideoSlider;

  @NonNull
  public final TextView homeVideoPlayerLandscapeDuration;

  @NonNull
  public final TextView homeVideoPlayerUpNextTag;

  @NonNull
  public final ImageView jumpBackIcon;

  @NonNull
  public final ImageView jumpForwardIcon;

  /**
   * Same class as the root but a separate child found by id, so it is not the view getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout metaWrapper;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView thumbnail;

  /**
   * The media3 SubtitleView, found by id like the other children; bind does not connect it to the
   * video view.
   */
  @NonNull
  public final SubtitleView verticalSubtitles;

  /**
   * Typed as plain View, so the cast in bind accepts a view of any class with this id; only its
   * absence fails.
   */
  @NonNull
  public final View videoBottomGradient;

  @NonNull
  public final TextView videoDescription;

  @NonNull
  public final TextView videoDescriptionMore;

  @NonNull
  public final VideoPlayerContentMetaDataView videoMetadata;

  @NonNull
  public final ContentOverflowMenuView videoOverflowMenu;

  @NonNull
  public final TextView videoSliderLabel;

  /**
   * Also a plain View, so swapping it with videoBottomGradient in the constructor call would
   * compile unnoticed.
   */
  @NonNull
  public final View videoTopGradient;

  /**
   * A SportsVideoView from another package; bind only finds and casts it, and the layout inflater
   * is what creates it.
   */
  @NonNull
  public final SportsVideoView videoView;

  @NonNull
  public final FrameLayout videoWrapper;

  /**
   * Twenty-two positional parameters repeat types: five ImageView, five TextView, two plain View,
   * and metaWrapper shares ConstraintLayout with the root. A misordered argument therefore still
   * compiles. Any added view needs a field, a parameter, an assignment, a lookup and a slot in the
   * final call, all in matching positions.
   */
  private FragmentHomeVideoPlayerVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomSliderLayout, @NonNull ComposeView homePlayerGameCard,
      @NonNull Slider homePlayerVideoSlider, @NonNull TextView homeVideoPlayerLandscapeDuration,
      @NonNull TextView homeVideoPlayerUpNextTag, @NonNull ImageView jumpBackIcon,
      @NonNull ImageView jumpForwardIcon, @NonNull ConstraintLayout metaWrapper,
      @NonNull ImageView playIcon, @NonNull ImageView shareButton, @NonNull ImageView thumbnail,
      @NonNull SubtitleView verticalSubtitles, @NonNull View videoBottomGradient,
      @NonNull TextView videoDescription, @NonNull TextView videoDescriptionMore,
      @NonNull VideoPlayerContentMetaDataView videoMetadata,
      @NonNull ContentOverflowMenuView videoOverflowMenu, @NonNull TextView videoSliderLabel,
      @NonNull View videoTopGradient, @NonNull SportsVideoView videoView,
      @NonNull FrameLayout videoWrapper) {
    this.rootView = rootView;
    this.bottomSliderLayout = bottomSliderLayout;
    this.homePlayerGameCard = homePlayerGameCard;
    this.homePlayerVideoSlider = homePlayerVideoSlider;
    this.homeVideoPlayerLandscapeDuration = homeVideoPlayerLandscapeDuration;
    this.homeVideoPlayerUpNextTag = homeVideoPlayerUpNextTag;
    this.jumpBackIcon = jumpBackIcon;
    this.jumpForwardIcon = jumpForwardIcon;
    this.metaWrapper = metaWrapper;
    this.playIcon = playIcon;
    this.shareButton = shareButton;
    this.thumbnail = thumbnail;
    this.verticalSubtitles = verticalSubtitles;
    this.videoBottomGradient = videoBottomGradient;
    this.videoDescription = videoDescription;
    this.videoDescriptionMore = videoDescriptionMore;
    this.videoMetadata = videoMetadata;
    this.videoOverflowMenu = videoOverflowMenu;
    this.videoSliderLabel = videoSliderLabel;
    this.videoTopGradient = videoTopGradient;
    this.videoView = videoView;
    this.videoWrapper = videoWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeVideoPlayerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeVideoPlayerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToParent true adds the view through addView
    // and so needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_video_player_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeVideoPlayerVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the id names, and that order decides which id is
      // named when several views are missing.
      id = R.id.bottom_slider_layout;
      LinearLayout bottomSliderLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSliderLayout == null) {
        break missingId;
      }

      id = R.id.home_player_game_card;
      ComposeView homePlayerGameCard = ViewBindings.findChildViewById(rootView, id);
      if (homePlayerGameCard == null) {
        break missingId;
      }

      id = R.id.home_player_video_slider;
      // The declared type here casts the result, so a view with this id of another class throws
      // ClassCastException instead of the missing-view exception.
      Slider homePlayerVideoSlider = ViewBindings.findChildViewById(rootView, id);
      if (homePlayerVideoSlider == null) {
        break missingId;
      }

      id = R.id.home_video_player_landscape_duration;
      TextView homeVideoPlayerLandscapeDuration = ViewBindings.findChildViewById(rootView, id);
      if (homeVideoPlayerLandscapeDuration == null) {
        break missingId;
      }

      id = R.id.home_video_player_up_next_tag;
      TextView homeVideoPlayerUpNextTag = ViewBindings.findChildViewById(rootView, id);
      if (homeVideoPlayerUpNextTag == null) {
        break missingId;
      }

      id = R.id.jump_back_icon;
      ImageView jumpBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (jumpBackIcon == null) {
        break missingId;
      }

      id = R.id.jump_forward_icon;
      ImageView jumpForwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (jumpForwardIcon == null) {
        break missingId;
      }

      id = R.id.meta_wrapper;
      ConstraintLayout metaWrapper = ViewBindings.findChildViewById(rootView, id);
      if (metaWrapper == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.vertical_subtitles;
      SubtitleView verticalSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (verticalSubtitles == null) {
        break missingId;
      }

      id = R.id.video_bottom_gradient;
      View videoBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (videoBottomGradient == null) {
        break missingId;
      }

      id = R.id.video_description;
      TextView videoDescription = ViewBindings.findChildViewById(rootView, id);
      if (videoDescription == null) {
        break missingId;
      }

      id = R.id.video_description_more;
      TextView videoDescriptionMore = ViewBindings.findChildViewById(rootView, id);
      if (videoDescriptionMore == null) {
        break missingId;
      }

      id = R.id.video_metadata;
      VideoPlayerContentMetaDataView videoMetadata = ViewBindings.findChildViewById(rootView, id);
      if (videoMetadata == null) {
        break missingId;
      }

      id = R.id.video_overflow_menu;
      ContentOverflowMenuView videoOverflowMenu = ViewBindings.findChildViewById(rootView, id);
      if (videoOverflowMenu == null) {
        break missingId;
      }

      id = R.id.video_slider_label;
      TextView videoSliderLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoSliderLabel == null) {
        break missingId;
      }

      id = R.id.video_top_gradient;
      View videoTopGradient = ViewBindings.findChildViewById(rootView, id);
      if (videoTopGradient == null) {
        break missingId;
      }

      id = R.id.video_view;
      // This is the twentieth check, so a layout missing video_view still runs the nineteen
      // earlier lookups before failing.
      SportsVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.video_wrapper;
      FrameLayout videoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (videoWrapper == null) {
        break missingId;
      }

      // The root is cast only after all twenty-one children are found, so any missing child is
      // reported before a wrong root class would be.
      return new FragmentHomeVideoPlayerVideoBinding((ConstraintLayout) rootView,
          bottomSliderLayout, homePlayerGameCard, homePlayerVideoSlider,
          homeVideoPlayerLandscapeDuration, homeVideoPlayerUpNextTag, jumpBackIcon, jumpForwardIcon,
          metaWrapper, playIcon, shareButton, thumbnail, verticalSubtitles, videoBottomGradient,
          videoDescription, videoDescriptionMore, videoMetadata, videoOverflowMenu,
          videoSliderLabel, videoTopGradient, videoView, videoWrapper);
    }
    // With both thumbnail and video_view absent, the block leaves at thumbnail, the eleventh
    // check. Only thumbnail is named, and the missing video_view shows up only after thumbnail is
    // restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
