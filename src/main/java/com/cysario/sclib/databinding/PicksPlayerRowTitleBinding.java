/*
 * Binds the picks_player_row_title layout, whose root ConstraintLayout is exposed twice: through
 * getRoot and as picksPlayerRowTitleLayout. inflate creates the tree and hands it to bind. bind
 * resolves the name, rank and indicator views by ID and throws a NullPointerException naming the
 * first one that is absent.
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

public final class PicksPlayerRowTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes it by casting the root itself rather than by searching the
   * children.
   */
  @NonNull
  public final ConstraintLayout picksPlayerRowTitleLayout;

  @NonNull
  public final TextView picksStandingsName;

  @NonNull
  public final TextView picksStandingsRank;

  /**
   * Typed as a plain View, so callers can use only View methods on it, such as visibility, without
   * a cast.
   */
  @NonNull
  public final View standingsIsMeIndicator;

  private PicksPlayerRowTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout picksPlayerRowTitleLayout, @NonNull TextView picksStandingsName,
      @NonNull TextView picksStandingsRank, @NonNull View standingsIsMeIndicator) {
    this.rootView = rootView;
    this.picksPlayerRowTitleLayout = picksPlayerRowTitleLayout;
    this.picksStandingsName = picksStandingsName;
    this.picksStandingsRank = picksStandingsRank;
    this.standingsIsMeIndicator = standingsIsMeIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksPlayerRowTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksPlayerRowTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build LayoutParams here; attaching happens below, after
    // inflation.
    View root = inflater.inflate(R.layout.picks_player_row_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksPlayerRowTitleBinding bind(@NonNull View rootView) {
    // Each required lookup records its ID so a missing view can be reported by name.
    int id;
    // The cast below runs before any lookup, so a root of the wrong type fails with
    // ClassCastException even when children are also missing.
    missingId: {
      ConstraintLayout picksPlayerRowTitleLayout = (ConstraintLayout) rootView;

      // Checked in the order name, rank, indicator. id is overwritten before each lookup, so at a
      // break it holds the view that just failed.
      id = R.id.picks_standings_name;
      TextView picksStandingsName = ViewBindings.findChildViewById(rootView, id);
      if (picksStandingsName == null) {
        break missingId;
      }

      id = R.id.picks_standings_rank;
      TextView picksStandingsRank = ViewBindings.findChildViewById(rootView, id);
      if (picksStandingsRank == null) {
        break missingId;
      }

      id = R.id.standings_is_me_indicator;
      View standingsIsMeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (standingsIsMeIndicator == null) {
        break missingId;
      }

      // Casts the root again for the private rootView field; both the field and
      // picksPlayerRowTitleLayout end up referencing the same instance.
      return new PicksPlayerRowTitleBinding((ConstraintLayout) rootView, picksPlayerRowTitleLayout,
          picksStandingsName, picksStandingsRank, standingsIsMeIndicator);
    }
    // Only a break reaches this point, so id is always assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
