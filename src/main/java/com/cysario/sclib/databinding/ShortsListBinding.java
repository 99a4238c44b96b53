/*
 * Wraps the shorts_list layout, whose only bound view is a RecyclerView that is also the root, so
 * getRoot() and shortsListRecyclerView return the same object. Both inflate() overloads end in
 * bind(), and a caller that already has the inflated view can call bind() directly.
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

/**
 * Binding for R.layout.shorts_list, whose root must be a RecyclerView.
 */
public final class ShortsListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView shortsListRecyclerView;

  private ShortsListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView shortsListRecyclerView) {
    this.rootView = rootView;
    this.shortsListRecyclerView = shortsListRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. Attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.shorts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortsListBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so a null root is rejected here rather than stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This layout has no child views to look up, so the root is cast directly, and any other root
    // type throws ClassCastException.
    RecyclerView shortsListRecyclerView = (RecyclerView) rootView;

    return new ShortsListBinding((RecyclerView) rootView, shortsListRecyclerView);
  }
}
