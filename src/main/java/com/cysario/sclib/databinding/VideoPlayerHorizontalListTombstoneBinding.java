/*
 * Wraps the video_player_horizontal_list_tombstone layout, whose root LinearLayout is the only
 * view this binding exposes. Both inflate overloads create the layout and pass its root to bind,
 * which does no child lookups.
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

public final class VideoPlayerHorizontalListTombstoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentVideoHorizontalPlaylistTombstone;

  private VideoPlayerHorizontalListTombstoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentVideoHorizontalPlaylistTombstone) {
    this.rootView = rootView;
    this.fragmentVideoHorizontalPlaylistTombstone = fragmentVideoHorizontalPlaylistTombstone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerHorizontalListTombstoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerHorizontalListTombstoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is added to parent by hand when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.video_player_horizontal_list_tombstone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerHorizontalListTombstoneBinding bind(@NonNull View rootView) {
    // Explicit check, because the annotation alone does not stop a null argument at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the exposed view, so both fields hold the same object. A root of any
    // other type throws ClassCastException.
    LinearLayout fragmentVideoHorizontalPlaylistTombstone = (LinearLayout) rootView;

    return new VideoPlayerHorizontalListTombstoneBinding((LinearLayout) rootView,
        fragmentVideoHorizontalPlaylistTombstone);
  }
}
