/*
 * Wraps the video_playlist_cbssn_item layout, whose only exposed view is its FrameLayout root.
 * inflate creates the view and passes it to bind. bind performs no child lookups, so it can fail
 * only on a null root or on a root of the wrong type.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class VideoPlaylistCbssnItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind casts the root once and stores it in both fields.
   */
  public final FrameLayout videoPlaylistItemRoot;

  private VideoPlaylistCbssnItemBinding(FrameLayout rootView,
      FrameLayout videoPlaylistItemRoot) {
    this.rootView = rootView;
    this.videoPlaylistItemRoot = videoPlaylistItemRoot;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static VideoPlaylistCbssnItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VideoPlaylistCbssnItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_playlist_cbssn_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoPlaylistCbssnItemBinding bind(View rootView) {
    // The explicit check raises a NullPointerException named for the argument before the cast. A
    // non-FrameLayout root throws ClassCastException at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout videoPlaylistItemRoot = (FrameLayout) rootView;
    return new VideoPlaylistCbssnItemBinding((FrameLayout) rootView, videoPlaylistItemRoot);
  }
}
