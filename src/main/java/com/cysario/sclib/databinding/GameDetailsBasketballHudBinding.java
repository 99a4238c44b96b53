/*
 * Wraps the basketball HUD layout, whose root view is a BasketballHudLayout, with no child view
 * references. inflate creates the tree from the layout resource and passes the root to bind, which
 * only null-checks and casts it, so getRoot returns that same instance.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydevia.hud.basketball.model.ui.BasketballHudLayout;
import com.cysario.sclib.R;

public final class GameDetailsBasketballHudBinding implements ViewBinding {
  @NonNull
  private final BasketballHudLayout rootView;

  private GameDetailsBasketballHudBinding(@NonNull BasketballHudLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BasketballHudLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsBasketballHudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsBasketballHudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for parent's type;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.game_details_basketball_hud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsBasketballHudBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time, so this check throws a NullPointerException
    // whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    return new GameDetailsBasketballHudBinding((BasketballHudLayout) rootView);
  }
}
