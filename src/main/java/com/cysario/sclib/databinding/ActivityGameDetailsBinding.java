/*
 * Binds the activity_game_details layout, whose root FrameLayout is itself the gameDetailsFragment
 * view. Because of that, bind does no child lookup and cannot report a missing ID.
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

import java.util.Objects;

public final class ActivityGameDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout gameDetailsFragment;

  private ActivityGameDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout gameDetailsFragment) {
    this.rootView = rootView;
    this.gameDetailsFragment = gameDetailsFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_game_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameDetailsBinding bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException whose message is "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // Same object as the root, so getRoot() and gameDetailsFragment return one view. A root of
    // another type throws ClassCastException here.
    FrameLayout gameDetailsFragment = (FrameLayout) rootView;

    return new ActivityGameDetailsBinding((FrameLayout) rootView, gameDetailsFragment);
  }
}
