/*
 * Binds the game_details_soccer_hud layout, whose root is a SoccerHudLayout and which exposes no
 * child views, so the binding is only a typed handle on that root. bind checks for a null root,
 * then casts. A root of any other type fails with ClassCastException.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydevia.hud.soccer.model.ui.SoccerHudLayout;
import com.cysario.sclib.R;

public final class GameDetailsSoccerHudBinding implements ViewBinding {
  @NonNull
  private final SoccerHudLayout rootView;

  private GameDetailsSoccerHudBinding(@NonNull SoccerHudLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SoccerHudLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsSoccerHudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsSoccerHudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. addView under attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.game_details_soccer_hud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsSoccerHudBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GameDetailsSoccerHudBinding((SoccerHudLayout) rootView);
  }
}
