/*
 * Binds the baseball_boxscore_pitchers_team_stat_item layout to typed references: a LinearLayout
 * root and ten TextViews that show a team's pitching totals. Callers can inflate the layout
 * through either inflate method, and both end in bind. Callers can also pass a view that is
 * already inflated straight to bind. bind resolves every child by id before it builds the object,
 * so any binding it returns holds ten non-null views. If a child is absent, bind throws rather
 * than returning a partial binding.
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

public final class BaseballBoxscorePitchersTeamStatItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ten stat fields are public and final. Each is set once in the constructor from the views
   * bind found, and callers reach them directly rather than through getters.
   */
  @NonNull
  public final TextView boxscoreTeampitcherStatEarnedRuns;

  @NonNull
  public final TextView boxscoreTeampitcherStatEra;

  @NonNull
  public final TextView boxscoreTeampitcherStatFpts;

  @NonNull
  public final TextView boxscoreTeampitcherStatHits;

  @NonNull
  public final TextView boxscoreTeampitcherStatHr;

  @NonNull
  public final TextView boxscoreTeampitcherStatIp;

  @NonNull
  public final TextView boxscoreTeampitcherStatK;

  @NonNull
  public final TextView boxscoreTeampitcherStatRuns;

  @NonNull
  public final TextView boxscoreTeampitcherStatWalks;

  @NonNull
  public final TextView boxscoreTeampitcherStatWhip;

  /**
   * The constructor is private, so bind is the only way to create an instance. It stores its
   * arguments as given, because bind has already rejected any null view.
   */
  private BaseballBoxscorePitchersTeamStatItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxscoreTeampitcherStatEarnedRuns,
      @NonNull TextView boxscoreTeampitcherStatEra, @NonNull TextView boxscoreTeampitcherStatFpts,
      @NonNull TextView boxscoreTeampitcherStatHits, @NonNull TextView boxscoreTeampitcherStatHr,
      @NonNull TextView boxscoreTeampitcherStatIp, @NonNull TextView boxscoreTeampitcherStatK,
      @NonNull TextView boxscoreTeampitcherStatRuns,
      @NonNull TextView boxscoreTeampitcherStatWalks,
      @NonNull TextView boxscoreTeampitcherStatWhip) {
    this.rootView = rootView;
    this.boxscoreTeampitcherStatEarnedRuns = boxscoreTeampitcherStatEarnedRuns;
    this.boxscoreTeampitcherStatEra = boxscoreTeampitcherStatEra;
    this.boxscoreTeampitcherStatFpts = boxscoreTeampitcherStatFpts;
    this.boxscoreTeampitcherStatHits = boxscoreTeampitcherStatHits;
    this.boxscoreTeampitcherStatHr = boxscoreTeampitcherStatHr;
    this.boxscoreTeampitcherStatIp = boxscoreTeampitcherStatIp;
    this.boxscoreTeampitcherStatK = boxscoreTeampitcherStatK;
    this.boxscoreTeampitcherStatRuns = boxscoreTeampitcherStatRuns;
    this.boxscoreTeampitcherStatWalks = boxscoreTeampitcherStatWalks;
    this.boxscoreTeampitcherStatWhip = boxscoreTeampitcherStatWhip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, narrowed to LinearLayout, so adding it to a hierarchy adds
    // the whole stat row.
    return rootView;
  }

  @NonNull
  public static BaseballBoxscorePitchersTeamStatItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseballBoxscorePitchersTeamStatItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the inflater uses parent only to build layout
    // params and returns the item root rather than parent. Attaching is done separately below so
    // that bind always receives the item root.
    View root = inflater.inflate(R.layout.baseball_boxscore_pitchers_team_stat_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseballBoxscorePitchersTeamStatItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, which skips the constructor call. Control then
    // falls through to the throw, with id still holding the id that failed.
    missingId: {
      // Lookups run in this fixed order. For example, if both the era and hits views were missing,
      // the search stops at era, and only that id is named in the error.
      id = R.id.boxscore_teampitcher_stat_earned_runs;
      TextView boxscoreTeampitcherStatEarnedRuns = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeampitcherStatEarnedRuns == null) {
        break missingId;
      }

      id = R.id.boxscore_teampitcher_stat_era;
      TextView boxscoreTeampitcherStatEra = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeampitcherStatEra == null) {
        break missingId;
      }

      id = R.id.boxscore_teampitcher_stat_fpts;
      TextView boxscoreTeampitcherStatFpts = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeampitcherStatFpts == null) {
        break missingId;
      }

      id = R.id.boxscore_teampitcher_stat_hits;
      TextView boxscoreTeampitcherStatHits = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeampitcherStatHits == null) {
        break missingId;
      }

      id = R.id.boxscore_teampitcher_stat_hr;
      TextView boxscoreTeampitcherStatHr = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeampitcherStatHr == null) {
        break missingId;
      }

      id = R.id.boxscore_teampitcher_stat_ip;
      TextView boxscoreTeampitcherStatIp = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeampitcherStatIp == null) {
        break missingId;
      }

      id = R.id.boxscore_teampitcher_stat_k;
      TextView boxscoreTeampitcherStatK = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeampitcherStatK == null) {
        break missingId;
      }

      id = R.id.boxscore_teampitcher_stat_runs;
      TextView boxscoreTeampitcherStatRuns = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeampitcherStatRuns == null) {
        break missingId;
      }

      id = R.id.boxscore_teampitcher_stat_walks;
      TextView boxscoreTeampitcherStatWalks = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeampitcherStatWalks == null) {
        break missingId;
      }

      id = R.id.boxscore_teampitcher_stat_whip;
      TextView boxscoreTeampitcherStatWhip = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreTeampitcherStatWhip == null) {
        break missingId;
      }

      // The inflated root must be a LinearLayout. Any other root type throws ClassCastException
      // here, even after all ten lookups succeed.
      return new BaseballBoxscorePitchersTeamStatItemBinding((LinearLayout) rootView,
          boxscoreTeampitcherStatEarnedRuns, boxscoreTeampitcherStatEra,
          boxscoreTeampitcherStatFpts, boxscoreTeampitcherStatHits, boxscoreTeampitcherStatHr,
          boxscoreTeampitcherStatIp, boxscoreTeampitcherStatK, boxscoreTeampitcherStatRuns,
          boxscoreTeampitcherStatWalks, boxscoreTeampitcherStatWhip);
    }
    // This line is reached only through a break, so id is always the id whose lookup returned
    // null. getResourceName turns that id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
