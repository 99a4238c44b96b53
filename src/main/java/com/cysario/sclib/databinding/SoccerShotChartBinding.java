/*
 * Wraps the shot chart layout, a ConstraintLayout root holding a SoccerShotChartFieldView and a
 * plain view under the grey id. inflate creates the layout and passes its root to bind. bind looks
 * up field and then grey, and returns a binding only when both exist. Otherwise it throws with the
 * missing id's resource name.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.eventdetails.v2.soccer.boxscore.ui.SoccerShotChartFieldView;
import com.cysario.sclib.R;

public final class SoccerShotChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its type comes from another package; the lookup in bind casts to it, so the view under the
   * field id must be this class or a subclass.
   */
  @NonNull
  public final SoccerShotChartFieldView field;

  @NonNull
  public final View grey;

  private SoccerShotChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull SoccerShotChartFieldView field, @NonNull View grey) {
    this.rootView = rootView;
    this.field = field;
    this.grey = grey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoccerShotChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoccerShotChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.soccer_shot_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoccerShotChartBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // Checked before grey, so if both are missing the error names field.
      id = R.id.field;
      SoccerShotChartFieldView field = ViewBindings.findChildViewById(rootView, id);
      if (field == null) {
        break missingId;
      }

      id = R.id.grey;
      View grey = ViewBindings.findChildViewById(rootView, id);
      if (grey == null) {
        break missingId;
      }

      // The root is cast without any id lookup; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new SoccerShotChartBinding((ConstraintLayout) rootView, field, grey);
    }
    // Reached only through a break, with id still holding the constant that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
