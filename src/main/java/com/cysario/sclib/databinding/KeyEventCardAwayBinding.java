/*
 * Binds the away-side key event card layout: a FrameLayout background, a minute TextView, a card
 * ImageView and a player name TextView under a LinearLayout root. Either inflate overload ends in
 * bind, which resolves the four views in that order and constructs the binding only when all of
 * them exist. Its ids and field types match the home card binding; only the inflated layout
 * resource differs.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.key_event_card_away, whose root must be a LinearLayout.
 */
public final class KeyEventCardAwayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final TextView minute;

  @NonNull
  public final ImageView card;

  @NonNull
  public final TextView playerName;

  /**
   * Private, so bind is the sole creator and all four fields are non-null.
   */
  private KeyEventCardAwayBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout background,
      @NonNull TextView minute, @NonNull ImageView card, @NonNull TextView playerName) {
    this.rootView = rootView;
    this.background = background;
    this.minute = minute;
    this.card = card;
    this.playerName = playerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyEventCardAwayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyEventCardAwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the card's own root, which bind needs.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.key_event_card_away, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyEventCardAwayBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.background;
      // The view type is checked through the assignment: a view with this id that is not a
      // FrameLayout raises ClassCastException here instead of being reported as missing.
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.minute;
      TextView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.card;
      ImageView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.player_name;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new KeyEventCardAwayBinding((LinearLayout) rootView, background, minute, card,
          playerName);
    }
    // For example, a layout without a card view passes the background and minute lookups and
    // breaks with id set to R.id.card, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
