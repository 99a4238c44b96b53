/*
 * Binds the news_video_list layout, whose root is itself a RecyclerView. The one public field and
 * getRoot therefore refer to the same object. bind does no lookups: it only rejects null and casts
 * the root.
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

public final class NewsVideoListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * An alias of rootView, not a child found by id.
   */
  @NonNull
  public final RecyclerView newsVideoListRecyclerView;

  private NewsVideoListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView newsVideoListRecyclerView) {
    this.rootView = rootView;
    this.newsVideoListRecyclerView = newsVideoListRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.news_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsVideoListBinding bind(@NonNull View rootView) {
    // This explicit check is the only null guard, because no findViewById call runs that would
    // fail on null. Without it, a null would pass the cast and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a RecyclerView.
    RecyclerView newsVideoListRecyclerView = (RecyclerView) rootView;

    return new NewsVideoListBinding((RecyclerView) rootView, newsVideoListRecyclerView);
  }
}
