/*
 * Gives typed access to a lineup player row whose root is a ConstraintLayout, holding four text
 * views: icons, jersey number, player name and position. inflate builds the row and passes it to
 * bind, which checks the four ids in that order and throws a NullPointerException naming the first
 * one missing. The fields are final and set only by the private constructor, so a bound row always
 * has all four views.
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

import com.cysario.sclib.R;

public final class SoccerLineupPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView icons;

  @NonNull
  public final TextView jerseyNumber;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final TextView playerPosition;

  private SoccerLineupPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView icons,
      @NonNull TextView jerseyNumber, @NonNull TextView playerName, @NonNull TextView playerPosition) {
    this.rootView = rootView;
    this.icons = icons;
    this.jerseyNumber = jerseyNumber;
    this.playerName = playerName;
    this.playerPosition = playerPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoccerLineupPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoccerLineupPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so parent only supplies layout parameters;
    // attaching then needs parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.soccer_lineup_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoccerLineupPlayerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      // icons is resolved through this library's R, while the next three ids come from another
      // package's R class.
      id = R.id.icons;
      TextView icons = ViewBindings.findChildViewById(rootView, id);
      if (icons == null) {
        break missingId;
      }

      // If the layout lacked both the jersey number and the position, only jersey_number would
      // appear in the exception, because the block exits at the first null.
      id = com.handmark.sportcaster.R.id.jersey_number;
      TextView jerseyNumber = ViewBindings.findChildViewById(rootView, id);
      if (jerseyNumber == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.player_name;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.player_position;
      TextView playerPosition = ViewBindings.findChildViewById(rootView, id);
      if (playerPosition == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a ConstraintLayout.
      return new SoccerLineupPlayerBinding((ConstraintLayout) rootView, icons, jerseyNumber,
          playerName, playerPosition);
    }
    // getResourceName yields package:id/entry, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
