/*
 * Wraps the pre-fight cell layout, which has no child views to look up. Both of its fields refer
 * to the same ConstraintLayout root that the inflate methods pass to bind.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class FullMmaScoresCellPreFightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fullMmaScoresCellPreEventLayout;

  private FullMmaScoresCellPreFightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fullMmaScoresCellPreEventLayout) {
    this.rootView = rootView;
    this.fullMmaScoresCellPreEventLayout = fullMmaScoresCellPreEventLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullMmaScoresCellPreFightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullMmaScoresCellPreFightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same flow as the other cell binding: parent supplies the layout params, attaching is done by
    // hand, and bind always receives the inflated root.
    View root = inflater.inflate(R.layout.full_mma_scores_cell_pre_fight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullMmaScoresCellPreFightBinding bind(@NonNull View rootView) {
    // A null cast would succeed and give a binding with null fields, so this check makes a null
    // root fail at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ids are checked, so any ConstraintLayout is accepted. Any other view type throws a
    // ClassCastException.
    return new FullMmaScoresCellPreFightBinding((ConstraintLayout) rootView,
        (ConstraintLayout) rootView);
  }
}
