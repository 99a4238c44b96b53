/*
 * Binds the field-goals header layout, whose root is a LinearLayout and which exposes no child
 * views, so the binding only gives typed access to that root. inflate inflates the layout and
 * optionally attaches it, then bind checks and casts the root.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class PlayerStatsHeaderFootballFieldgoalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PlayerStatsHeaderFootballFieldgoalsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsHeaderFootballFieldgoalsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsHeaderFootballFieldgoalsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_stats_header_football_fieldgoals, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatsHeaderFootballFieldgoalsBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at run time, so a null view is rejected here with
    // a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ids are looked up, so bind cannot fail over missing children; it fails only with
    // ClassCastException when the root is not a LinearLayout.
    return new PlayerStatsHeaderFootballFieldgoalsBinding((LinearLayout) rootView);
  }
}
