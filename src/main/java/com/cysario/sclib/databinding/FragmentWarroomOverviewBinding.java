/*
 * Gives typed access to the fragment_warroom_overview layout, rooted in a LinearLayout. inflate
 * builds the tree from that resource and calls bind. bind resolves seventeen children by id,
 * checks each for null in a fixed order, and passes all of them to the private constructor. The
 * result holds only final, non-null references. A layout missing any of these ids produces a
 * NullPointerException naming the first one absent, never a partly filled binding.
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

public final class FragmentWarroomOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout draftscoutContainer;

  @NonNull
  public final TextView draftscoutLabel;

  @NonNull
  public final TextView draftscoutValue;

  @NonNull
  public final TextView gmLabel;

  @NonNull
  public final TextView gmValue;

  @NonNull
  public final TextView headcoachLabel;

  @NonNull
  public final TextView headcoachValue;

  /**
   * needs0 to needs3 are four separate fields bound to ids needs_0 through needs_3; there is no
   * array, so code that fills them must address each by name.
   */
  @NonNull
  public final TextView needs0;

  @NonNull
  public final TextView needs1;

  @NonNull
  public final TextView needs2;

  @NonNull
  public final TextView needs3;

  @NonNull
  public final LinearLayout personnelLayout;

  @NonNull
  public final TextView personneltext;

  /**
   * stroke1 and stroke2 are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View stroke1;

  @NonNull
  public final View stroke2;

  @NonNull
  public final LinearLayout teamneedsLayout;

  @NonNull
  public final TextView teamneedstext;

  /**
   * Parameter order must match the call at the end of bind. Many parameters share the TextView
   * type, so swapping two would still compile; keep both lists aligned when adding a view.
   */
  private FragmentWarroomOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout draftscoutContainer, @NonNull TextView draftscoutLabel,
      @NonNull TextView draftscoutValue, @NonNull TextView gmLabel, @NonNull TextView gmValue,
      @NonNull TextView headcoachLabel, @NonNull TextView headcoachValue,
      @NonNull TextView needs0, @NonNull TextView needs1, @NonNull TextView needs2,
      @NonNull TextView needs3, @NonNull LinearLayout personnelLayout,
      @NonNull TextView personneltext, @NonNull View stroke1, @NonNull View stroke2,
      @NonNull LinearLayout teamneedsLayout, @NonNull TextView teamneedstext) {
    this.rootView = rootView;
    this.draftscoutContainer = draftscoutContainer;
    this.draftscoutLabel = draftscoutLabel;
    this.draftscoutValue = draftscoutValue;
    this.gmLabel = gmLabel;
    this.gmValue = gmValue;
    this.headcoachLabel = headcoachLabel;
    this.headcoachValue = headcoachValue;
    this.needs0 = needs0;
    this.needs1 = needs1;
    this.needs2 = needs2;
    this.needs3 = needs3;
    this.personnelLayout = personnelLayout;
    this.personneltext = personneltext;
    this.stroke1 = stroke1;
    this.stroke2 = stroke2;
    this.teamneedsLayout = teamneedsLayout;
    this.teamneedstext = teamneedstext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWarroomOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarroomOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes inflate return the layout root, which bind needs; a given parent
    // still supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_warroom_overview, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarroomOverviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Ids are checked in alphabetical order, draftscout_container first and teamneedstext last.
      // If both gm_value and needs_2 are missing, the break happens with id set to gm_value, and
      // only that one is reported.
      id = R.id.draftscout_container;
      LinearLayout draftscoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (draftscoutContainer == null) {
        break missingId;
      }

      id = R.id.draftscout_label;
      TextView draftscoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (draftscoutLabel == null) {
        break missingId;
      }

      id = R.id.draftscout_value;
      TextView draftscoutValue = ViewBindings.findChildViewById(rootView, id);
      if (draftscoutValue == null) {
        break missingId;
      }

      id = R.id.gm_label;
      TextView gmLabel = ViewBindings.findChildViewById(rootView, id);
      if (gmLabel == null) {
        break missingId;
      }

      id = R.id.gm_value;
      TextView gmValue = ViewBindings.findChildViewById(rootView, id);
      if (gmValue == null) {
        break missingId;
      }

      id = R.id.headcoach_label;
      TextView headcoachLabel = ViewBindings.findChildViewById(rootView, id);
      if (headcoachLabel == null) {
        break missingId;
      }

      id = R.id.headcoach_value;
      TextView headcoachValue = ViewBindings.findChildViewById(rootView, id);
      if (headcoachValue == null) {
        break missingId;
      }

      // The id has an underscore before the digit while the field does not, so lookups use
      // R.id.needs_0, not needs0.
      id = R.id.needs_0;
      TextView needs0 = ViewBindings.findChildViewById(rootView, id);
      if (needs0 == null) {
        break missingId;
      }

      id = R.id.needs_1;
      TextView needs1 = ViewBindings.findChildViewById(rootView, id);
      if (needs1 == null) {
        break missingId;
      }

      id = R.id.needs_2;
      TextView needs2 = ViewBindings.findChildViewById(rootView, id);
      if (needs2 == null) {
        break missingId;
      }

      id = R.id.needs_3;
      TextView needs3 = ViewBindings.findChildViewById(rootView, id);
      if (needs3 == null) {
        break missingId;
      }

      id = R.id.personnel_layout;
      LinearLayout personnelLayout = ViewBindings.findChildViewById(rootView, id);
      if (personnelLayout == null) {
        break missingId;
      }

      id = R.id.personneltext;
      TextView personneltext = ViewBindings.findChildViewById(rootView, id);
      if (personneltext == null) {
        break missingId;
      }

      // Plain Views are required like every other child; a layout without stroke1 makes bind throw
      // here.
      id = R.id.stroke1;
      View stroke1 = ViewBindings.findChildViewById(rootView, id);
      if (stroke1 == null) {
        break missingId;
      }

      id = R.id.stroke2;
      View stroke2 = ViewBindings.findChildViewById(rootView, id);
      if (stroke2 == null) {
        break missingId;
      }

      id = R.id.teamneeds_layout;
      LinearLayout teamneedsLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamneedsLayout == null) {
        break missingId;
      }

      id = R.id.teamneedstext;
      TextView teamneedstext = ViewBindings.findChildViewById(rootView, id);
      if (teamneedstext == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the cast assumes the layout's root is a
      // LinearLayout.
      return new FragmentWarroomOverviewBinding((LinearLayout) rootView, draftscoutContainer,
          draftscoutLabel, draftscoutValue, gmLabel, gmValue, headcoachLabel, headcoachValue,
          needs0, needs1, needs2, needs3, personnelLayout, personneltext, stroke1, stroke2,
          teamneedsLayout, teamneedstext);
    }
    // getResourceName yields a package:type/entry string for the id that was left in id when the
    // block was broken out of.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
