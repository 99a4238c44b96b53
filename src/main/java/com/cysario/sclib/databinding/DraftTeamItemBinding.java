/*
 * Binds draft_team_item, a LinearLayout root holding a logo ImageView and a team name TextView.
 * The draftTeamContainer field is the root view itself, so it and getRoot return the same object.
 * bind looks up logo and then team_name, and throws a NullPointerException naming the first id not
 * found.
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

public final class DraftTeamItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root; no separate lookup is done for it.
   */
  @NonNull
  public final LinearLayout draftTeamContainer;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView teamName;

  private DraftTeamItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout draftTeamContainer, @NonNull ImageView logo,
      @NonNull TextView teamName) {
    this.rootView = rootView;
    this.draftTeamContainer = draftTeamContainer;
    this.logo = logo;
    this.teamName = teamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftTeamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftTeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.draft_team_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftTeamItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Taken from the root rather than found by id, so it cannot be missing; a root of another
      // type throws ClassCastException before either lookup runs.
      LinearLayout draftTeamContainer = (LinearLayout) rootView;

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      return new DraftTeamItemBinding((LinearLayout) rootView, draftTeamContainer, logo, teamName);
    }
    // Reached only by a break, when id holds logo or team_name, whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
