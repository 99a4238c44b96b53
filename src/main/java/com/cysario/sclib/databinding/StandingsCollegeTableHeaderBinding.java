/*
 * Binds the standings_college_table_header layout, a LinearLayout with two TextViews for the
 * conference and overall columns of the table header. Both inflate methods inflate the layout and
 * delegate to bind. bind resolves the two IDs in order and constructs the binding only when both
 * are present, otherwise it throws with the missing ID's resource name.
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

public final class StandingsCollegeTableHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collegeTableHeaderConference;

  @NonNull
  public final TextView collegeTableHeaderOverall;

  /**
   * Private so that the only route in is bind, after both lookups have succeeded.
   */
  private StandingsCollegeTableHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView collegeTableHeaderConference, @NonNull TextView collegeTableHeaderOverall) {
    this.rootView = rootView;
    this.collegeTableHeaderConference = collegeTableHeaderConference;
    this.collegeTableHeaderOverall = collegeTableHeaderOverall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsCollegeTableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsCollegeTableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams but the root is not attached here, so the returned view is the
    // header itself, not parent.
    View root = inflater.inflate(R.layout.standings_college_table_header, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsCollegeTableHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return. Example: if college_table_header_overall is
    // absent, the conference lookup succeeds, id is left at the overall ID, and the throw below
    // reports that name.
    missingId: {
      id = R.id.college_table_header_conference;
      TextView collegeTableHeaderConference = ViewBindings.findChildViewById(rootView, id);
      if (collegeTableHeaderConference == null) {
        break missingId;
      }

      id = R.id.college_table_header_overall;
      TextView collegeTableHeaderOverall = ViewBindings.findChildViewById(rootView, id);
      if (collegeTableHeaderOverall == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new StandingsCollegeTableHeaderBinding((LinearLayout) rootView,
          collegeTableHeaderConference, collegeTableHeaderOverall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
