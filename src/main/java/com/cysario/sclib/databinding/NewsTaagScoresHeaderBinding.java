/*
 * Wraps the news_taag_scores_header layout and exposes only its root ConstraintLayout. No child
 * ids are looked up, so bind cannot fail on a missing child. Both inflate overloads end in bind.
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

public final class NewsTaagScoresHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private NewsTaagScoresHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsTaagScoresHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsTaagScoresHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_taag_scores_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsTaagScoresHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check and the cast below are the only guards. A null
    // root is reported as NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than ConstraintLayout throws ClassCastException here.
    return new NewsTaagScoresHeaderBinding((ConstraintLayout) rootView);
  }
}
