/*
 * Binds basketball_boxscore_player_stats_columns_item, a LinearLayout root with three TextViews: a
 * minutes column, an fpts stat and a plus-minus stat. inflate builds the tree and hands its root
 * to bind. bind finds the three children in that order and builds the binding only if all exist;
 * otherwise it throws a NullPointerException naming the first missing id.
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

public final class BasketballBoxscorePlayerStatsColumnsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView basketballBoxscoreMinutesColumnText;

  @NonNull
  public final TextView boxscoreStartersStatFpts;

  @NonNull
  public final TextView boxscoreStartersStatPlusMinus;

  private BasketballBoxscorePlayerStatsColumnsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView basketballBoxscoreMinutesColumnText,
      @NonNull TextView boxscoreStartersStatFpts,
      @NonNull TextView boxscoreStartersStatPlusMinus) {
    this.rootView = rootView;
    this.basketballBoxscoreMinutesColumnText = basketballBoxscoreMinutesColumnText;
    this.boxscoreStartersStatFpts = boxscoreStartersStatFpts;
    this.boxscoreStartersStatPlusMinus = boxscoreStartersStatPlusMinus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached tree; the caller must add getRoot() to a parent.
   */
  @NonNull
  public static BasketballBoxscorePlayerStatsColumnsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketballBoxscorePlayerStatsColumnsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is a separate addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.basketball_boxscore_player_stats_columns_item, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketballBoxscorePlayerStatsColumnsItemBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error message.
    int id;
    // id is set before each lookup, so if both the fpts and plus-minus views are missing, only the
    // fpts id is named.
    missingId: {
      id = R.id.basketball_boxscore_minutes_column_text;
      // The search covers the views under rootView; a view whose id matches but is not a TextView
      // fails with ClassCastException on assignment.
      TextView basketballBoxscoreMinutesColumnText = ViewBindings.findChildViewById(rootView, id);
      if (basketballBoxscoreMinutesColumnText == null) {
        break missingId;
      }

      id = R.id.boxscore_starters_stat_fpts;
      TextView boxscoreStartersStatFpts = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreStartersStatFpts == null) {
        break missingId;
      }

      id = R.id.boxscore_starters_stat_plus_minus;
      TextView boxscoreStartersStatPlusMinus = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreStartersStatPlusMinus == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new BasketballBoxscorePlayerStatsColumnsItemBinding((LinearLayout) rootView,
          basketballBoxscoreMinutesColumnText, boxscoreStartersStatFpts,
          boxscoreStartersStatPlusMinus);
    }
    // Shared exit for the three failed lookups; the value left in id decides which name the
    // message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
