/*
 * Binds the rundown tab college indicator layout, whose FrameLayout root holds an image and a text
 * view. inflate creates the root without attaching it, adds it to a parent if asked, and passes it
 * to bind. bind requires both children and throws with the name of the first one missing. It also
 * exposes the root a second time as rundownTabCollegeIndicatorContainer.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class RundownTabCollegeIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView rundownPromoTeamCollegeIndicator;

  @NonNull
  public final TextView rundownPromoTeamCollegeText;

  /**
   * The same object as rootView; both come from casting the bound root.
   */
  @NonNull
  public final FrameLayout rundownTabCollegeIndicatorContainer;

  private RundownTabCollegeIndicatorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView rundownPromoTeamCollegeIndicator,
      @NonNull TextView rundownPromoTeamCollegeText,
      @NonNull FrameLayout rundownTabCollegeIndicatorContainer) {
    this.rootView = rootView;
    this.rundownPromoTeamCollegeIndicator = rundownPromoTeamCollegeIndicator;
    this.rundownPromoTeamCollegeText = rundownPromoTeamCollegeText;
    this.rundownTabCollegeIndicatorContainer = rundownTabCollegeIndicatorContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RundownTabCollegeIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RundownTabCollegeIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root parent's layout params. The
    // optional addView follows and needs parent to be non-null.
    View root = inflater.inflate(R.layout.rundown_tab_college_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RundownTabCollegeIndicatorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // The image id is checked before the text id, so when both are missing the error names the
    // image id.
    missingId: {
      id = com.handmark.sportcaster.R.id.rundown_promo_team_college_indicator;
      ImageView rundownPromoTeamCollegeIndicator = rootView.findViewById(id);
      if (rundownPromoTeamCollegeIndicator == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.rundown_promo_team_college_text;
      TextView rundownPromoTeamCollegeText = rootView.findViewById(id);
      if (rundownPromoTeamCollegeText == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup. A root that is not a FrameLayout
      // throws ClassCastException here, after both children were found.
      FrameLayout rundownTabCollegeIndicatorContainer = (FrameLayout) rootView;

      return new RundownTabCollegeIndicatorBinding((FrameLayout) rootView,
          rundownPromoTeamCollegeIndicator, rundownPromoTeamCollegeText,
          rundownTabCollegeIndicatorContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
