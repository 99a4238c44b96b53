/*
 * View binding for the video_playlist_live_item layout, whose root is also the only bound view, so
 * rootView and videoPlaylistItemRoot hold the same FrameLayout.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class VideoPlaylistLiveItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout videoPlaylistItemRoot;

  private VideoPlaylistLiveItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout videoPlaylistItemRoot) {
    this.rootView = rootView;
    this.videoPlaylistItemRoot = videoPlaylistItemRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlaylistLiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlaylistLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; the view is attached by
    // hand below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.video_playlist_live_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlaylistLiveItemBinding bind(@NonNull View rootView) {
    // bind casts the root to FrameLayout, so a root of another type throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout videoPlaylistItemRoot = (FrameLayout) rootView;

    return new VideoPlaylistLiveItemBinding((FrameLayout) rootView, videoPlaylistItemRoot);
  }
}
