/*
 * View binding for the scoreboard "no games" layout, holding its root ConstraintLayout and the
 * title and description TextViews. The inflate overloads build the view tree and pass it to bind,
 * which finds both children by ID and throws if either one is absent.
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

import com.cysario.sclib.R;

public final class ScoreboardNoGamesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView scoreboardNoGamesDesc;

  @NonNull
  public final TextView scoreboardNoGamesTitle;

  private ScoreboardNoGamesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView scoreboardNoGamesDesc, @NonNull TextView scoreboardNoGamesTitle) {
    this.rootView = rootView;
    this.scoreboardNoGamesDesc = scoreboardNoGamesDesc;
    this.scoreboardNoGamesTitle = scoreboardNoGamesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreboardNoGamesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params on the XML root are not applied, because inflate has no
    // ViewGroup to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreboardNoGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view itself, so bind gets the layout root
    // and not the parent that inflate returns when attaching.
    View root = inflater.inflate(R.layout.scoreboard_no_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreboardNoGamesBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a failed lookup leaves the labeled block with the
    // missing ID, which is turned into a resource name for the exception.
    int id;
    missingId: {
      id = R.id.scoreboard_no_games_desc;
      TextView scoreboardNoGamesDesc = rootView.findViewById(R.id.scoreboard_no_games_desc);
      if (scoreboardNoGamesDesc == null) {
        break missingId;
      }

      id = R.id.scoreboard_no_games_title;
      TextView scoreboardNoGamesTitle = rootView.findViewById(R.id.scoreboard_no_games_title);
      if (scoreboardNoGamesTitle == null) {
        break missingId;
      }

      // The cast requires the given view to be the layout's root ConstraintLayout; any other view
      // type throws ClassCastException.
      return new ScoreboardNoGamesBinding((ConstraintLayout) rootView, scoreboardNoGamesDesc,
          scoreboardNoGamesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
