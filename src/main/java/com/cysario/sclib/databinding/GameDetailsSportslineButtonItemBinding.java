/*
 * Binds the game_details_sportsline_button_item layout: a FrameLayout root around one PrimeButton
 * found by id. inflate builds the view tree and defers to bind. bind looks up the button and
 * throws a NullPointerException naming the id when it is absent. Otherwise it casts the root and
 * builds the binding.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class GameDetailsSportslineButtonItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PrimeButton sportsLineOddsButton;

  private GameDetailsSportslineButtonItemBinding(@NonNull FrameLayout rootView,
      @NonNull PrimeButton sportsLineOddsButton) {
    this.rootView = rootView;
    this.sportsLineOddsButton = sportsLineOddsButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsSportslineButtonItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsSportslineButtonItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params but never attaches. attachToParent true then
    // calls addView, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.game_details_sportsline_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsSportslineButtonItemBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.sports_line_odds_button;
      // The generic lookup is cast to PrimeButton at this assignment. A view of another type under
      // this id throws ClassCastException here rather than the missing-view error.
      PrimeButton sportsLineOddsButton = ViewBindings.findChildViewById(rootView, id);
      if (sportsLineOddsButton == null) {
        break missingId;
      }

      return new GameDetailsSportslineButtonItemBinding((FrameLayout) rootView,
          sportsLineOddsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
