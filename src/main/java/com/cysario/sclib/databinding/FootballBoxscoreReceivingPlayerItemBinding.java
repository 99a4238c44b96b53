/*
 * Binds a layout consisting of one TextView root, exposed both as the root and as receiverText,
 * which refer to the same object. Inflation and bind perform no child lookups; bind only checks
 * for null and casts.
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

public final class FootballBoxscoreReceivingPlayerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView receiverText;

  private FootballBoxscoreReceivingPlayerItemBinding(@NonNull TextView rootView,
      @NonNull TextView receiverText) {
    this.rootView = rootView;
    this.receiverText = receiverText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballBoxscoreReceivingPlayerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballBoxscoreReceivingPlayerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.football_boxscore_receiving_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballBoxscoreReceivingPlayerItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast, since casting null succeeds, and the
    // binding would hold null fields; the guard fails fast with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView receiverText = (TextView) rootView;

    // The same TextView is passed twice, so getRoot() and receiverText return one instance.
    return new FootballBoxscoreReceivingPlayerItemBinding(receiverText, receiverText);
  }
}
