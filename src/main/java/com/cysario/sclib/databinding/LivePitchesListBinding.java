/*
 * Binds the live_pitches_list layout, whose top view is itself the RecyclerView, so bind does no
 * child lookup. It casts the root twice, and both fields refer to that one view.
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

public final class LivePitchesListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView livePitchRecycler;

  private LivePitchesListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView livePitchRecycler) {
    this.rootView = rootView;
    this.livePitchRecycler = livePitchRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePitchesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePitchesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_pitches_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no findChildViewById call, nothing else would reject a null root. A cast of null
   * succeeds, so this explicit check is what makes a null argument throw.
   */
  @NonNull
  public static LivePitchesListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting a view that is not a RecyclerView throws ClassCastException. livePitchRecycler and
    // rootView end up as the same object.
    RecyclerView livePitchRecycler = (RecyclerView) rootView;

    return new LivePitchesListBinding((RecyclerView) rootView, livePitchRecycler);
  }
}
