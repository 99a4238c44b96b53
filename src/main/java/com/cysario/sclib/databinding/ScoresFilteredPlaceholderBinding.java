/*
 * Binds the filtered placeholder layout: a LinearLayout root with a no-games label and a
 * view-all-games TextView. Both inflate overloads build the detached root and may attach it to a
 * parent, then bind resolves the two TextViews by ID and fails with NullPointerException naming
 * the first absent one.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ScoresFilteredPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noGamesLabel;

  @NonNull
  public final TextView viewAllGames;

  private ScoresFilteredPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noGamesLabel, @NonNull TextView viewAllGames) {
    this.rootView = rootView;
    this.noGamesLabel = noGamesLabel;
    this.viewAllGames = viewAllGames;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoresFilteredPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoresFilteredPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the LinearLayout that the cast in bind expects, and
    // a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.scores_filtered_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoresFilteredPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // no_games_label is checked before view_all_games; the root is cast only after both lookups
      // succeed, so a missing child is reported before a wrong root type is.
      id = R.id.no_games_label;
      TextView noGamesLabel = ViewBindings.findChildViewById(rootView, id);
      if (noGamesLabel == null) {
        break missingId;
      }

      id = R.id.view_all_games;
      TextView viewAllGames = ViewBindings.findChildViewById(rootView, id);
      if (viewAllGames == null) {
        break missingId;
      }

      return new ScoresFilteredPlaceholderBinding((LinearLayout) rootView, noGamesLabel,
          viewAllGames);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
