/*
 * Wraps the cup_scorecard_header_cell layout, a lone ComposeView root. inflate optionally attaches
 * the view to parent and hands it to bind, which checks for null and casts; a root of another type
 * throws ClassCastException there.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class CupScorecardHeaderCellBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private CupScorecardHeaderCellBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static CupScorecardHeaderCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout
    // attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CupScorecardHeaderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cup_scorecard_header_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CupScorecardHeaderCellBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds; without this check a binding holding a null root would
    // be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CupScorecardHeaderCellBinding((ComposeView) rootView);
  }
}
