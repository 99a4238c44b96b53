/*
 * Binds the scorecard round layout, whose root is itself the only bound view, a RecyclerView.
 * inflate builds the tree from R.layout.fragment_scorecard_round and bind wraps its root, so
 * getRoot and scorecardRoundRecyclerView return the same object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class FragmentScorecardRoundBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView scorecardRoundRecyclerView;

  private FragmentScorecardRoundBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView scorecardRoundRecyclerView) {
    this.rootView = rootView;
    this.scorecardRoundRecyclerView = scorecardRoundRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScorecardRoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScorecardRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scorecard_round, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScorecardRoundBinding bind(@NonNull View rootView) {
    // No child lookups are needed here. The only checks are this explicit null test and the
    // RecyclerView cast below, which throws ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rootViewRv = (RecyclerView) rootView;
    return new FragmentScorecardRoundBinding(rootViewRv, rootViewRv);
  }
}
