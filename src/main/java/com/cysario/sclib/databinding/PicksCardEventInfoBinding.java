/*
 * Gives typed access to the views that the picks_card_event_info layout places directly into a
 * caller's container, so the binding's root is that container rather than a view the layout
 * creates. inflate requires a parent, lets the inflater add the layout's views to it, then binds
 * the parent itself. bind looks up the nine child views by id in a fixed order and throws a
 * NullPointerException naming the first one absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PicksCardEventInfoBinding implements ViewBinding {
  /**
   * The parent given to inflate, or whatever view was passed to bind; the layout does not create
   * it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView atOrVs;

  @NonNull
  public final TextView dateAndTime;

  @NonNull
  public final TextView leftTeamAbbrev;

  @NonNull
  public final ImageView leftTeamLogo;

  @NonNull
  public final TextView leftTeamRank;

  /**
   * A ConstraintLayout Guideline, an invisible positioning helper, yet required to be present like
   * the other views.
   */
  @NonNull
  public final Guideline matchInfoGuide;

  @NonNull
  public final TextView rightTeamAbbrev;

  @NonNull
  public final ImageView rightTeamLogo;

  @NonNull
  public final TextView rightTeamRank;

  private PicksCardEventInfoBinding(@NonNull View rootView, @NonNull TextView atOrVs,
      @NonNull TextView dateAndTime, @NonNull TextView leftTeamAbbrev,
      @NonNull ImageView leftTeamLogo, @NonNull TextView leftTeamRank,
      @NonNull Guideline matchInfoGuide, @NonNull TextView rightTeamAbbrev,
      @NonNull ImageView rightTeamLogo, @NonNull TextView rightTeamRank) {
    this.rootView = rootView;
    this.atOrVs = atOrVs;
    this.dateAndTime = dateAndTime;
    this.leftTeamAbbrev = leftTeamAbbrev;
    this.leftTeamLogo = leftTeamLogo;
    this.leftTeamRank = leftTeamRank;
    this.matchInfoGuide = matchInfoGuide;
    this.rightTeamAbbrev = rightTeamAbbrev;
    this.rightTeamLogo = rightTeamLogo;
    this.rightTeamRank = rightTeamRank;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksCardEventInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here before
    // the inflater tries to add views to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent; its return value is ignored because
    // it is parent itself.
    inflater.inflate(R.layout.picks_card_event_info, parent);
    // Lookups search all of parent's children, so a view already in parent with one of these ids
    // could be returned in place of the layout's own.
    return bind(parent);
  }

  @NonNull
  public static PicksCardEventInfoBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks out of this block to the throw; reaching the return means all nine
    // were found.
    missingId: {
      id = R.id.at_or_vs;
      TextView atOrVs = ViewBindings.findChildViewById(rootView, id);
      if (atOrVs == null) {
        break missingId;
      }

      id = R.id.date_and_time;
      TextView dateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (dateAndTime == null) {
        break missingId;
      }

      id = R.id.left_team_abbrev;
      TextView leftTeamAbbrev = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamAbbrev == null) {
        break missingId;
      }

      id = R.id.left_team_logo;
      ImageView leftTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamLogo == null) {
        break missingId;
      }

      id = R.id.left_team_rank;
      TextView leftTeamRank = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamRank == null) {
        break missingId;
      }

      id = R.id.match_info_guide;
      Guideline matchInfoGuide = ViewBindings.findChildViewById(rootView, id);
      if (matchInfoGuide == null) {
        break missingId;
      }

      id = R.id.right_team_abbrev;
      TextView rightTeamAbbrev = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamAbbrev == null) {
        break missingId;
      }

      id = R.id.right_team_logo;
      ImageView rightTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamLogo == null) {
        break missingId;
      }

      id = R.id.right_team_rank;
      TextView rightTeamRank = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamRank == null) {
        break missingId;
      }

      return new PicksCardEventInfoBinding(rootView, atOrVs, dateAndTime, leftTeamAbbrev,
          leftTeamLogo, leftTeamRank, matchInfoGuide, rightTeamAbbrev, rightTeamLogo, rightTeamRank);
    }
    // id still holds the lookup that failed, and its resource name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
