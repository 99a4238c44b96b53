/*
 * Binds the ten views of the event header include layout to public final fields. inflate adds the
 * layout's views into a required parent and binds that parent, so getRoot returns the parent
 * rather than a new view. bind resolves each id in a fixed sequence and casts each match to its
 * widget type. It either returns a binding holding all ten views or throws a NullPointerException
 * naming the first id with no match.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PicksMakePickCardEventHeaderBinding implements ViewBinding {
  public final TextView awayScore;

  public final Barrier headerEndBarrier;

  public final TextView homeScore;

  /**
   * Typed only as View, so bind does no cast for it and a view of any class under this id is
   * accepted.
   */
  public final View makePicksHeaderBg;

  public final TextView makePicksHighlight;

  public final ImageView makePicksHighlightIcon;

  public final TextView makePicksMatchupAnalysis;

  public final TextView makePicksStartTime;

  public final TextView makePicksTvNetwork;

  public final TextView timeAndPeriod;

  /**
   * After inflate this is the parent passed in; after a direct bind it is whatever view was given.
   */
  private final View rootView;

  private PicksMakePickCardEventHeaderBinding(View rootView, TextView awayScore,
      Barrier headerEndBarrier, TextView homeScore, View makePicksHeaderBg,
      TextView makePicksHighlight, ImageView makePicksHighlightIcon,
      TextView makePicksMatchupAnalysis, TextView makePicksStartTime,
      TextView makePicksTvNetwork, TextView timeAndPeriod) {
    this.rootView = rootView;
    this.awayScore = awayScore;
    this.headerEndBarrier = headerEndBarrier;
    this.homeScore = homeScore;
    this.makePicksHeaderBg = makePicksHeaderBg;
    this.makePicksHighlight = makePicksHighlight;
    this.makePicksHighlightIcon = makePicksHighlightIcon;
    this.makePicksMatchupAnalysis = makePicksMatchupAnalysis;
    this.makePicksStartTime = makePicksStartTime;
    this.makePicksTvNetwork = makePicksTvNetwork;
    this.timeAndPeriod = timeAndPeriod;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent throws a NullPointerException with the message "parent" before the layout is
   * touched.
   */
  public static PicksMakePickCardEventHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent; its return value is dropped since
    // bind reads from parent.
    inflater.inflate(R.layout.picks_make_pick_card_event_header, parent);
    return bind(parent);
  }

  /**
   * Because lookups stop at the first gap, a layout missing several ids reports only the earliest
   * one in this sequence.
   */
  public static PicksMakePickCardEventHeaderBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.away_score;
      TextView awayScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (awayScore == null) {
        break missingId;
      }

      id = R.id.header_end_barrier;
      // Cast failures, such as a non-Barrier under this id, surface as ClassCastException, not as
      // the missing-view message.
      Barrier headerEndBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (headerEndBarrier == null) {
        break missingId;
      }

      id = R.id.home_score;
      TextView homeScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeScore == null) {
        break missingId;
      }

      id = R.id.make_picks_header_bg;
      View makePicksHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (makePicksHeaderBg == null) {
        break missingId;
      }

      id = R.id.make_picks_highlight;
      TextView makePicksHighlight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (makePicksHighlight == null) {
        break missingId;
      }

      id = R.id.make_picks_highlight_icon;
      ImageView makePicksHighlightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (makePicksHighlightIcon == null) {
        break missingId;
      }

      id = R.id.make_picks_matchup_analysis;
      TextView makePicksMatchupAnalysis = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (makePicksMatchupAnalysis == null) {
        break missingId;
      }

      id = R.id.make_picks_start_time;
      TextView makePicksStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (makePicksStartTime == null) {
        break missingId;
      }

      id = R.id.make_picks_tv_network;
      TextView makePicksTvNetwork = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (makePicksTvNetwork == null) {
        break missingId;
      }

      id = R.id.time_and_period;
      TextView timeAndPeriod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeAndPeriod == null) {
        break missingId;
      }

      return new PicksMakePickCardEventHeaderBinding(rootView, awayScore, headerEndBarrier,
          homeScore, makePicksHeaderBg, makePicksHighlight, makePicksHighlightIcon,
          makePicksMatchupAnalysis, makePicksStartTime, makePicksTvNetwork, timeAndPeriod);
    }
    // Example: if away_score and home_score are both absent, the block exits at the first check
    // with id equal to R.id.away_score, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
