package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

/**
 * Binding for fragment_live_horizontal_video_playlist; two of its fields are bindings of included
 * layouts, not plain views.
 */
public final class FragmentLiveHorizontalVideoPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimeButton gameInfoButton;

  @NonNull
  public final FragmentHorizontalVideoPlaylistBinding horizontalVideoPlaylist;

  @NonNull
  public final LinearLayout liveVideoLayout;

  @NonNull
  public final VideoPlayerRelatedTeamsFollowLayoutBinding videoFragmentFollowTeamsContainer;

  @NonNull
  public final View videoFragmentPlaylistDivider;

  private FragmentLiveHorizontalVideoPlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull PrimeButton gameInfoButton,
      @NonNull FragmentHorizontalVideoPlaylistBinding horizontalVideoPlaylist,
      @NonNull LinearLayout liveVideoLayout,
      @NonNull VideoPlayerRelatedTeamsFollowLayoutBinding videoFragmentFollowTeamsContainer,
      @NonNull View videoFragmentPlaylistDivider) {
    this.rootView = rootView;
    this.gameInfoButton = gameInfoButton;
    this.horizontalVideoPlaylist = horizontalVideoPlaylist;
    this.liveVideoLayout = liveVideoLayout;
    this.videoFragmentFollowTeamsContainer = videoFragmentFollowTeamsContainer;
    this.videoFragmentPlaylistDivider = videoFragmentPlaylistDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveHorizontalVideoPlaylistBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveHorizontalVideoPlaylistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_horizontal_video_playlist, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveHorizontalVideoPlaylistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null; leaving the block by break always
    // means a view was missing, and the return is reached only when all were found.
    missingId: {
      id = R.id.game_info_button;
      PrimeButton gameInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (gameInfoButton == null) {
        break missingId;
      }

      id = R.id.horizontal_video_playlist;
      View horizontalVideoPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (horizontalVideoPlaylist == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding; an exception from that bind propagates,
      // so the later ids here go unchecked.
      FragmentHorizontalVideoPlaylistBinding horizontalVideoPlaylistBinding = FragmentHorizontalVideoPlaylistBinding.bind(horizontalVideoPlaylist);

      // liveVideoLayout is the same object as the root, so no lookup or missing-id check applies
      // to it.
      LinearLayout liveVideoLayout = (LinearLayout) rootView;

      id = R.id.video_fragment_follow_teams_container;
      View videoFragmentFollowTeamsContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoFragmentFollowTeamsContainer == null) {
        break missingId;
      }
      VideoPlayerRelatedTeamsFollowLayoutBinding videoFragmentFollowTeamsContainerBinding = VideoPlayerRelatedTeamsFollowLayoutBinding.bind(videoFragmentFollowTeamsContainer);

      id = R.id.video_fragment_playlist_divider;
      View videoFragmentPlaylistDivider = ViewBindings.findChildViewById(rootView, id);
      if (videoFragmentPlaylistDivider == null) {
        break missingId;
      }

      return new FragmentLiveHorizontalVideoPlaylistBinding((LinearLayout) rootView, gameInfoButton,
          horizontalVideoPlaylistBinding, liveVideoLayout, videoFragmentFollowTeamsContainerBinding,
          videoFragmentPlaylistDivider);
    }
    // getResourceName gives the full "package:id/name" form of whichever id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
