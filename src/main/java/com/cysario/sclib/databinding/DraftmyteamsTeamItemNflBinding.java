/*
 * Binds the NFL team item row by locating grade, name, num, pos, rd and school text views under a
 * LinearLayout root. Both inflate overloads delegate to bind. bind looks each view up by id in
 * that order and builds the binding only when all six exist; otherwise it throws an exception that
 * names the first missing one.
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

public final class DraftmyteamsTeamItemNflBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView grade;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView pos;

  @NonNull
  public final TextView rd;

  @NonNull
  public final TextView school;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate, which check every
   * view first.
   */
  private DraftmyteamsTeamItemNflBinding(@NonNull LinearLayout rootView, @NonNull TextView grade,
      @NonNull TextView name, @NonNull TextView num, @NonNull TextView pos, @NonNull TextView rd,
      @NonNull TextView school) {
    this.rootView = rootView;
    this.grade = grade;
    this.name = name;
    this.num = num;
    this.pos = pos;
    this.rd = rd;
    this.school = school;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftmyteamsTeamItemNflBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftmyteamsTeamItemNflBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so a null parent together with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.draftmyteams_team_item_nfl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftmyteamsTeamItemNflBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.grade;
      // Lookups stop at the first failure; if grade and school are both missing, only grade
      // appears in the message.
      TextView grade = ViewBindings.findChildViewById(rootView, id);
      if (grade == null) {
        break missingId;
      }

      id = R.id.name;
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

      id = R.id.school;
      TextView school = ViewBindings.findChildViewById(rootView, id);
      if (school == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DraftmyteamsTeamItemNflBinding((LinearLayout) rootView, grade, name, num, pos, rd,
          school);
    }
    // Converts the id still held after the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
