/*
 * Inflates or wraps the fragment_key_moments_playlist layout: a FrameLayout root holding a
 * RecyclerView and an included section that is bound through VideoPlayerVodTombstoneBinding. bind
 * first resolves the included view and wraps it in its own binding, then finds the recycler view.
 * A missing id stops it with a NullPointerException naming that id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentKeyMomentsPlaylistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the nested binding that bind builds from the view found under
   * fragment_video_playlist_tombstone_container, not that raw view.
   */
  @NonNull
  public final VideoPlayerVodTombstoneBinding fragmentVideoPlaylistTombstoneContainer;

  @NonNull
  public final FrameLayout keyMomentsPlaylistLayout;

  @NonNull
  public final RecyclerView keyMomentsRecyclerView;

  private FragmentKeyMomentsPlaylistBinding(@NonNull FrameLayout rootView,
      @NonNull VideoPlayerVodTombstoneBinding fragmentVideoPlaylistTombstoneContainer,
      @NonNull FrameLayout keyMomentsPlaylistLayout,
      @NonNull RecyclerView keyMomentsRecyclerView) {
    this.rootView = rootView;
    this.fragmentVideoPlaylistTombstoneContainer = fragmentVideoPlaylistTombstoneContainer;
    this.keyMomentsPlaylistLayout = keyMomentsPlaylistLayout;
    this.keyMomentsRecyclerView = keyMomentsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeyMomentsPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeyMomentsPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_key_moments_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeyMomentsPlaylistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fragment_video_playlist_tombstone_container;
      View fragmentVideoPlaylistTombstoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoPlaylistTombstoneContainer == null) {
        break missingId;
      }
      // The nested bind is handed the found view and runs before the recycler view lookup, so it
      // is called even when key_moments_recycler_view later turns out to be absent.
      VideoPlayerVodTombstoneBinding binding_fragmentVideoPlaylistTombstoneContainer = VideoPlayerVodTombstoneBinding.bind(fragmentVideoPlaylistTombstoneContainer);

      // findChildViewById does not match the root itself, so keyMomentsPlaylistLayout is filled by
      // this cast and is the same object getRoot returns.
      FrameLayout keyMomentsPlaylistLayout = (FrameLayout) rootView;

      id = R.id.key_moments_recycler_view;
      RecyclerView keyMomentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (keyMomentsRecyclerView == null) {
        break missingId;
      }

      return new FragmentKeyMomentsPlaylistBinding((FrameLayout) rootView,
          binding_fragmentVideoPlaylistTombstoneContainer, keyMomentsPlaylistLayout,
          keyMomentsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
