/*
 * Binds the rankings_money_header layout's root ConstraintLayout and its nine header TextViews
 * into final fields, so callers reach them without looking views up by id. Callers either inflate
 * the layout through one of the two inflate overloads, which both end in bind, or pass an already
 * inflated view straight to bind. bind checks each required child in a fixed order and either
 * returns a fully populated instance or throws, so no instance ever holds a null view.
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

public final class RankingsMoneyHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rankingsHeaderAverage;

  @NonNull
  public final TextView rankingsHeaderEvents;

  @NonNull
  public final TextView rankingsHeaderMoney;

  @NonNull
  public final TextView rankingsHeaderPoints;

  @NonNull
  public final TextView rankingsHeaderRounds;

  @NonNull
  public final TextView rankingsHeaderStrokes;

  @NonNull
  public final TextView rankingsHeaderTop10;

  @NonNull
  public final TextView rankingsHeaderTop25;

  @NonNull
  public final TextView rankingsHeaderWins;

  private RankingsMoneyHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rankingsHeaderAverage, @NonNull TextView rankingsHeaderEvents,
      @NonNull TextView rankingsHeaderMoney, @NonNull TextView rankingsHeaderPoints,
      @NonNull TextView rankingsHeaderRounds, @NonNull TextView rankingsHeaderStrokes,
      @NonNull TextView rankingsHeaderTop10, @NonNull TextView rankingsHeaderTop25,
      @NonNull TextView rankingsHeaderWins) {
    this.rootView = rootView;
    this.rankingsHeaderAverage = rankingsHeaderAverage;
    this.rankingsHeaderEvents = rankingsHeaderEvents;
    this.rankingsHeaderMoney = rankingsHeaderMoney;
    this.rankingsHeaderPoints = rankingsHeaderPoints;
    this.rankingsHeaderRounds = rankingsHeaderRounds;
    this.rankingsHeaderStrokes = rankingsHeaderStrokes;
    this.rankingsHeaderTop10 = rankingsHeaderTop10;
    this.rankingsHeaderTop25 = rankingsHeaderTop25;
    this.rankingsHeaderWins = rankingsHeaderWins;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingsMoneyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no layout params from a container and is
    // not attached; the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingsMoneyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout's own root rather than
    // the parent, which is what bind needs; a given parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.rankings_money_header, parent, false);
    // A true flag with a null parent fails on the addView call, so attaching requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingsMoneyHeaderBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its resource id in id.
    int id;
    // Checks run in field order and stop at the first miss; if both rankings_header_money and
    // rankings_header_wins were absent, id would hold rankings_header_money's id when the block is
    // left.
    missingId: {
      id = R.id.rankings_header_average;
      TextView rankingsHeaderAverage = ViewBindings.findChildViewById(rootView, id);
      if (rankingsHeaderAverage == null) {
        break missingId;
      }

      id = R.id.rankings_header_events;
      TextView rankingsHeaderEvents = ViewBindings.findChildViewById(rootView, id);
      if (rankingsHeaderEvents == null) {
        break missingId;
      }

      id = R.id.rankings_header_money;
      TextView rankingsHeaderMoney = ViewBindings.findChildViewById(rootView, id);
      if (rankingsHeaderMoney == null) {
        break missingId;
      }

      id = R.id.rankings_header_points;
      TextView rankingsHeaderPoints = ViewBindings.findChildViewById(rootView, id);
      if (rankingsHeaderPoints == null) {
        break missingId;
      }

      id = R.id.rankings_header_rounds;
      TextView rankingsHeaderRounds = ViewBindings.findChildViewById(rootView, id);
      if (rankingsHeaderRounds == null) {
        break missingId;
      }

      id = R.id.rankings_header_strokes;
      TextView rankingsHeaderStrokes = ViewBindings.findChildViewById(rootView, id);
      if (rankingsHeaderStrokes == null) {
        break missingId;
      }

      id = R.id.rankings_header_top10;
      TextView rankingsHeaderTop10 = ViewBindings.findChildViewById(rootView, id);
      if (rankingsHeaderTop10 == null) {
        break missingId;
      }

      id = R.id.rankings_header_top25;
      TextView rankingsHeaderTop25 = ViewBindings.findChildViewById(rootView, id);
      if (rankingsHeaderTop25 == null) {
        break missingId;
      }

      id = R.id.rankings_header_wins;
      TextView rankingsHeaderWins = ViewBindings.findChildViewById(rootView, id);
      if (rankingsHeaderWins == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException even though every child was found.
      return new RankingsMoneyHeaderBinding((ConstraintLayout) rootView, rankingsHeaderAverage,
          rankingsHeaderEvents, rankingsHeaderMoney, rankingsHeaderPoints, rankingsHeaderRounds,
          rankingsHeaderStrokes, rankingsHeaderTop10, rankingsHeaderTop25, rankingsHeaderWins);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so a
    // missing rankings_header_money yields a message ending in id/rankings_header_money.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
