/*
 * Binds R.layout.rankings_fed_ex, a LinearLayout root holding nine TextViews. inflate creates the
 * tree and passes its root to bind. bind looks each id up in a fixed order and builds the binding
 * only when all nine are present; otherwise it throws a NullPointerException naming the first
 * absent id. RankingsMoneyBinding looks up the same nine ids in the same order, against
 * R.layout.rankings_money instead.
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

/**
 * Binding for R.layout.rankings_fed_ex, whose root must be a LinearLayout.
 */
public final class RankingsFedExBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rankingsPoints;

  @NonNull
  public final TextView rankingsWins;

  @NonNull
  public final TextView rankingsTop10;

  @NonNull
  public final TextView rankingsTop25;

  @NonNull
  public final TextView rankingsMoney;

  @NonNull
  public final TextView rankingsEvents;

  @NonNull
  public final TextView rankingsAverage;

  @NonNull
  public final TextView rankingsStrokes;

  @NonNull
  public final TextView rankingsRounds;

  /**
   * Private, so an instance only comes from bind, after every argument has been checked for null.
   */
  private RankingsFedExBinding(@NonNull LinearLayout rootView, @NonNull TextView rankingsPoints,
      @NonNull TextView rankingsWins, @NonNull TextView rankingsTop10,
      @NonNull TextView rankingsTop25, @NonNull TextView rankingsMoney,
      @NonNull TextView rankingsEvents, @NonNull TextView rankingsAverage,
      @NonNull TextView rankingsStrokes, @NonNull TextView rankingsRounds) {
    this.rootView = rootView;
    this.rankingsPoints = rankingsPoints;
    this.rankingsWins = rankingsWins;
    this.rankingsTop10 = rankingsTop10;
    this.rankingsTop25 = rankingsTop25;
    this.rankingsMoney = rankingsMoney;
    this.rankingsEvents = rankingsEvents;
    this.rankingsAverage = rankingsAverage;
    this.rankingsStrokes = rankingsStrokes;
    this.rankingsRounds = rankingsRounds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingsFedExBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingsFedExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build LayoutParams for the root. attachToRoot false
    // makes inflate return that root rather than the parent, and addView below does the attaching.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.rankings_fed_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingsFedExBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // Example: a layout lacking both rankings_top10 and rankings_money fails at the third
      // lookup, and the message names rankings_top10; rankings_money is never looked up.
      id = R.id.rankings_points;
      // A view found under this id that is not a TextView throws ClassCastException on this
      // assignment instead of reaching the missing-id message.
      TextView rankingsPoints = ViewBindings.findChildViewById(rootView, id);
      if (rankingsPoints == null) {
        break missingId;
      }

      id = R.id.rankings_wins;
      TextView rankingsWins = ViewBindings.findChildViewById(rootView, id);
      if (rankingsWins == null) {
        break missingId;
      }

      id = R.id.rankings_top10;
      TextView rankingsTop10 = ViewBindings.findChildViewById(rootView, id);
      if (rankingsTop10 == null) {
        break missingId;
      }

      id = R.id.rankings_top25;
      TextView rankingsTop25 = ViewBindings.findChildViewById(rootView, id);
      if (rankingsTop25 == null) {
        break missingId;
      }

      id = R.id.rankings_money;
      TextView rankingsMoney = ViewBindings.findChildViewById(rootView, id);
      if (rankingsMoney == null) {
        break missingId;
      }

      id = R.id.rankings_events;
      TextView rankingsEvents = ViewBindings.findChildViewById(rootView, id);
      if (rankingsEvents == null) {
        break missingId;
      }

      id = R.id.rankings_average;
      TextView rankingsAverage = ViewBindings.findChildViewById(rootView, id);
      if (rankingsAverage == null) {
        break missingId;
      }

      id = R.id.rankings_strokes;
      TextView rankingsStrokes = ViewBindings.findChildViewById(rootView, id);
      if (rankingsStrokes == null) {
        break missingId;
      }

      id = R.id.rankings_rounds;
      TextView rankingsRounds = ViewBindings.findChildViewById(rootView, id);
      if (rankingsRounds == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new RankingsFedExBinding((LinearLayout) rootView, rankingsPoints, rankingsWins,
          rankingsTop10, rankingsTop25, rankingsMoney, rankingsEvents, rankingsAverage,
          rankingsStrokes, rankingsRounds);
    }
    // For the example above, getResourceName yields the package:id/rankings_top10 form, so the
    // message ends in id/rankings_top10.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
