/*
 * Binds a layout whose root is a single TextView with no child fields, so the binding exposes only
 * getRoot. inflate creates the view detached, optionally adds it to a parent, and bind checks the
 * root for null before casting it.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class PlayerProfileGameLogHeaderIncludeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PlayerProfileGameLogHeaderIncludeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerProfileGameLogHeaderIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerProfileGameLogHeaderIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.player_profile_game_log_header_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProfileGameLogHeaderIncludeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new PlayerProfileGameLogHeaderIncludeBinding((TextView) rootView);
  }
}
