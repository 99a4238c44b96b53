/*
 * Gives typed access to the fragment_video_player layout, whose root is a RelativeLayout. inflate
 * builds the tree and calls bind, which requires two ViewStubs, an ImageView, and an included
 * video_player_container_include view wrapped in VideoPlayerContainerBinding. If any of them is
 * missing, bind throws a NullPointerException naming that id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the stub itself. After ViewStub.inflate the stub leaves the hierarchy, so this field
   * then points at a detached view, and bind must run before either stub is inflated.
   */
  @NonNull
  public final ViewStub playlistBodyWithCoordinator;

  @NonNull
  public final ViewStub playlistBodyWithNestedscroll;

  /**
   * Nested binding for the included container, so its children are reached through this field
   * rather than through findViewById on the root.
   */
  @NonNull
  public final VideoPlayerContainerBinding videoPlayerContainerInclude;

  @NonNull
  public final ImageView videoPlayerMvpdLogo;

  private FragmentVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewStub playlistBodyWithCoordinator, @NonNull ViewStub playlistBodyWithNestedscroll,
      @NonNull VideoPlayerContainerBinding videoPlayerContainerInclude,
      @NonNull ImageView videoPlayerMvpdLogo) {
    this.rootView = rootView;
    this.playlistBodyWithCoordinator = playlistBodyWithCoordinator;
    this.playlistBodyWithNestedscroll = playlistBodyWithNestedscroll;
    this.videoPlayerContainerInclude = videoPlayerContainerInclude;
    this.videoPlayerMvpdLogo = videoPlayerMvpdLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for LayoutParams but attaches nothing, so the returned view is this
    // layout's root, which bind then casts.
    View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The first missing id in this order is the one reported: the coordinator stub, then the
      // nestedscroll stub, the include, and the logo.
      id = R.id.playlist_body_with_coordinator;
      ViewStub playlistBodyWithCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (playlistBodyWithCoordinator == null) {
        break missingId;
      }

      id = R.id.playlist_body_with_nestedscroll;
      ViewStub playlistBodyWithNestedscroll = ViewBindings.findChildViewById(rootView, id);
      if (playlistBodyWithNestedscroll == null) {
        break missingId;
      }

      id = R.id.video_player_container_include;
      View videoPlayerContainerInclude = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerContainerInclude == null) {
        break missingId;
      }
      // Converted to the nested binding only after the include was found, so that bind is never
      // handed null.
      VideoPlayerContainerBinding binding_videoPlayerContainerInclude = VideoPlayerContainerBinding.bind(videoPlayerContainerInclude);

      id = R.id.video_player_mvpd_logo;
      ImageView videoPlayerMvpdLogo = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerMvpdLogo == null) {
        break missingId;
      }

      return new FragmentVideoPlayerBinding((RelativeLayout) rootView, playlistBodyWithCoordinator,
          playlistBodyWithNestedscroll, binding_videoPlayerContainerInclude, videoPlayerMvpdLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
