/*
 * Wraps the football HUD layout, whose root is a FootballHudLayout, and binds no child views.
 * inflate turns the layout resource into a view tree and sends its root to bind, which null-checks
 * and casts it, so getRoot returns exactly that view.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydevia.hud.football.model.ui.FootballHudLayout;
import com.cysario.sclib.R;

public final class GameDetailsFootballHudBinding implements ViewBinding {
  @NonNull
  private final FootballHudLayout rootView;

  private GameDetailsFootballHudBinding(@NonNull FootballHudLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FootballHudLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsFootballHudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsFootballHudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; it is attached to parent in the next step, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.game_details_football_hud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsFootballHudBinding bind(@NonNull View rootView) {
    // Guards the annotated parameter at run time, because @NonNull alone lets a null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FootballHudLayout fails here with ClassCastException.
    return new GameDetailsFootballHudBinding((FootballHudLayout) rootView);
  }
}
