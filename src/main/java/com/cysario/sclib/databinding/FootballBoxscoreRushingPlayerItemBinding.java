/*
 * Wraps the football_boxscore_rushing_player_item layout, whose root view is itself the only bound
 * TextView. Because of that, bind does no child lookup and cannot fail on a missing id, only on a
 * null or wrongly typed root.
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

public final class FootballBoxscoreRushingPlayerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView rusherText;

  private FootballBoxscoreRushingPlayerItemBinding(@NonNull TextView rootView,
      @NonNull TextView rusherText) {
    this.rootView = rootView;
    this.rusherText = rusherText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballBoxscoreRushingPlayerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballBoxscoreRushingPlayerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.football_boxscore_rushing_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballBoxscoreRushingPlayerItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts, since casting null succeeds, and would
    // produce a binding whose views are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rusherText and the root are the same object. The cast throws ClassCastException if the
    // layout's root is not a TextView.
    TextView rusherText = (TextView) rootView;

    return new FootballBoxscoreRushingPlayerItemBinding((TextView) rootView, rusherText);
  }
}
