/*
 * Binds the draftteams_picker_item layout. Its root LinearLayout is exposed through getRoot and as
 * contentLayout, and bind finds its three TextViews (myteams, ncaa_teams and pro_teams) by id.
 * Both inflate overloads end in bind, and a missing TextView stops it with a NullPointerException
 * that names that view.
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

public final class DraftteamsPickerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView myteams;

  @NonNull
  public final TextView ncaaTeams;

  @NonNull
  public final TextView proTeams;

  private DraftteamsPickerItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView myteams,
      @NonNull TextView ncaaTeams, @NonNull TextView proTeams) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.myteams = myteams;
    this.ncaaTeams = ncaaTeams;
    this.proTeams = proTeams;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftteamsPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftteamsPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params, then attaches by hand when asked, so bind always gets
    // the item root.
    View root = inflater.inflate(R.layout.draftteams_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftteamsPickerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in field order. With myteams present and ncaa_teams absent, id holds
    // R.id.ncaa_teams at the break and pro_teams is never looked up.
    missingId: {
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.myteams;
      TextView myteams = ViewBindings.findChildViewById(rootView, id);
      if (myteams == null) {
        break missingId;
      }

      id = R.id.ncaa_teams;
      TextView ncaaTeams = ViewBindings.findChildViewById(rootView, id);
      if (ncaaTeams == null) {
        break missingId;
      }

      id = R.id.pro_teams;
      TextView proTeams = ViewBindings.findChildViewById(rootView, id);
      if (proTeams == null) {
        break missingId;
      }

      return new DraftteamsPickerItemBinding((LinearLayout) rootView, contentLayout, myteams,
          ncaaTeams, proTeams);
    }
    // Resolves the failing id to its resource name so the message can identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
