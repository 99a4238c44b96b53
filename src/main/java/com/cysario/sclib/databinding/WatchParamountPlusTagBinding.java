/*
 * Wraps a layout whose root is a lone ImageView, so callers get it typed either by inflating the
 * layout or by binding a view that already exists. Both inflate overloads end in bind, which looks
 * up no children: it only rejects null and casts the root.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class WatchParamountPlusTagBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private WatchParamountPlusTagBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchParamountPlusTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchParamountPlusTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout params without attaching; the addView below
    // attaches only when asked, and fails if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.watch_paramount_plus_tag, parent,
          false);
    if (attachToParent) {
    parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchParamountPlusTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
    throw new NullPointerException("rootView");
    }

    return new WatchParamountPlusTagBinding((ImageView) rootView);
  }
}
