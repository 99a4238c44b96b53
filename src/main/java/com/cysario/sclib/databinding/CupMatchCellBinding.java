/*
 * Wraps the cup_match_cell layout, whose root is a single ComposeView, in a typed binding. Both
 * inflate overloads end in bind, which rejects a null root and casts it; there are no child ids to
 * check, so bind cannot fail with a missing-view error.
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

public final class CupMatchCellBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private CupMatchCellBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static CupMatchCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CupMatchCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when a parent is given, the root still gets that parent's
    // layout params, and adding it is left to the attachToParent check.
    View root = inflater.inflate(R.layout.cup_match_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CupMatchCellBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CupMatchCellBinding((ComposeView) rootView);
  }
}
