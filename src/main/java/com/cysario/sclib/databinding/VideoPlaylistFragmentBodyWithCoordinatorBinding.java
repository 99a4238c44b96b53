/*
 * Binds the coordinator variant of the playlist fragment body. inflate builds
 * R.layout.video_playlist_fragment_body_with_coordinator. bind finds the app bar, the playlist
 * fragment container and the included metadata layout by id under the CoordinatorLayout root. The
 * metadata view is not stored directly: it is wrapped by VideoPlayerMetaDataLayoutBinding.bind, so
 * callers reach it through that nested binding. Any missing id ends bind with a
 * NullPointerException naming that id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.cysario.sclib.R;

public final class VideoPlaylistFragmentBodyWithCoordinatorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarWithMetadata;

  @NonNull
  public final FragmentContainerView videoFragmentPlaylistContainer;

  /**
   * A nested binding rather than a plain View. bind builds it from the view found under the id
   * video_player_meta_data_layout.
   */
  @NonNull
  public final VideoPlayerMetaDataLayoutBinding videoPlayerMetaDataLayout;

  private VideoPlaylistFragmentBodyWithCoordinatorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarWithMetadata,
      @NonNull FragmentContainerView videoFragmentPlaylistContainer,
      @NonNull VideoPlayerMetaDataLayoutBinding videoPlayerMetaDataLayout) {
    this.rootView = rootView;
    this.appBarWithMetadata = appBarWithMetadata;
    this.videoFragmentPlaylistContainer = videoFragmentPlaylistContainer;
    this.videoPlayerMetaDataLayout = videoPlayerMetaDataLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlaylistFragmentBodyWithCoordinatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlaylistFragmentBodyWithCoordinatorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the CoordinatorLayout itself, which bind needs for
    // its cast.
    View root = inflater.inflate(R.layout.video_playlist_fragment_body_with_coordinator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlaylistFragmentBodyWithCoordinatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.app_bar_with_metadata;
      AppBarLayout appBarWithMetadata = ViewBindings.findChildViewById(rootView, id);
      if (appBarWithMetadata == null) {
        break missingId;
      }

      id = R.id.video_fragment_playlist_container;
      FragmentContainerView videoFragmentPlaylistContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoFragmentPlaylistContainer == null) {
        break missingId;
      }

      // The included layout is found by its own id first and only then handed to the nested bind.
      // A missing include is therefore reported by this class with this id.
      id = R.id.video_player_meta_data_layout;
      View videoPlayerMetaDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerMetaDataLayout == null) {
        break missingId;
      }
      VideoPlayerMetaDataLayoutBinding binding_videoPlayerMetaDataLayout = VideoPlayerMetaDataLayoutBinding.bind(videoPlayerMetaDataLayout);

      // The cast to CoordinatorLayout comes last, after all lookups, so a root of another type
      // fails with ClassCastException only once every child was found.
      return new VideoPlaylistFragmentBodyWithCoordinatorBinding((CoordinatorLayout) rootView,
          appBarWithMetadata, videoFragmentPlaylistContainer, binding_videoPlayerMetaDataLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
