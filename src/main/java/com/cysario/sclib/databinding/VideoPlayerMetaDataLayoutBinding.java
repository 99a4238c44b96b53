/*
 * Holds typed references to the fourteen views of the video_player_meta_data_layout layout, whose
 * root must be a RelativeLayout. Each inflate overload inflates the layout and passes its root to
 * bind. bind looks up every child by id in the order listed, and the first missing one aborts with
 * a NullPointerException naming that id. Only after all fourteen lookups succeed is the root cast
 * and the private constructor called, so a binding never holds a null view. Callers read the
 * public final fields directly and use getRoot to place the layout in the view tree.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class VideoPlayerMetaDataLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextSwitcher rather than TextView, so text changes go through the switcher, which
   * swaps between its child views.
   */
  @NonNull
  public final TextSwitcher videoPlayerHqMetaDataSubtitle;

  @NonNull
  public final TextView videoPlayerHqOrGolazoMetaDataDescription;

  @NonNull
  public final ImageView videoPlayerMetaDataAudioIndicator;

  @NonNull
  public final ImageView videoPlayerMetaDataChannelLogo;

  @NonNull
  public final TextView videoPlayerMetaDataCountdown;

  @NonNull
  public final TextView videoPlayerMetaDataDurationTag;

  @NonNull
  public final TextView videoPlayerMetaDataGoLiveTag;

  @NonNull
  public final TextView videoPlayerMetaDataLiveTag;

  /**
   * Space views take part in layout but draw nothing. They are still bound as required views, so
   * removing one from the layout makes bind fail.
   */
  @NonNull
  public final Space videoPlayerMetaDataSpace;

  @NonNull
  public final TextView videoPlayerMetaDataStaticSubtitle;

  @NonNull
  public final TextView videoPlayerMetaDataTitle;

  @NonNull
  public final LinearLayout videoPlayerMetaDataVideoInfo;

  @NonNull
  public final Space videoPlayerMetadataEndSpace;

  @NonNull
  public final ImageView vodShareIcon;

  /**
   * Called only from bind, once every lookup has returned a non-null view. Parameter order must
   * match the argument order in bind, because many parameters share the TextView, ImageView or
   * Space type.
   */
  private VideoPlayerMetaDataLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextSwitcher videoPlayerHqMetaDataSubtitle,
      @NonNull TextView videoPlayerHqOrGolazoMetaDataDescription,
      @NonNull ImageView videoPlayerMetaDataAudioIndicator,
      @NonNull ImageView videoPlayerMetaDataChannelLogo,
      @NonNull TextView videoPlayerMetaDataCountdown,
      @NonNull TextView videoPlayerMetaDataDurationTag,
      @NonNull TextView videoPlayerMetaDataGoLiveTag,
      @NonNull TextView videoPlayerMetaDataLiveTag, @NonNull Space videoPlayerMetaDataSpace,
      @NonNull TextView videoPlayerMetaDataStaticSubtitle,
      @NonNull TextView videoPlayerMetaDataTitle,
      @NonNull LinearLayout videoPlayerMetaDataVideoInfo, @NonNull Space videoPlayerMetadataEndSpace,
      @NonNull ImageView vodShareIcon) {
    this.rootView = rootView;
    this.videoPlayerHqMetaDataSubtitle = videoPlayerHqMetaDataSubtitle;
    this.videoPlayerHqOrGolazoMetaDataDescription = videoPlayerHqOrGolazoMetaDataDescription;
    this.videoPlayerMetaDataAudioIndicator = videoPlayerMetaDataAudioIndicator;
    this.videoPlayerMetaDataChannelLogo = videoPlayerMetaDataChannelLogo;
    this.videoPlayerMetaDataCountdown = videoPlayerMetaDataCountdown;
    this.videoPlayerMetaDataDurationTag = videoPlayerMetaDataDurationTag;
    this.videoPlayerMetaDataGoLiveTag = videoPlayerMetaDataGoLiveTag;
    this.videoPlayerMetaDataLiveTag = videoPlayerMetaDataLiveTag;
    this.videoPlayerMetaDataSpace = videoPlayerMetaDataSpace;
    this.videoPlayerMetaDataStaticSubtitle = videoPlayerMetaDataStaticSubtitle;
    this.videoPlayerMetaDataTitle = videoPlayerMetaDataTitle;
    this.videoPlayerMetaDataVideoInfo = videoPlayerMetaDataVideoInfo;
    this.videoPlayerMetadataEndSpace = videoPlayerMetadataEndSpace;
    this.vodShareIcon = vodShareIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerMetaDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout params from XML are not applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerMetaDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own root rather than parent. When
    // attachToParent is true the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.video_player_meta_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerMetaDataLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the constructor call and lands on the error path
    // with id still set to the lookup that failed. For example, if the share icon is absent, all
    // thirteen earlier lookups pass and id equals R.id.vod_share_icon at the break.
    missingId: {
      id = R.id.video_player_hq_meta_data_subtitle;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when none has the id. Its result is cast to the declared type, so a view with the right id
      // but another class throws ClassCastException.
      TextSwitcher videoPlayerHqMetaDataSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerHqMetaDataSubtitle == null) {
        break missingId;
      }

      id = R.id.video_player_hq_or_golazo_meta_data_description;
      TextView videoPlayerHqOrGolazoMetaDataDescription = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerHqOrGolazoMetaDataDescription == null) {
        break missingId;
      }

      id = R.id.video_player_meta_data_audio_indicator;
      ImageView videoPlayerMetaDataAudioIndicator = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerMetaDataAudioIndicator == null) {
        break missingId;
      }

      id = R.id.video_player_meta_data_channel_logo;
      ImageView videoPlayerMetaDataChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerMetaDataChannelLogo == null) {
        break missingId;
      }

      id = R.id.video_player_meta_data_countdown;
      TextView videoPlayerMetaDataCountdown = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerMetaDataCountdown == null) {
        break missingId;
      }

      id = R.id.video_player_meta_data_duration_tag;
      TextView videoPlayerMetaDataDurationTag = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerMetaDataDurationTag == null) {
        break missingId;
      }

      id = R.id.video_player_meta_data_go_live_tag;
      TextView videoPlayerMetaDataGoLiveTag = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerMetaDataGoLiveTag == null) {
        break missingId;
      }

      id = R.id.video_player_meta_data_live_tag;
      TextView videoPlayerMetaDataLiveTag = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerMetaDataLiveTag == null) {
        break missingId;
      }

      id = R.id.video_player_meta_data_space;
      Space videoPlayerMetaDataSpace = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerMetaDataSpace == null) {
        break missingId;
      }

      id = R.id.video_player_meta_data_static_subtitle;
      TextView videoPlayerMetaDataStaticSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerMetaDataStaticSubtitle == null) {
        break missingId;
      }

      id = R.id.video_player_meta_data_title;
      TextView videoPlayerMetaDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerMetaDataTitle == null) {
        break missingId;
      }

      id = R.id.video_player_meta_data_video_info;
      LinearLayout videoPlayerMetaDataVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerMetaDataVideoInfo == null) {
        break missingId;
      }

      id = R.id.video_player_metadata_end_space;
      Space videoPlayerMetadataEndSpace = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerMetadataEndSpace == null) {
        break missingId;
      }

      id = R.id.vod_share_icon;
      ImageView vodShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (vodShareIcon == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups, so a missing child is reported before
      // a root of the wrong type.
      return new VideoPlayerMetaDataLayoutBinding((RelativeLayout) rootView,
          videoPlayerHqMetaDataSubtitle, videoPlayerHqOrGolazoMetaDataDescription,
          videoPlayerMetaDataAudioIndicator, videoPlayerMetaDataChannelLogo,
          videoPlayerMetaDataCountdown, videoPlayerMetaDataDurationTag, videoPlayerMetaDataGoLiveTag,
          videoPlayerMetaDataLiveTag, videoPlayerMetaDataSpace, videoPlayerMetaDataStaticSubtitle,
          videoPlayerMetaDataTitle, videoPlayerMetaDataVideoInfo, videoPlayerMetadataEndSpace,
          vodShareIcon);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies which
    // required view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
