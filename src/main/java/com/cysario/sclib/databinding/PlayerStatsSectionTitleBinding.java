/*
 * Wraps the player_stats_section_title layout, whose root is one TextView, so bind only checks for
 * null and casts. Both inflate overloads create that root and then call bind.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class PlayerStatsSectionTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This field points to the same view as rootView, because the layout exposes only its root.
   */
  @NonNull
  public final TextView playerStatsSection;

  private PlayerStatsSectionTitleBinding(@NonNull TextView rootView,
      @NonNull TextView playerStatsSection) {
    this.rootView = rootView;
    this.playerStatsSection = playerStatsSection;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root rather than the parent, and the parent only provides
    // layout params. If attachToParent is true, the addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.player_stats_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatsSectionTitleBinding bind(@NonNull View rootView) {
    // A cast would let null through, and the @NonNull mark is not enforced at runtime, so this
    // test keeps null out of both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView throws ClassCastException at this cast.
    TextView playerStatsSection = (TextView) rootView;

    return new PlayerStatsSectionTitleBinding((TextView) rootView, playerStatsSection);
  }
}
