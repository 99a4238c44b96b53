/*
 * Binds the end-of-games layout: a ConstraintLayout root holding a title TextView, a description
 * TextView and a PrimeButton. inflate creates and optionally attaches the tree, then bind resolves
 * the three children by ID and returns the binding, or throws NullPointerException naming the
 * first absent ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class ScoresEndOfGamesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noGamesDescription;

  @NonNull
  public final PrimeButton noGamesSecondaryButton;

  @NonNull
  public final TextView noGamesTitle;

  private ScoresEndOfGamesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noGamesDescription, @NonNull PrimeButton noGamesSecondaryButton,
      @NonNull TextView noGamesTitle) {
    this.rootView = rootView;
    this.noGamesDescription = noGamesDescription;
    this.noGamesSecondaryButton = noGamesSecondaryButton;
    this.noGamesTitle = noGamesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoresEndOfGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoresEndOfGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not the parent, is returned because attachToRoot is false; attaching, when
    // requested, is a separate addView call.
    View root = inflater.inflate(R.layout.scores_end_of_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoresEndOfGamesBinding bind(@NonNull View rootView) {
    int id;
    // IDs are tried as description, button, then title, and the first null breaks out, so a layout
    // missing both the button and the title reports only no_games_secondary_button.
    missingId: {
      id = R.id.no_games_description;
      TextView noGamesDescription = ViewBindings.findChildViewById(rootView, id);
      if (noGamesDescription == null) {
        break missingId;
      }

      id = R.id.no_games_secondary_button;
      // findChildViewById is generic, so if the view with this ID is not a PrimeButton the
      // assignment throws ClassCastException instead of reaching the missing-ID path.
      PrimeButton noGamesSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (noGamesSecondaryButton == null) {
        break missingId;
      }

      id = R.id.no_games_title;
      TextView noGamesTitle = ViewBindings.findChildViewById(rootView, id);
      if (noGamesTitle == null) {
        break missingId;
      }

      return new ScoresEndOfGamesBinding((ConstraintLayout) rootView, noGamesDescription,
          noGamesSecondaryButton, noGamesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
