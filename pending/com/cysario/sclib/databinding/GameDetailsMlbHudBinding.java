/*
 * Wraps an inflated heads-up layout whose root view is itself the custom layout class, so the
 * binding holds only that root and exposes it through getRoot. Both inflate overloads end in bind,
 * which can also be given an existing view.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydevia.eventdetails.v2.baseball.ui.hud.MlbHudLayout;
import com.cysario.sclib.R;

public final class GameDetailsMlbHudBinding implements ViewBinding {
  @NonNull
  private final MlbHudLayout rootView;

  private GameDetailsMlbHudBinding(@NonNull MlbHudLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MlbHudLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsMlbHudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsMlbHudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attaching is
    // done by hand below. So attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.game_details_mlb_hud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsMlbHudBinding bind(@NonNull View rootView) {
    // No child views are looked up here; a null root throws with the message "rootView", and a
    // root of another type fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GameDetailsMlbHudBinding((MlbHudLayout) rootView);
  }
}
