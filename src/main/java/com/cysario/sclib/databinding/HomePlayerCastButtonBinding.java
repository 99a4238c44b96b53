/*
 * Wraps the home_player_cast_button layout, whose single view is a RemoteButton. The binding
 * exposes only that root through getRoot and has no child fields, so bind is just a null check and
 * a cast.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

import tv.belsario.api.RemoteButton;

public final class HomePlayerCastButtonBinding implements ViewBinding {
  @NonNull
  private final RemoteButton rootView;

  private HomePlayerCastButtonBinding(@NonNull RemoteButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RemoteButton getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePlayerCastButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePlayerCastButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_player_cast_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePlayerCastButtonBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check is what stops a null root from becoming a
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RemoteButton throws ClassCastException.
    return new HomePlayerCastButtonBinding((RemoteButton) rootView);
  }
}
