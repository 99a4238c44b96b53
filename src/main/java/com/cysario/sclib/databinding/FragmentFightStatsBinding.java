/*
 * Binds fragment_fight_stats, a layout whose root is itself the RecyclerView exposed as
 * mmaFightStatsRecyclerView; both inflate overloads funnel into bind.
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

public final class FragmentFightStatsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView mmaFightStatsRecyclerView;

  private FragmentFightStatsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView mmaFightStatsRecyclerView) {
    this.rootView = rootView;
    this.mmaFightStatsRecyclerView = mmaFightStatsRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFightStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, leaving layout params unresolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFightStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand below, so attachToParent true with a null parent throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_fight_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFightStatsBinding bind(@NonNull View rootView) {
    // An explicit null check gives a named NullPointerException, since the cast below would not
    // reject null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // getRoot and mmaFightStatsRecyclerView return this same view.
    RecyclerView mmaFightStatsRecyclerView = (RecyclerView) rootView;

    return new FragmentFightStatsBinding((RecyclerView) rootView, mmaFightStatsRecyclerView);
  }
}
