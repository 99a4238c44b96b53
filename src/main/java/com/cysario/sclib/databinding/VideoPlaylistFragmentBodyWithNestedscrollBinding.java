/*
 * Binds the nested-scroll variant of the playlist fragment body, whose root is a NestedScrollView.
 * inflate builds R.layout.video_playlist_fragment_body_with_nestedscroll. bind resolves two
 * fragment containers, a divider and the included metadata layout by id. The metadata view is
 * wrapped in a VideoPlayerMetaDataLayoutBinding instead of being exposed as a plain View. The root
 * is exposed twice, through getRoot and as videoPlayerNestedscrollView, and bind constructs
 * nothing unless every lookup succeeds.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class VideoPlaylistFragmentBodyWithNestedscrollBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Found by a separate id from videoFragmentPlaylistContainer, so the two FragmentContainerViews
   * can each host their own fragment.
   */
  @NonNull
  public final FragmentContainerView videoFragmentAuxilaryPlaylistContainer;

  @NonNull
  public final FragmentContainerView videoFragmentPlaylistContainer;

  @NonNull
  public final View videoFragmentPlaylistDivider;

  @NonNull
  public final VideoPlayerMetaDataLayoutBinding videoPlayerMetaDataLayout;

  /**
   * Same object as rootView, filled by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final NestedScrollView videoPlayerNestedscrollView;

  private VideoPlaylistFragmentBodyWithNestedscrollBinding(@NonNull NestedScrollView rootView,
      @NonNull FragmentContainerView videoFragmentAuxilaryPlaylistContainer,
      @NonNull FragmentContainerView videoFragmentPlaylistContainer,
      @NonNull View videoFragmentPlaylistDivider,
      @NonNull VideoPlayerMetaDataLayoutBinding videoPlayerMetaDataLayout,
      @NonNull NestedScrollView videoPlayerNestedscrollView) {
    this.rootView = rootView;
    this.videoFragmentAuxilaryPlaylistContainer = videoFragmentAuxilaryPlaylistContainer;
    this.videoFragmentPlaylistContainer = videoFragmentPlaylistContainer;
    this.videoFragmentPlaylistDivider = videoFragmentPlaylistDivider;
    this.videoPlayerMetaDataLayout = videoPlayerMetaDataLayout;
    this.videoPlayerNestedscrollView = videoPlayerNestedscrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlaylistFragmentBodyWithNestedscrollBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlaylistFragmentBodyWithNestedscrollBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so root is the NestedScrollView that bind casts; attaching
    // happens afterwards only if requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.video_playlist_fragment_body_with_nestedscroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlaylistFragmentBodyWithNestedscrollBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is auxiliary container, playlist container, divider, metadata layout. With
    // several views missing, the exception names the first absent one in that order; for example,
    // the divider when both the divider and the metadata layout are missing.
    missingId: {
      id = R.id.video_fragment_auxilary_playlist_container;
      FragmentContainerView videoFragmentAuxilaryPlaylistContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoFragmentAuxilaryPlaylistContainer == null) {
        break missingId;
      }

      id = R.id.video_fragment_playlist_container;
      FragmentContainerView videoFragmentPlaylistContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoFragmentPlaylistContainer == null) {
        break missingId;
      }

      id = R.id.video_fragment_playlist_divider;
      View videoFragmentPlaylistDivider = ViewBindings.findChildViewById(rootView, id);
      if (videoFragmentPlaylistDivider == null) {
        break missingId;
      }

      id = R.id.video_player_meta_data_layout;
      View videoPlayerMetaDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerMetaDataLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the include itself was found, so an absent include is
      // reported here under its own id.
      VideoPlayerMetaDataLayoutBinding binding_videoPlayerMetaDataLayout = VideoPlayerMetaDataLayoutBinding.bind(videoPlayerMetaDataLayout);

      // This cast comes after all lookups, so a root that is not a NestedScrollView fails with
      // ClassCastException only once every child was found.
      NestedScrollView videoPlayerNestedscrollView = (NestedScrollView) rootView;

      return new VideoPlaylistFragmentBodyWithNestedscrollBinding((NestedScrollView) rootView,
          videoFragmentAuxilaryPlaylistContainer, videoFragmentPlaylistContainer,
          videoFragmentPlaylistDivider, binding_videoPlayerMetaDataLayout,
          videoPlayerNestedscrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
