/*
 * Wraps the hockey HUD layout, whose root is a HockeyHudLayout. bind null-checks the root and
 * stores it twice, as the private root and as the public hockeyHudLayout field, so both refer to
 * one object. inflate builds the tree from the layout resource and always goes through bind.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydevia.hud.hockey.model.ui.HockeyHudLayout;
import com.cysario.sclib.R;

public final class GameDetailsHockeyHudBinding implements ViewBinding {
  @NonNull
  private final HockeyHudLayout rootView;

  /**
   * Same instance that getRoot returns; it is not a separate child view.
   */
  @NonNull
  public final HockeyHudLayout hockeyHudLayout;

  private GameDetailsHockeyHudBinding(@NonNull HockeyHudLayout rootView,
      @NonNull HockeyHudLayout hockeyHudLayout) {
    this.rootView = rootView;
    this.hockeyHudLayout = hockeyHudLayout;
  }

  @Override
  @NonNull
  public HockeyHudLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsHockeyHudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsHockeyHudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; attaching happens below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.game_details_hockey_hud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsHockeyHudBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null root is caught here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is another type; the second cast below applies to the
    // same object, so it cannot fail once this one passes.
    HockeyHudLayout hockeyHudLayout = (HockeyHudLayout) rootView;

    return new GameDetailsHockeyHudBinding((HockeyHudLayout) rootView, hockeyHudLayout);
  }
}
