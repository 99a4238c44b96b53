/*
 * Gives typed access to the jersey number, name and position text views of a roster row that has
 * no image. inflate attaches the layout's views to the required parent and binds against that
 * parent, which then becomes the root. bind checks the three IDs in order and throws on the first
 * one that is missing, so a returned binding always has all three views.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class RosterPlayerSimpleWithoutImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView jerseyNumber;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final TextView playerPosition;

  private RosterPlayerSimpleWithoutImageBinding(@NonNull View rootView,
      @NonNull TextView jerseyNumber, @NonNull TextView playerName,
      @NonNull TextView playerPosition) {
    this.rootView = rootView;
    this.jerseyNumber = jerseyNumber;
    this.playerName = playerName;
    this.playerPosition = playerPosition;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RosterPlayerSimpleWithoutImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here, since both the inflation and the later lookups depend on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.roster_player_simple_without_image, parent);
    return bind(parent);
  }

  @NonNull
  public static RosterPlayerSimpleWithoutImageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each null result leaves this block with id set to the failing lookup. If jersey_number is
    // missing, for example, the later lookups never run.
    missingId: {
      id = R.id.jersey_number;
      TextView jerseyNumber = ViewBindings.findChildViewById(rootView, id);
      if (jerseyNumber == null) {
        break missingId;
      }

      id = R.id.player_name;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.player_position;
      TextView playerPosition = ViewBindings.findChildViewById(rootView, id);
      if (playerPosition == null) {
        break missingId;
      }

      return new RosterPlayerSimpleWithoutImageBinding(rootView, jerseyNumber, playerName,
          playerPosition);
    }
    // Only reached after a break, so id always names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
