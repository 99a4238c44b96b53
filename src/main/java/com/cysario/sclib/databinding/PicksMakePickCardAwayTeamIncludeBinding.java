/*
 * Binds the eight views of the away-team include layout to public final fields so callers reach
 * them without further id lookups. inflate puts the layout's views straight into a caller-given
 * parent and then binds against that parent, so the parent becomes the root returned by getRoot.
 * bind looks the ids up one after another. It either builds the binding from all eight views or
 * throws a NullPointerException that names the first id it could not find.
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

import com.cydevia.pickem.makepicks.ui.MakePicksTeamBackgroundView;
import com.cysario.sclib.R;

public final class PicksMakePickCardAwayTeamIncludeBinding implements ViewBinding {
  public final Barrier bottomBarrier;

  public final TextView pickPercent;

  public final TextView spread;

  public final ImageView teamLogo;

  public final TextView teamName;

  public final MakePicksTeamBackgroundView teamNameBackground;

  public final TextView teamRank;

  public final TextView teamRecord;

  /**
   * Holds whatever view bind received; after inflate it is the parent, not a view produced from
   * the layout.
   */
  private final View rootView;

  private PicksMakePickCardAwayTeamIncludeBinding(View rootView, Barrier bottomBarrier, TextView pickPercent,
      TextView spread, ImageView teamLogo, TextView teamName, MakePicksTeamBackgroundView teamNameBackground,
      TextView teamRank, TextView teamRecord) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.pickPercent = pickPercent;
    this.spread = spread;
    this.teamLogo = teamLogo;
    this.teamName = teamName;
    this.teamNameBackground = teamNameBackground;
    this.teamRank = teamRank;
    this.teamRecord = teamRecord;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent: a null one fails at once with a NullPointerException whose message
   * is just "parent", before any inflation.
   */
  public static PicksMakePickCardAwayTeamIncludeBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a parent and no attach flag, the inflater adds the new views to parent; the return
    // value is ignored because bind scans parent instead.
    inflater.inflate(R.layout.picks_make_pick_card_away_team_include, parent);
    return bind(parent);
  }

  public static PicksMakePickCardAwayTeamIncludeBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_barrier;
      // findChildViewById searches beneath rootView; a match of another class fails the cast with
      // ClassCastException instead of the missing-view error.
      Barrier bottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.pick_percent;
      TextView pickPercent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pickPercent == null) {
        break missingId;
      }

      id = R.id.spread;
      TextView spread = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (spread == null) {
        break missingId;
      }

      id = R.id.team_logo;
      ImageView teamLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.team_name_background;
      MakePicksTeamBackgroundView teamNameBackground = (MakePicksTeamBackgroundView) ViewBindings.findChildViewById(rootView, id);
      if (teamNameBackground == null) {
        break missingId;
      }

      id = R.id.team_rank;
      TextView teamRank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (teamRank == null) {
        break missingId;
      }

      id = R.id.team_record;
      TextView teamRecord = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (teamRecord == null) {
        break missingId;
      }

      return new PicksMakePickCardAwayTeamIncludeBinding(rootView, bottomBarrier, pickPercent,
          spread, teamLogo, teamName, teamNameBackground, teamRank, teamRecord);
    }
    // Example: if team_logo is absent, id still holds R.id.team_logo at the break, so the message
    // carries that entry's full package:type/name and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
