/*
 * Binds the single position_abbrev TextView of the leaderboard_player_header layout. Both inflate
 * methods inflate the layout and then call bind, which finds the view by id or throws an exception
 * that names it.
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

public final class LeaderboardPlayerHeaderBinding implements ViewBinding {
  /**
   * bind casts its argument to this type, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView positionAbbrev;

  private LeaderboardPlayerHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView positionAbbrev) {
    this.rootView = rootView;
    this.positionAbbrev = positionAbbrev;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardPlayerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardPlayerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards only when attachToParent is true, so
    // bind always receives the layout root. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.leaderboard_player_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardPlayerHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is only one lookup, so a break here always means position_abbrev was not found under
    // rootView.
    missingId: {
      id = R.id.position_abbrev;
      TextView positionAbbrev = ViewBindings.findChildViewById(rootView, id);
      if (positionAbbrev == null) {
        break missingId;
      }

      return new LeaderboardPlayerHeaderBinding((ConstraintLayout) rootView, positionAbbrev);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
