/*
 * Inflates and binds a layout whose root is a RecyclerView, exposed both as the root and as
 * videoScroller, which are the same object. Both inflate overloads end in bind, which rejects null
 * and casts the root.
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

public final class SoccerVideoHorizontalScrollerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView videoScroller;

  private SoccerVideoHorizontalScrollerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView videoScroller) {
    this.rootView = rootView;
    this.videoScroller = videoScroller;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SoccerVideoHorizontalScrollerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoccerVideoHorizontalScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this step parent only supplies layout params, and attaching happens below. If
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.soccer_video_horizontal_scroller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoccerVideoHorizontalScrollerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails here with ClassCastException, and no child lookup is
    // made.
    RecyclerView videoScroller = (RecyclerView) rootView;

    return new SoccerVideoHorizontalScrollerBinding((RecyclerView) rootView, videoScroller);
  }
}
