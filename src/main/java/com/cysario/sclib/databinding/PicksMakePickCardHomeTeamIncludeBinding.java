/*
 * Binds the eight views of the home-team include layout to public final fields. It looks up the
 * same ids, in the same order and with the same widget types, as the away-team include binding.
 * Only the inflated layout differs, so bind on either class accepts any root whose descendants
 * carry these ids. inflate fills a required parent with the layout's views and binds that parent,
 * which then serves as the root.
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

public final class PicksMakePickCardHomeTeamIncludeBinding implements ViewBinding {
  public final Barrier bottomBarrier;

  public final TextView pickPercent;

  public final TextView spread;

  public final ImageView teamLogo;

  public final TextView teamName;

  public final MakePicksTeamBackgroundView teamNameBackground;

  public final TextView teamRank;

  public final TextView teamRecord;

  /**
   * Set to the view bind was given, which for inflate is the parent itself.
   */
  private final View rootView;

  private PicksMakePickCardHomeTeamIncludeBinding(View rootView, Barrier bottomBarrier, TextView pickPercent,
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
   * A null parent throws a NullPointerException with message "parent"; there is no variant that
   * creates an unattached root.
   */
  public static PicksMakePickCardHomeTeamIncludeBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater attaches the layout's views to parent because a parent is given; the returned
    // view is not used.
    inflater.inflate(R.layout.picks_make_pick_card_home_team_include, parent);
    return bind(parent);
  }

  public static PicksMakePickCardHomeTeamIncludeBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_barrier;
      // Each match is cast to the field's declared class, so a view of the wrong type under an
      // expected id throws ClassCastException rather than reaching the missing-view path.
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

      return new PicksMakePickCardHomeTeamIncludeBinding(rootView, bottomBarrier, pickPercent,
          spread, teamLogo, teamName, teamNameBackground, teamRank, teamRecord);
    }
    // Example: with team_rank absent but everything before it present, id is R.id.team_rank when
    // the block breaks, and getResourceName turns it into the full package:type/name string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
