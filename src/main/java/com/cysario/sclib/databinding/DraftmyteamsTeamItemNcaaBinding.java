/*
 * Binds the NCAA team item row. The LinearLayout root serves as contentLayout, and name, num, pos,
 * rd and team are found by id in that order. Both inflate overloads go through bind, which yields
 * a fully populated binding or throws as soon as one id cannot be found.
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

public final class DraftmyteamsTeamItemNcaaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView pos;

  @NonNull
  public final TextView rd;

  @NonNull
  public final TextView team;

  private DraftmyteamsTeamItemNcaaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView name, @NonNull TextView num,
      @NonNull TextView pos, @NonNull TextView rd, @NonNull TextView team) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.name = name;
    this.num = num;
    this.pos = pos;
    this.rd = rd;
    this.team = team;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same object as contentLayout, because bind passes the root view in both positions.
    return rootView;
  }

  @NonNull
  public static DraftmyteamsTeamItemNcaaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftmyteamsTeamItemNcaaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only through the addView below, which needs a non-null parent
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.draftmyteams_team_item_ncaa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftmyteamsTeamItemNcaaBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      // Taken from the root without a lookup, so it cannot be missing, but a root other than
      // LinearLayout throws ClassCastException before any id is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.name;
      // findChildViewById searches the root's children; on null the block is left with id still
      // set to R.id.name.
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.pos;
      TextView pos = ViewBindings.findChildViewById(rootView, id);
      if (pos == null) {
        break missingId;
      }

      id = R.id.rd;
      TextView rd = ViewBindings.findChildViewById(rootView, id);
      if (rd == null) {
        break missingId;
      }

      id = R.id.team;
      TextView team = ViewBindings.findChildViewById(rootView, id);
      if (team == null) {
        break missingId;
      }

      // Runs only when every lookup above returned a view, so no field of the binding is null.
      return new DraftmyteamsTeamItemNcaaBinding((LinearLayout) rootView, contentLayout, name, num,
          pos, rd, team);
    }
    // Maps the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
