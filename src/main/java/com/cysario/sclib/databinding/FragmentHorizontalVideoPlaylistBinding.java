/*
 * Binds the views of the fragment_horizontal_video_playlist layout under a FrameLayout root,
 * including a nested binding for an included tombstone layout. bind finds the tombstone container
 * first and hands it to VideoPlayerHorizontalListTombstoneBinding.bind. It then finds the
 * container, header label and recycler, throwing on the first id absent. A returned binding
 * exposes the nested binding object rather than the raw included view.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentHorizontalVideoPlaylistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding of the included tombstone layout for the horizontal recycler view.
   */
  @NonNull
  public final VideoPlayerHorizontalListTombstoneBinding fragmentVideoHorizontalPlaylistTombstoneContainer;

  @NonNull
  public final LinearLayout videoPlaylistContainer;

  @NonNull
  public final TextView videoPlaylistHeaderLabel;

  @NonNull
  public final RecyclerView videoPlaylistRecycler;

  /**
   * The argument order must follow the final call in bind; the nested binding comes second, right
   * after the root.
   */
  private FragmentHorizontalVideoPlaylistBinding(@NonNull FrameLayout rootView,
      @NonNull VideoPlayerHorizontalListTombstoneBinding fragmentVideoHorizontalPlaylistTombstoneContainer,
      @NonNull LinearLayout videoPlaylistContainer,
      @NonNull TextView videoPlaylistHeaderLabel, @NonNull RecyclerView videoPlaylistRecycler) {
    this.rootView = rootView;
    this.fragmentVideoHorizontalPlaylistTombstoneContainer = fragmentVideoHorizontalPlaylistTombstoneContainer;
    this.videoPlaylistContainer = videoPlaylistContainer;
    this.videoPlaylistHeaderLabel = videoPlaylistHeaderLabel;
    this.videoPlaylistRecycler = videoPlaylistRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHorizontalVideoPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHorizontalVideoPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is done by addView when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_horizontal_video_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHorizontalVideoPlaylistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fragment_video_horizontal_playlist_tombstone_container;
      // Found as a plain View because it is passed on to the nested binding rather than stored;
      // only its presence is checked here.
      View fragmentVideoHorizontalPlaylistTombstoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoHorizontalPlaylistTombstoneContainer == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces ahead of
      // a missing container, label or recycler, and without passing through the error path below.
      VideoPlayerHorizontalListTombstoneBinding binding_fragmentVideoHorizontalPlaylistTombstoneContainer = VideoPlayerHorizontalListTombstoneBinding.bind(fragmentVideoHorizontalPlaylistTombstoneContainer);

      id = R.id.video_playlist_container;
      LinearLayout videoPlaylistContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlaylistContainer == null) {
        break missingId;
      }

      id = R.id.video_playlist_header_label;
      TextView videoPlaylistHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoPlaylistHeaderLabel == null) {
        break missingId;
      }

      id = R.id.video_playlist_recycler;
      RecyclerView videoPlaylistRecycler = ViewBindings.findChildViewById(rootView, id);
      if (videoPlaylistRecycler == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other class throws ClassCastException here, after the
      // nested binding and all three children have been found.
      return new FragmentHorizontalVideoPlaylistBinding((FrameLayout) rootView,
          binding_fragmentVideoHorizontalPlaylistTombstoneContainer, videoPlaylistContainer,
          videoPlaylistHeaderLabel, videoPlaylistRecycler);
    }
    // If the tombstone container is absent, the message names
    // fragment_video_horizontal_playlist_tombstone_container, since that check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
