/*
 * Binds the pro team header row by resolving six text views (grade, name, num, pos, rd, school)
 * inside a LinearLayout root. Both inflate overloads reach bind, which finds each view by id in
 * that order. It then either constructs the binding or throws a NullPointerException that names
 * the first missing id.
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

public final class DraftmyteamsTeamHeaderProBinding implements ViewBinding {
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
   * Private, so instances come only from bind, which passes every field a non-null view.
   */
  private DraftmyteamsTeamHeaderProBinding(@NonNull LinearLayout rootView, @NonNull TextView grade,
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
  public static DraftmyteamsTeamHeaderProBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, which leaves the root without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftmyteamsTeamHeaderProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it supplies layout params only; adding the root to it is done below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.draftmyteams_team_header_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftmyteamsTeamHeaderProBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.grade;
      // First lookup; if grade is missing, no other view is searched and the message names grade.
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

      // Reached after all six lookups succeeded; the cast assumes the layout root is a
      // LinearLayout and otherwise throws ClassCastException.
      return new DraftmyteamsTeamHeaderProBinding((LinearLayout) rootView, grade, name, num, pos, rd,
          school);
    }
    // Resolves the int left in id into its resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
