/*
 * Binds the team_overview_header layout: an ImageView, a ViewStub, a FrameLayout and three
 * TextViews under a LinearLayout root, each kept in a final public field. Either inflate()
 * overload inflates the layout detached, adds it to parent when asked, and passes the root to
 * bind(). bind() looks up the six views in field order and either builds the holder or throws with
 * the first missing ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.team_overview_header, whose root must be a LinearLayout.
 */
public final class TeamOverviewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView teamOverviewTeamLogo;

  /**
   * Holds the ViewStub itself. Once ViewStub.inflate() runs, the stub is removed from the
   * hierarchy and replaced by its layout, so this field then refers to a view that is no longer in
   * the tree.
   */
  @NonNull
  public final ViewStub noTeamLogoStub;

  @NonNull
  public final FrameLayout teamOverviewTeamStar;

  @NonNull
  public final TextView teamOverviewTeamName;

  @NonNull
  public final TextView teamOverviewTeamRecord;

  @NonNull
  public final TextView rank;

  /**
   * Private, so instances exist only through bind(), which passes views it has already found.
   */
  private TeamOverviewHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView teamOverviewTeamLogo, @NonNull ViewStub noTeamLogoStub,
      @NonNull FrameLayout teamOverviewTeamStar, @NonNull TextView teamOverviewTeamName,
      @NonNull TextView teamOverviewTeamRecord, @NonNull TextView rank) {
    this.rootView = rootView;
    this.teamOverviewTeamLogo = teamOverviewTeamLogo;
    this.noTeamLogoStub = noTeamLogoStub;
    this.teamOverviewTeamStar = teamOverviewTeamStar;
    this.teamOverviewTeamName = teamOverviewTeamName;
    this.teamOverviewTeamRecord = teamOverviewTeamRecord;
    this.rank = rank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamOverviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamOverviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build matching layout params, and attaching is done
    // below.
    View root = inflater.inflate(R.layout.team_overview_header, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamOverviewHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.team_overview_team_logo;
      ImageView teamOverviewTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamOverviewTeamLogo == null) {
        break missingId;
      }

      id = R.id.no_team_logo_stub;
      // The stub must still be in the tree when bind() runs. After it has been inflated, this ID
      // no longer finds a ViewStub, so binding the same root again fails here.
      ViewStub noTeamLogoStub = ViewBindings.findChildViewById(rootView, id);
      if (noTeamLogoStub == null) {
        break missingId;
      }

      id = R.id.team_overview_team_star;
      FrameLayout teamOverviewTeamStar = ViewBindings.findChildViewById(rootView, id);
      if (teamOverviewTeamStar == null) {
        break missingId;
      }

      id = R.id.team_overview_team_name;
      TextView teamOverviewTeamName = ViewBindings.findChildViewById(rootView, id);
      if (teamOverviewTeamName == null) {
        break missingId;
      }

      id = R.id.team_overview_team_record;
      TextView teamOverviewTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (teamOverviewTeamRecord == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new TeamOverviewHeaderBinding((LinearLayout) rootView, teamOverviewTeamLogo,
          noTeamLogoStub, teamOverviewTeamStar, teamOverviewTeamName, teamOverviewTeamRecord, rank);
    }
    // getResourceName expands the int ID into package:type/entry form. For example, a missing rank
    // view gives a message ending in id/rank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
