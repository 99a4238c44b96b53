/*
 * Gives typed access to four views of a roster row: a circular player image and text views for
 * jersey number, name and position. inflate adds the layout's views straight into the given parent
 * and then calls bind on that parent, so the parent itself becomes the binding root. bind looks up
 * each child by ID in a fixed order and builds a binding only when all four are found; otherwise
 * it throws a NullPointerException naming the first ID it could not find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.CircleImageView;
import com.cysario.sclib.R;

public final class RosterPlayerSimpleWithImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView jerseyNumber;

  @NonNull
  public final CircleImageView playerImage;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final TextView playerPosition;

  private RosterPlayerSimpleWithImageBinding(@NonNull View rootView,
      @NonNull TextView jerseyNumber, @NonNull CircleImageView playerImage,
      @NonNull TextView playerName, @NonNull TextView playerPosition) {
    this.rootView = rootView;
    this.jerseyNumber = jerseyNumber;
    this.playerImage = playerImage;
    this.playerName = playerName;
    this.playerPosition = playerPosition;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RosterPlayerSimpleWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must not be null, because the layout is attached to it and then bound through it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null parent without an attach flag attaches the inflated views to it, which is
    // why the binding is built from parent and not from the inflate result.
    inflater.inflate(R.layout.roster_player_simple_with_image, parent);
    return bind(parent);
  }

  @NonNull
  public static RosterPlayerSimpleWithImageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's ID and skips the
    // constructor. For example, if player_name is absent, id is R.id.player_name when the message
    // below is built.
    missingId: {
      id = R.id.jersey_number;
      TextView jerseyNumber = ViewBindings.findChildViewById(rootView, id);
      if (jerseyNumber == null) {
        break missingId;
      }

      id = R.id.player_image;
      CircleImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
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

      return new RosterPlayerSimpleWithImageBinding(rootView, jerseyNumber, playerImage, playerName,
          playerPosition);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
