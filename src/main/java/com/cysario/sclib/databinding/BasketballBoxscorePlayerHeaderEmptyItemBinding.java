/*
 * Binds basketball_boxscore_player_header_empty_item, whose root is its only view: a single
 * TextView exposed both as getRoot() and as playerEmptyText. Because there is no child lookup,
 * bind cannot fail on a missing id, only on a null root or a root that is not a TextView.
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

public final class BasketballBoxscorePlayerHeaderEmptyItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView playerEmptyText;

  private BasketballBoxscorePlayerHeaderEmptyItemBinding(@NonNull TextView rootView,
      @NonNull TextView playerEmptyText) {
    this.rootView = rootView;
    this.playerEmptyText = playerEmptyText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketballBoxscorePlayerHeaderEmptyItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketballBoxscorePlayerHeaderEmptyItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.basketball_boxscore_player_header_empty_item, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketballBoxscorePlayerHeaderEmptyItemBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException named rootView, because the cast below
    // would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the text view, so both fields hold the same object; a root of any other
    // type throws ClassCastException here.
    TextView playerEmptyText = (TextView) rootView;

    return new BasketballBoxscorePlayerHeaderEmptyItemBinding((TextView) rootView,
        playerEmptyText);
  }
}
