/*
 * Binds fragment_football_boxscore, whose root view is itself the RecyclerView, so bind does no
 * child lookup; it only checks for null and casts. Both inflate overloads inflate unattached,
 * optionally add the root to the parent, and pass it to bind.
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

public final class FragmentFootballBoxscoreBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView footballBoxscoreRecyclerView;

  private FragmentFootballBoxscoreBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView footballBoxscoreRecyclerView) {
    this.rootView = rootView;
    this.footballBoxscoreRecyclerView = footballBoxscoreRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFootballBoxscoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFootballBoxscoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_football_boxscore, parent, false);
    // If attachToParent is true and parent is null, this fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFootballBoxscoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The RecyclerView field and the root are the same object. A root of any other type makes this
    // cast throw ClassCastException.
    RecyclerView footballBoxscoreRecyclerView = (RecyclerView) rootView;

    return new FragmentFootballBoxscoreBinding((RecyclerView) rootView, footballBoxscoreRecyclerView
        );
  }
}
