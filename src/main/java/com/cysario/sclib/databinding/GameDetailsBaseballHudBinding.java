/*
 * Wraps the baseball HUD layout, whose root is itself a BaseballHudLayout, and exposes no child
 * views. inflate builds the tree from the layout resource, bind only checks and casts the root,
 * and getRoot hands back that same object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydevia.hud.baseball.model.ui.BaseballHudLayout;
import com.cysario.sclib.R;

public final class GameDetailsBaseballHudBinding implements ViewBinding {
  @NonNull
  private final BaseballHudLayout rootView;

  private GameDetailsBaseballHudBinding(@NonNull BaseballHudLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BaseballHudLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsBaseballHudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsBaseballHudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build matching layout params; if attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.game_details_baseball_hud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsBaseballHudBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with an exception
    // named after the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a BaseballHudLayout.
    return new GameDetailsBaseballHudBinding((BaseballHudLayout) rootView);
  }
}
