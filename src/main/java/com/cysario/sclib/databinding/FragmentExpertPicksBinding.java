/*
 * Binds fragment_expert_picks, whose entire layout is one RecyclerView returned both by getRoot
 * and as expertPicksRecyclerView; inflate produces the view and bind wraps it.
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

public final class FragmentExpertPicksBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView expertPicksRecyclerView;

  private FragmentExpertPicksBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView expertPicksRecyclerView) {
    this.rootView = rootView;
    this.expertPicksRecyclerView = expertPicksRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpertPicksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpertPicksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the root joins parent only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_expert_picks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpertPicksBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly because the cast below would let it through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view fills both fields; a root of another type throws ClassCastException.
    RecyclerView expertPicksRecyclerView = (RecyclerView) rootView;

    return new FragmentExpertPicksBinding((RecyclerView) rootView, expertPicksRecyclerView);
  }
}
