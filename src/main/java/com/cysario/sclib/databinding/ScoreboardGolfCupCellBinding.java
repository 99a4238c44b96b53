/*
 * Binds a layout whose root is a LinearLayout containing a ComposeView with id compose_view; bind
 * finds that child, and the binding exposes it alongside the typed root. Both inflate overloads
 * inflate unattached, add to the parent only when asked, and then bind.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.scoreboard_golf_cup_cell, whose root must be a LinearLayout.
 */
public final class ScoreboardGolfCupCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned once from the lookup in bind, so it refers to the ComposeView found at bind time for
   * the binding's lifetime.
   */
  @NonNull
  public final ComposeView composeView;

  private ScoreboardGolfCupCellBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreboardGolfCupCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreboardGolfCupCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scoreboard_golf_cup_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreboardGolfCupCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compose_view;
      // A null result means the inflated tree has no child with this id, which routes to the
      // exception below instead of building a binding.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      return new ScoreboardGolfCupCellBinding((LinearLayout) rootView, composeView);
    }
    // getResourceName gives a package:type/entry string, so a missing view reports a name ending
    // in id/compose_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
