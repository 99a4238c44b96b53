/*
 * Binds the football_game_details_top_performers_stat_rows views, which inflate places directly
 * inside a caller-supplied parent. That parent then serves as the binding's root. bind requires
 * two stat-row TextViews for each side plus the home row container. The two end markers and the
 * away container may be absent, and bind stores them as null. Code that uses the binding must
 * null-check those three nullable fields, while the other five are guaranteed non-null.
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

public final class FootballGameDetailsTopPerformersStatRowsBinding implements ViewBinding {
  /**
   * The root is typed as plain View because it is whatever view bind received, which on the
   * inflate path is the caller's parent and not a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView awayPerformerStatRow1;

  @Nullable
  public final TextView awayPerformerStatRow1EndMarker;

  @NonNull
  public final TextView awayPerformerStatRow2;

  @Nullable
  public final LinearLayout awayPerformerStatRowContainer;

  @NonNull
  public final TextView homePerformerStatRow1;

  @Nullable
  public final TextView homePerformerStatRow1EndMarker;

  @NonNull
  public final TextView homePerformerStatRow2;

  @NonNull
  public final LinearLayout homePerformerStatRowContainer;

  private FootballGameDetailsTopPerformersStatRowsBinding(@NonNull View rootView,
      @NonNull TextView awayPerformerStatRow1, @Nullable TextView awayPerformerStatRow1EndMarker,
      @NonNull TextView awayPerformerStatRow2, @Nullable LinearLayout awayPerformerStatRowContainer,
      @NonNull TextView homePerformerStatRow1, @Nullable TextView homePerformerStatRow1EndMarker,
      @NonNull TextView homePerformerStatRow2, @NonNull LinearLayout homePerformerStatRowContainer) {
    this.rootView = rootView;
    this.awayPerformerStatRow1 = awayPerformerStatRow1;
    this.awayPerformerStatRow1EndMarker = awayPerformerStatRow1EndMarker;
    this.awayPerformerStatRow2 = awayPerformerStatRow2;
    this.awayPerformerStatRowContainer = awayPerformerStatRowContainer;
    this.homePerformerStatRow1 = homePerformerStatRow1;
    this.homePerformerStatRow1EndMarker = homePerformerStatRow1EndMarker;
    this.homePerformerStatRow2 = homePerformerStatRow2;
    this.homePerformerStatRowContainer = homePerformerStatRowContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballGameDetailsTopPerformersStatRowsBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is mandatory because the layout is inflated straight into it and then used as the
    // root. A null parent fails here with a NullPointerException naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the new views to parent. The view it returns is ignored,
    // and bind searches from parent instead.
    inflater.inflate(R.layout.football_game_details_top_performers_stat_rows, parent);
    return bind(parent);
  }

  @NonNull
  public static FootballGameDetailsTopPerformersStatRowsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView awayPerformerStatRow1 = ViewBindings.findChildViewById(rootView, R.id.away_performer_stat_row_1);
      if (awayPerformerStatRow1 == null) {
        id = R.id.away_performer_stat_row_1;
        break missingId;
      }

      // Optional: not present in every layout variant
      TextView awayPerformerStatRow1EndMarker = ViewBindings.findChildViewById(rootView, R.id.away_performer_stat_row_1_end_marker);

      TextView awayPerformerStatRow2 = ViewBindings.findChildViewById(rootView, R.id.away_performer_stat_row_2);
      if (awayPerformerStatRow2 == null) {
        id = R.id.away_performer_stat_row_2;
        break missingId;
      }

      // Optional: not present in every layout variant
      LinearLayout awayPerformerStatRowContainer = ViewBindings.findChildViewById(rootView, R.id.away_performer_stat_row_container);

      // The required home-side lookups follow the same order and stop rule as the away side. If
      // the away row 2 view is missing, no home view is ever looked up.
      TextView homePerformerStatRow1 = ViewBindings.findChildViewById(rootView, R.id.home_performer_stat_row_1);
      if (homePerformerStatRow1 == null) {
        id = R.id.home_performer_stat_row_1;
        break missingId;
      }

      // Optional: not present in every layout variant
      TextView homePerformerStatRow1EndMarker = ViewBindings.findChildViewById(rootView, R.id.home_performer_stat_row_1_end_marker);

      TextView homePerformerStatRow2 = ViewBindings.findChildViewById(rootView, R.id.home_performer_stat_row_2);
      if (homePerformerStatRow2 == null) {
        id = R.id.home_performer_stat_row_2;
        break missingId;
      }

      // Unlike the away container, the home container is required, so its absence stops binding
      // with an exception.
      LinearLayout homePerformerStatRowContainer = ViewBindings.findChildViewById(rootView, R.id.home_performer_stat_row_container);
      if (homePerformerStatRowContainer == null) {
        id = R.id.home_performer_stat_row_container;
        break missingId;
      }

      // No cast is applied to rootView, so any View, including the parent handed over by inflate,
      // can be the root.
      return new FootballGameDetailsTopPerformersStatRowsBinding(rootView, awayPerformerStatRow1,
          awayPerformerStatRow1EndMarker, awayPerformerStatRow2, awayPerformerStatRowContainer,
          homePerformerStatRow1, homePerformerStatRow1EndMarker, homePerformerStatRow2,
          homePerformerStatRowContainer);
    }
    // getResourceName supplies the package:type/name of the missing id, so the message identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
