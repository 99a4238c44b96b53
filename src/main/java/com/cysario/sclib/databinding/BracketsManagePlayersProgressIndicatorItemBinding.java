/*
 * Wraps the brackets_manage_players_progress_indicator_item layout, a FrameLayout root with no
 * bound children, so the binding exposes only the root through getRoot.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class BracketsManagePlayersProgressIndicatorItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BracketsManagePlayersProgressIndicatorItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BracketsManagePlayersProgressIndicatorItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BracketsManagePlayersProgressIndicatorItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView below throws.
    View root = inflater.inflate(R.layout.brackets_manage_players_progress_indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BracketsManagePlayersProgressIndicatorItemBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check and the FrameLayout cast are the only checks bind
    // makes.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BracketsManagePlayersProgressIndicatorItemBinding((FrameLayout) rootView);
  }
}
