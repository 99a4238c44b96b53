/*
 * Binds the hockey_recap_stars_item layout: a root LinearLayout holding two divider views and
 * three included cells, each wrapped in its own HockeyStarPlayerCellBinding. bind finds every
 * child by ID in order and binds each cell through HockeyStarPlayerCellBinding.bind before moving
 * on, so the nested bindings are built in the order one, two, three. The finished object exposes
 * the dividers as plain Views and the cells as nested bindings.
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

import com.cysario.sclib.R;

public final class HockeyRecapStarsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The dividers are typed as View, so any view class under these IDs is accepted and no narrowing
   * cast is applied.
   */
  @NonNull
  public final View cellDivider1;

  @NonNull
  public final View cellDivider2;

  /**
   * These fields are nested bindings rather than raw views, and a cell's inner views are reached
   * through them.
   */
  @NonNull
  public final HockeyStarPlayerCellBinding starPlayer1;

  @NonNull
  public final HockeyStarPlayerCellBinding starPlayer2;

  @NonNull
  public final HockeyStarPlayerCellBinding starPlayer3;

  private HockeyRecapStarsItemBinding(@NonNull LinearLayout rootView, @NonNull View cellDivider1,
      @NonNull View cellDivider2, @NonNull HockeyStarPlayerCellBinding starPlayer1,
      @NonNull HockeyStarPlayerCellBinding starPlayer2,
      @NonNull HockeyStarPlayerCellBinding starPlayer3) {
    this.rootView = rootView;
    this.cellDivider1 = cellDivider1;
    this.cellDivider2 = cellDivider2;
    this.starPlayer1 = starPlayer1;
    this.starPlayer2 = starPlayer2;
    this.starPlayer3 = starPlayer3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HockeyRecapStarsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HockeyRecapStarsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hockey_recap_stars_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HockeyRecapStarsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by name.
    int id;
    // On a break, id holds the ID that was not found. For example, if both dividers and
    // star_player_1 are found but star_player_2 is not, id is R.id.star_player_2, and
    // star_player_1 has already been bound by then.
    missingId: {
      id = R.id.cell_divider_1;
      View cellDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (cellDivider1 == null) {
        break missingId;
      }

      id = R.id.cell_divider_2;
      View cellDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (cellDivider2 == null) {
        break missingId;
      }

      id = R.id.star_player_1;
      View starPlayer1;
      starPlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (starPlayer1 == null) {
        break missingId;
      }
      // The found cell root is bound at once, before the next lookup, so this cell's own binding
      // runs even if a later ID turns out to be missing.
      HockeyStarPlayerCellBinding binding_starPlayer1 = HockeyStarPlayerCellBinding.bind(starPlayer1);

      id = R.id.star_player_2;
      View starPlayer2;
      starPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (starPlayer2 == null) {
        break missingId;
      }
      HockeyStarPlayerCellBinding binding_starPlayer2 = HockeyStarPlayerCellBinding.bind(starPlayer2);

      id = R.id.star_player_3;
      View starPlayer3;
      starPlayer3 = ViewBindings.findChildViewById(rootView, id);
      if (starPlayer3 == null) {
        break missingId;
      }
      HockeyStarPlayerCellBinding binding_starPlayer3 = HockeyStarPlayerCellBinding.bind(starPlayer3);

      return new HockeyRecapStarsItemBinding((LinearLayout) rootView, cellDivider1, cellDivider2,
          binding_starPlayer1, binding_starPlayer2, binding_starPlayer3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
