/*
 * Binds a layout whose root is itself a single TextView, so the binding's root and its one text
 * field are the same object. Either inflate overload builds the view tree and hands it to bind,
 * which casts the root and wraps it without any child lookup.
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

public final class FootballBoxscorePuntreturnsPlayerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView playerText;

  private FootballBoxscorePuntreturnsPlayerItemBinding(@NonNull TextView rootView,
      @NonNull TextView playerText) {
    this.rootView = rootView;
    this.playerText = playerText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballBoxscorePuntreturnsPlayerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballBoxscorePuntreturnsPlayerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.football_boxscore_puntreturns_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballBoxscorePuntreturnsPlayerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view must be a TextView; any other view type throws ClassCastException here.
    TextView playerText = (TextView) rootView;

    return new FootballBoxscorePuntreturnsPlayerItemBinding(playerText, playerText);
  }
}
