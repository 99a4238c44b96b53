/*
 * Binds a layout whose root is itself the single text header cell, exposing that one TextView
 * through both getRoot and playerStatsHeaderCellText.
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

public final class PlayerStatsHeaderCellTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView playerStatsHeaderCellText;

  private PlayerStatsHeaderCellTextBinding(@NonNull TextView rootView,
      @NonNull TextView playerStatsHeaderCellText) {
    this.rootView = rootView;
    this.playerStatsHeaderCellText = playerStatsHeaderCellText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsHeaderCellTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsHeaderCellTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately so that root stays
    // the inflated TextView.
    View root = inflater.inflate(R.layout.player_stats_header_cell_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatsHeaderCellTextBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check turns a null argument into a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the text view, so this field and rootView are
    // the same object; a root of another type fails the cast with ClassCastException.
    TextView playerStatsHeaderCellText = (TextView) rootView;

    return new PlayerStatsHeaderCellTextBinding((TextView) rootView, playerStatsHeaderCellText);
  }
}
