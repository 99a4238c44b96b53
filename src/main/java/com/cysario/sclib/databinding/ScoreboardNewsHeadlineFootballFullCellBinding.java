/*
 * Binds a LinearLayout root that contains a PrimeButton with id watch_button and exposes the
 * button as watchButton. Inflating always happens unattached; an optional addView follows, and
 * bind then performs the lookup and the root cast.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

/**
 * Binding for R.layout.scoreboard_news_headline_football_full_cell, whose root must be a LinearLayout.
 */
public final class ScoreboardNewsHeadlineFootballFullCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimeButton watchButton;

  private ScoreboardNewsHeadlineFootballFullCellBinding(@NonNull LinearLayout rootView,
      @NonNull PrimeButton watchButton) {
    this.rootView = rootView;
    this.watchButton = watchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreboardNewsHeadlineFootballFullCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout attributes have no parent to build
    // LayoutParams from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreboardNewsHeadlineFootballFullCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scoreboard_news_headline_football_full_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreboardNewsHeadlineFootballFullCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.watch_button;
      // A null here means no view under the root carries watch_button; control then leaves the
      // block, and the exception is thrown instead of a binding being built.
      PrimeButton watchButton = ViewBindings.findChildViewById(rootView, id);
      if (watchButton == null) {
        break missingId;
      }

      // Reached only when the button was found; the cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new ScoreboardNewsHeadlineFootballFullCellBinding((LinearLayout) rootView,
          watchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
