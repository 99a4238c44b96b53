/*
 * Binds the tombstone layout, whose only bound view is its LinearLayout root. inflate builds
 * R.layout.video_player_vod_tombstone and passes the root to bind, which wraps it without any
 * child lookups.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class VideoPlayerVodTombstoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentVideoPlaylistTombstone;

  private VideoPlayerVodTombstoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentVideoPlaylistTombstone) {
    this.rootView = rootView;
    this.fragmentVideoPlaylistTombstone = fragmentVideoPlaylistTombstone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerVodTombstoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerVodTombstoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_player_vod_tombstone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerVodTombstoneBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would be stored in both
    // fields; here it fails with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The exposed field and the root are the same object; a root of another type fails this cast
    // with ClassCastException.
    LinearLayout fragmentVideoPlaylistTombstone = (LinearLayout) rootView;

    return new VideoPlayerVodTombstoneBinding((LinearLayout) rootView,
        fragmentVideoPlaylistTombstone);
  }
}
