/*
 * Inflates or adopts the hockey_star_player_cell layout and holds typed references to the seven
 * child views it requires under a ConstraintLayout root. The inflate overloads build the view tree
 * and hand it to bind. bind looks up each child id in a fixed, alphabetical order and either
 * returns an instance with every field set or throws, naming the first id it could not find. The
 * constructor is private and only bind calls it, so every public field is non-null once a caller
 * holds an instance, and getRoot returns the same view that was bound.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.CircleImageView;
import com.cysario.sclib.R;

public final class HockeyStarPlayerCellBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the supplied view to ConstraintLayout, so
   * a root of any other type fails with ClassCastException before this is ever set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView playerHeadPic;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final RelativeLayout recapStarHeadContainer;

  @NonNull
  public final TextView starNumber;

  @NonNull
  public final TextView stats1;

  @NonNull
  public final TextView stats2;

  @NonNull
  public final TextView teamAbbrPosition;

  /**
   * Private, so the only path to an instance is bind, which passes views it has already checked
   * for null; the references are stored without further checks.
   */
  private HockeyStarPlayerCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView playerHeadPic, @NonNull TextView playerName,
      @NonNull RelativeLayout recapStarHeadContainer, @NonNull TextView starNumber,
      @NonNull TextView stats1, @NonNull TextView stats2, @NonNull TextView teamAbbrPosition) {
    this.rootView = rootView;
    this.playerHeadPic = playerHeadPic;
    this.playerName = playerName;
    this.recapStarHeadContainer = recapStarHeadContainer;
    this.starNumber = starNumber;
    this.stats1 = stats1;
    this.stats2 = stats2;
    this.teamAbbrPosition = teamAbbrPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container to generate LayoutParams for the root,
   * and the result is not attached anywhere.
   */
  @NonNull
  public static HockeyStarPlayerCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HockeyStarPlayerCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies LayoutParams for the root; the
    // returned view is the layout's own top view, not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.hockey_star_player_cell, parent, false);
    // Precondition: attachToParent true needs a non-null parent, otherwise addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if bind throws, the view has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static HockeyStarPlayerCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into id before searching, and a miss breaks out of this labeled
    // block, so the code after it sees exactly the first id not found; success leaves only through
    // the return.
    missingId: {
      // Lookups stop at the first miss: if player_name and stats_2 are both absent, only
      // player_name is reported. The view type is inferred from the assignment, so a view of the
      // wrong class under this id fails with ClassCastException rather than at the null check.
      id = R.id.player_head_pic;
      CircleImageView playerHeadPic = ViewBindings.findChildViewById(rootView, id);
      if (playerHeadPic == null) {
        break missingId;
      }

      id = R.id.player_name;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.recap_star_head_container;
      RelativeLayout recapStarHeadContainer = ViewBindings.findChildViewById(rootView, id);
      if (recapStarHeadContainer == null) {
        break missingId;
      }

      id = R.id.star_number;
      TextView starNumber = ViewBindings.findChildViewById(rootView, id);
      if (starNumber == null) {
        break missingId;
      }

      id = R.id.stats_1;
      TextView stats1 = ViewBindings.findChildViewById(rootView, id);
      if (stats1 == null) {
        break missingId;
      }

      id = R.id.stats_2;
      TextView stats2 = ViewBindings.findChildViewById(rootView, id);
      if (stats2 == null) {
        break missingId;
      }

      id = R.id.team_abbr_position;
      TextView teamAbbrPosition = ViewBindings.findChildViewById(rootView, id);
      if (teamAbbrPosition == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new HockeyStarPlayerCellBinding((ConstraintLayout) rootView, playerHeadPic, playerName,
          recapStarHeadContainer, starNumber, stats1, stats2, teamAbbrPosition);
    }
    // getResourceName gives the full package:type/entry form, so a missing player_name yields a
    // message ending in :id/player_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
