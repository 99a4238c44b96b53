/*
 * Inflates the tent_pole_scores_header layout, or wraps an existing view built from it, and keeps
 * only its ConstraintLayout root, since no child references are bound. Both inflate overloads hand
 * the new root to bind, which checks the root for null and casts it.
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

public final class TentPoleScoresHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private TentPoleScoresHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TentPoleScoresHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TentPoleScoresHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params without attaching, then attaches with addView
    // only when asked; a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.tent_pole_scores_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TentPoleScoresHeaderBinding bind(@NonNull View rootView) {
    // Despite the annotation, a null root is checked here and rejected with a NullPointerException
    // whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a ConstraintLayout.
    return new TentPoleScoresHeaderBinding((ConstraintLayout) rootView);
  }
}
