/*
 * Binds the brackets_lobby_header layout, a ConstraintLayout with two text views and two image
 * views, to typed public fields. inflate builds the tree from the layout and calls bind. bind
 * looks up each child by id in field order, builds the object only when all four are present, and
 * otherwise throws a NullPointerException naming the first id it could not find. Callers keep the
 * returned object and read views from its fields instead of searching again.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class BracketsLobbyHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bracketLobbyHeaderBracketGames;

  @NonNull
  public final ImageView bracketLobbyHeaderSponsor;

  @NonNull
  public final TextView bracketLobbyHeaderType;

  @NonNull
  public final ImageView logo;

  private BracketsLobbyHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bracketLobbyHeaderBracketGames,
      @NonNull ImageView bracketLobbyHeaderSponsor, @NonNull TextView bracketLobbyHeaderType,
      @NonNull ImageView logo) {
    this.rootView = rootView;
    this.bracketLobbyHeaderBracketGames = bracketLobbyHeaderBracketGames;
    this.bracketLobbyHeaderSponsor = bracketLobbyHeaderSponsor;
    this.bracketLobbyHeaderType = bracketLobbyHeaderType;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BracketsLobbyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BracketsLobbyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; with attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.brackets_lobby_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BracketsLobbyHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The checks run games text, sponsor image, type text, logo; with both sponsor and logo
    // missing, the message names bracket_lobby_header_sponsor.
    missingId: {
      id = R.id.bracket_lobby_header_bracket_games;
      TextView bracketLobbyHeaderBracketGames = ViewBindings.findChildViewById(rootView, id);
      if (bracketLobbyHeaderBracketGames == null) {
        break missingId;
      }

      id = R.id.bracket_lobby_header_sponsor;
      ImageView bracketLobbyHeaderSponsor = ViewBindings.findChildViewById(rootView, id);
      if (bracketLobbyHeaderSponsor == null) {
        break missingId;
      }

      id = R.id.bracket_lobby_header_type;
      TextView bracketLobbyHeaderType = ViewBindings.findChildViewById(rootView, id);
      if (bracketLobbyHeaderType == null) {
        break missingId;
      }

      id = R.id.logo;
      // The logo id is also bound by the pool-entry row; only the views under this rootView are
      // searched, so each layout resolves its own view.
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout root has
      // another type.
      return new BracketsLobbyHeaderBinding((ConstraintLayout) rootView,
          bracketLobbyHeaderBracketGames, bracketLobbyHeaderSponsor, bracketLobbyHeaderType, logo);
    }
    // Reached only by a break, so id always holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
