/*
 * Wraps a match-details layout whose ConstraintLayout root contains an included sub-layout. It
 * exposes that sub-layout through a nested binding instead of single views. bind first finds the
 * include's root view by id. It then gives that view to
 * GameDetailsMatchDetailsIncludeBinding.bind, so the nested views are resolved by that class.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class GameDetailsMatchDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view; the included layout's views are reached through its fields.
   */
  @NonNull
  public final GameDetailsMatchDetailsIncludeBinding includeRoot;

  private GameDetailsMatchDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull GameDetailsMatchDetailsIncludeBinding includeRoot) {
    this.rootView = rootView;
    this.includeRoot = includeRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsMatchDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsMatchDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_details_match_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsMatchDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_root;
      // Looked up as a plain View, since only its presence matters here; the nested bind decides
      // what it must contain.
      View includeRoot = ViewBindings.findChildViewById(rootView, id);
      if (includeRoot == null) {
        break missingId;
      }
      // The nested bind runs only after include_root was found, so any further checks on the
      // nested views happen inside that call.
      GameDetailsMatchDetailsIncludeBinding binding_includeRoot = GameDetailsMatchDetailsIncludeBinding.bind(includeRoot);

      return new GameDetailsMatchDetailsBinding((ConstraintLayout) rootView, binding_includeRoot);
    }
    // Reached only when include_root itself is absent, so the message names include_root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
