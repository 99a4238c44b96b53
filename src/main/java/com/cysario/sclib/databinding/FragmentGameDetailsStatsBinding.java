/*
 * Wraps an inflated fragment_game_details_stats layout whose root view is itself the stats
 * RecyclerView, so no child lookup is needed. inflate builds the view and hands it to bind, which
 * rejects null, casts the root and stores that one view in both the root field and the named
 * field.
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

/**
 * View binding whose root is the recycler view for event details stats
 */
public final class FragmentGameDetailsStatsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView gameDetailsStatsRecyclerView;

  private FragmentGameDetailsStatsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView gameDetailsStatsRecyclerView) {
    this.rootView = rootView;
    this.gameDetailsStatsRecyclerView = gameDetailsStatsRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameDetailsStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameDetailsStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root the parent's layout params;
    // attaching is done by hand afterward, and with attachToParent true a null parent throws
    // there.
    View root = inflater.inflate(R.layout.fragment_game_details_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameDetailsStatsBinding bind(@NonNull View rootView) {
    // The annotation is not checked at runtime, so a null root is rejected here with a message
    // naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails this cast with a ClassCastException.
    RecyclerView gameDetailsStatsRecyclerView = (RecyclerView) rootView;

    return new FragmentGameDetailsStatsBinding((RecyclerView) rootView,
        gameDetailsStatsRecyclerView);
  }
}
