/*
 * Binds the activity_player_profile layout, whose root is a FrameLayout. inflate creates the view
 * and calls bind, which wraps the root without searching for children.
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

public final class ActivityPlayerProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same FrameLayout as rootView; bind casts the root instead of looking up a child.
   */
  @NonNull
  public final FrameLayout topLevelFragmentContainer;

  private ActivityPlayerProfileBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout topLevelFragmentContainer) {
    this.rootView = rootView;
    this.topLevelFragmentContainer = topLevelFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params. Attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_player_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerProfileBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException labelled "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout view = (FrameLayout) rootView;
    return new ActivityPlayerProfileBinding((FrameLayout) rootView, view);
  }
}
