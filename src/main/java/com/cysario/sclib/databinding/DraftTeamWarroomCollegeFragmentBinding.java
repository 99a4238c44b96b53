/*
 * Binds draft_team_warroom_college_fragment: a RelativeLayout root containing an ad view, an app
 * bar, a toolbar, a RecyclerView list and a TextView for the empty-prospects case. bind resolves
 * five ids in a fixed order (adview, appbar, list, prospects_empty, toolbar) and constructs the
 * binding only if each is found. The first miss raises a NullPointerException built from that id's
 * resource name. Both inflate overloads end in bind, so a binding from either path has passed the
 * same checks.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class DraftTeamWarroomCollegeFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SportsAdView teamWarroomAdview;

  @NonNull
  public final AppBarLayout teamWarroomAppbar;

  @NonNull
  public final RecyclerView teamWarroomList;

  /**
   * Held alongside the list; bind requires it to be present, though nothing in this class decides
   * when it is shown.
   */
  @NonNull
  public final TextView teamWarroomProspectsEmpty;

  @NonNull
  public final MaterialToolbar teamWarroomToolbar;

  private DraftTeamWarroomCollegeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull SportsAdView teamWarroomAdview, @NonNull AppBarLayout teamWarroomAppbar,
      @NonNull RecyclerView teamWarroomList, @NonNull TextView teamWarroomProspectsEmpty,
      @NonNull MaterialToolbar teamWarroomToolbar) {
    this.rootView = rootView;
    this.teamWarroomAdview = teamWarroomAdview;
    this.teamWarroomAppbar = teamWarroomAppbar;
    this.teamWarroomList = teamWarroomList;
    this.teamWarroomProspectsEmpty = teamWarroomProspectsEmpty;
    this.teamWarroomToolbar = teamWarroomToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftTeamWarroomCollegeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftTeamWarroomCollegeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the RelativeLayout root instead of the
    // parent, which the cast in bind depends on; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.draft_team_warroom_college_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftTeamWarroomCollegeFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // If both team_warroom_list and team_warroom_toolbar are missing, the list's lookup runs
    // first, so the message names team_warroom_list.
    missingId: {
      id = R.id.team_warroom_adview;
      SportsAdView teamWarroomAdview = ViewBindings.findChildViewById(rootView, id);
      if (teamWarroomAdview == null) {
        break missingId;
      }

      id = R.id.team_warroom_appbar;
      AppBarLayout teamWarroomAppbar = ViewBindings.findChildViewById(rootView, id);
      if (teamWarroomAppbar == null) {
        break missingId;
      }

      id = R.id.team_warroom_list;
      RecyclerView teamWarroomList = ViewBindings.findChildViewById(rootView, id);
      if (teamWarroomList == null) {
        break missingId;
      }

      id = R.id.team_warroom_prospects_empty;
      TextView teamWarroomProspectsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (teamWarroomProspectsEmpty == null) {
        break missingId;
      }

      id = R.id.team_warroom_toolbar;
      MaterialToolbar teamWarroomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (teamWarroomToolbar == null) {
        break missingId;
      }

      return new DraftTeamWarroomCollegeFragmentBinding((RelativeLayout) rootView,
          teamWarroomAdview, teamWarroomAppbar, teamWarroomList, teamWarroomProspectsEmpty,
          teamWarroomToolbar);
    }
    // Reached only through a break; getResourceName expands id to its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
