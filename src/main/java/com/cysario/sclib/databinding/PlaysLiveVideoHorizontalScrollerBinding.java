/*
 * Inflates a layout whose LinearLayout root contains a RecyclerView with id video_scroller. Either
 * inflate overload funnels into bind, which looks up the child, casts the root and, if the child
 * is absent, throws a NullPointerException naming the missing id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.plays_live_video_horizontal_scroller, whose root must be a LinearLayout.
 */
public final class PlaysLiveVideoHorizontalScrollerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView videoScroller;

  private PlaysLiveVideoHorizontalScrollerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView videoScroller) {
    this.rootView = rootView;
    this.videoScroller = videoScroller;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaysLiveVideoHorizontalScrollerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaysLiveVideoHorizontalScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies LayoutParams, and addView below
    // runs only when the flag is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.plays_live_video_horizontal_scroller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaysLiveVideoHorizontalScrollerBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block leaves id holding the id that was not found, giving one
    // failure path for the message below.
    missingId: {
      id = R.id.video_scroller;
      RecyclerView videoScroller = ViewBindings.findChildViewById(rootView, id);
      if (videoScroller == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new PlaysLiveVideoHorizontalScrollerBinding((LinearLayout) rootView, videoScroller);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
