/*
 * Binds the scoring rules info layout, which exposes no child views; the binding holds only its
 * LinearLayout root. inflate builds the tree from R.layout.fragment_scoring_rules_info and bind
 * wraps the root.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class FragmentScoringRulesInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentScoringRulesInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScoringRulesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScoringRulesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scoring_rules_info, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScoringRulesInfoBinding bind(@NonNull View rootView) {
    // With no ids to look up, bind's only checks are this null test and the LinearLayout cast,
    // which throws ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentScoringRulesInfoBinding((LinearLayout) rootView);
  }
}
