/*
 * Wraps the golf_event_details_multi_video_view layout, whose root is itself a RecyclerView, so
 * bind does no child lookups and no view can be reported missing. bind only checks for null and
 * casts the root, and multiVideoListRecyclerView and getRoot return the same object.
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

public final class GolfEventDetailsMultiVideoViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView multiVideoListRecyclerView;

  private GolfEventDetailsMultiVideoViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView multiVideoListRecyclerView) {
    this.rootView = rootView;
    this.multiVideoListRecyclerView = multiVideoListRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static GolfEventDetailsMultiVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GolfEventDetailsMultiVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root rather than parent. addView attaches
    // it only when asked.
    View root = inflater.inflate(R.layout.golf_event_details_multi_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GolfEventDetailsMultiVideoViewBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView, before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView multiVideoListRecyclerView = (RecyclerView) rootView;

    return new GolfEventDetailsMultiVideoViewBinding((RecyclerView) rootView,
        multiVideoListRecyclerView);
  }
}
