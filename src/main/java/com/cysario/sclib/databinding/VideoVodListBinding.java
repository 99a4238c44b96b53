/*
 * Binds a layout whose root is itself a RecyclerView: inflate builds R.layout.video_vod_list, and
 * bind wraps that root without looking up any children.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class VideoVodListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView, so videoList and getRoot return the same RecyclerView.
   */
  @NonNull
  public final RecyclerView videoList;

  private VideoVodListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView videoList) {
    this.rootView = rootView;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVodListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_vod_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVodListBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would be stored in both
    // fields; it fails here with the message rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView videoList = (RecyclerView) rootView;

    return new VideoVodListBinding((RecyclerView) rootView, videoList);
  }
}
