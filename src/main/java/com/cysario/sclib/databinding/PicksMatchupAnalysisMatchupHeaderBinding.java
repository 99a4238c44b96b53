/*
 * Binds the picks_matchup_analysis_matchup_header layout, which holds an away side and a home
 * side, each with two TextViews and an ImageView logo. bind looks up all six views by ID under the
 * root, starting with the away conference and ending with the home logo. It builds the binding
 * only when every view is present and the root is a LinearLayout. inflate produces the root and
 * hands it to bind. Failures surface as a NullPointerException naming the first missing ID, or as
 * a ClassCastException.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.picks_matchup_analysis_matchup_header, whose root must be a LinearLayout.
 */
public final class PicksMatchupAnalysisMatchupHeaderBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns it, and all six view fields are its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView picksMatchupAnalysisMatchupAwayConference;

  @NonNull
  public final TextView picksMatchupAnalysisMatchupHomeConference;

  @NonNull
  public final TextView picksMatchupAnalysisMatchupAway;

  @NonNull
  public final TextView picksMatchupAnalysisMatchupHome;

  @NonNull
  public final ImageView picksMatchupAnalysisMatchupAwayLogo;

  @NonNull
  public final ImageView picksMatchupAnalysisMatchupHomeLogo;

  /**
   * Four parameters are TextViews and two are ImageViews, so swapping the away and home arguments
   * of one type still compiles and would show each side's data in the other side's views. The call
   * in bind keeps away before home, in the same order as here.
   */
  private PicksMatchupAnalysisMatchupHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView picksMatchupAnalysisMatchupAwayConference,
      @NonNull TextView picksMatchupAnalysisMatchupHomeConference,
      @NonNull TextView picksMatchupAnalysisMatchupAway,
      @NonNull TextView picksMatchupAnalysisMatchupHome,
      @NonNull ImageView picksMatchupAnalysisMatchupAwayLogo,
      @NonNull ImageView picksMatchupAnalysisMatchupHomeLogo) {
    this.rootView = rootView;
    this.picksMatchupAnalysisMatchupAwayConference = picksMatchupAnalysisMatchupAwayConference;
    this.picksMatchupAnalysisMatchupHomeConference = picksMatchupAnalysisMatchupHomeConference;
    this.picksMatchupAnalysisMatchupAway = picksMatchupAnalysisMatchupAway;
    this.picksMatchupAnalysisMatchupHome = picksMatchupAnalysisMatchupHome;
    this.picksMatchupAnalysisMatchupAwayLogo = picksMatchupAnalysisMatchupAwayLogo;
    this.picksMatchupAnalysisMatchupHomeLogo = picksMatchupAnalysisMatchupHomeLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksMatchupAnalysisMatchupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksMatchupAnalysisMatchupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed whatever attachToParent says, so the call returns the header's root rather
    // than the parent. When a parent is given, the root still gets LayoutParams suited to it.
    View root = inflater.inflate(R.layout.picks_matchup_analysis_matchup_header, parent, false);
    // parent is used here without a null check, so attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksMatchupAnalysisMatchupHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.picks_matchup_analysis_matchup_away_conference;
      // The assignment casts the found view to TextView, so a view of another type under this ID
      // raises ClassCastException rather than reaching the null check.
      TextView picksMatchupAnalysisMatchupAwayConference = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisMatchupAwayConference == null) {
        break missingId;
      }

      id = R.id.picks_matchup_analysis_matchup_home_conference;
      TextView picksMatchupAnalysisMatchupHomeConference = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisMatchupHomeConference == null) {
        break missingId;
      }

      id = R.id.picks_matchup_analysis_matchup_away;
      TextView picksMatchupAnalysisMatchupAway = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisMatchupAway == null) {
        break missingId;
      }

      id = R.id.picks_matchup_analysis_matchup_home;
      TextView picksMatchupAnalysisMatchupHome = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisMatchupHome == null) {
        break missingId;
      }

      // Worked case: the four TextViews are found but the away logo is missing. id holds
      // R.id.picks_matchup_analysis_matchup_away_logo at the break, and the home logo is never
      // searched for.
      id = R.id.picks_matchup_analysis_matchup_away_logo;
      ImageView picksMatchupAnalysisMatchupAwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisMatchupAwayLogo == null) {
        break missingId;
      }

      id = R.id.picks_matchup_analysis_matchup_home_logo;
      ImageView picksMatchupAnalysisMatchupHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (picksMatchupAnalysisMatchupHomeLogo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PicksMatchupAnalysisMatchupHeaderBinding((LinearLayout) rootView,
          picksMatchupAnalysisMatchupAwayConference, picksMatchupAnalysisMatchupHomeConference,
          picksMatchupAnalysisMatchupAway, picksMatchupAnalysisMatchupHome,
          picksMatchupAnalysisMatchupAwayLogo, picksMatchupAnalysisMatchupHomeLogo);
    }
    // The message carries the full package:id/entry name of that ID; in the case above it ends in
    // id/picks_matchup_analysis_matchup_away_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
