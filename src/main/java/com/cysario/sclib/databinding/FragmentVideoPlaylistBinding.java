/*
 * Gives typed access to the fragment_video_playlist layout, rooted in a NestedScrollView. inflate
 * builds the tree and passes the root to bind. bind looks up an ImageView, a FrameLayout, a
 * RecyclerView, and an included tombstone container wrapped in VideoPlayerVodTombstoneBinding,
 * then stores them in final fields. If any lookup returns null, bind throws a NullPointerException
 * with that id's resource name, so an instance always holds all four children.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentVideoPlaylistBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView fragmentVideoPlaylistHqMoreLessArrow;

  @NonNull
  public final FrameLayout fragmentVideoPlaylistHqMoreLessButton;

  /**
   * A nested binding, not a View, so the included layout's children are reached through it.
   */
  @NonNull
  public final VideoPlayerVodTombstoneBinding fragmentVideoPlaylistTombstoneContainer;

  @NonNull
  public final RecyclerView videoPlaylistRecycler;

  private FragmentVideoPlaylistBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView fragmentVideoPlaylistHqMoreLessArrow,
      @NonNull FrameLayout fragmentVideoPlaylistHqMoreLessButton,
      @NonNull VideoPlayerVodTombstoneBinding fragmentVideoPlaylistTombstoneContainer,
      @NonNull RecyclerView videoPlaylistRecycler) {
    this.rootView = rootView;
    this.fragmentVideoPlaylistHqMoreLessArrow = fragmentVideoPlaylistHqMoreLessArrow;
    this.fragmentVideoPlaylistHqMoreLessButton = fragmentVideoPlaylistHqMoreLessButton;
    this.fragmentVideoPlaylistTombstoneContainer = fragmentVideoPlaylistTombstoneContainer;
    this.videoPlaylistRecycler = videoPlaylistRecycler;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root-level layout attributes get no LayoutParams and the caller
    // attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_playlist, parent, false);
    // A true value requires a non-null parent. addView comes after inflate so that inflate returns
    // the layout's own root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlaylistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fragment_video_playlist_hq_more_less_arrow;
      ImageView fragmentVideoPlaylistHqMoreLessArrow = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoPlaylistHqMoreLessArrow == null) {
        break missingId;
      }

      id = R.id.fragment_video_playlist_hq_more_less_button;
      FrameLayout fragmentVideoPlaylistHqMoreLessButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoPlaylistHqMoreLessButton == null) {
        break missingId;
      }

      // Looked up as a plain View because the id belongs to an include; it becomes a typed binding
      // only after the null check.
      id = R.id.fragment_video_playlist_tombstone_container;
      View fragmentVideoPlaylistTombstoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoPlaylistTombstoneContainer == null) {
        break missingId;
      }
      VideoPlayerVodTombstoneBinding binding_fragmentVideoPlaylistTombstoneContainer = VideoPlayerVodTombstoneBinding.bind(fragmentVideoPlaylistTombstoneContainer);

      id = R.id.video_playlist_recycler;
      RecyclerView videoPlaylistRecycler = ViewBindings.findChildViewById(rootView, id);
      if (videoPlaylistRecycler == null) {
        break missingId;
      }

      // rootView must be a NestedScrollView, else this cast throws ClassCastException even though
      // every child was found.
      return new FragmentVideoPlaylistBinding((NestedScrollView) rootView,
          fragmentVideoPlaylistHqMoreLessArrow, fragmentVideoPlaylistHqMoreLessButton,
          binding_fragmentVideoPlaylistTombstoneContainer, videoPlaylistRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
