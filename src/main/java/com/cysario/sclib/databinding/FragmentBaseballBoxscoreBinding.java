/*
 * Wraps the baseball box score layout, whose root view is itself the RecyclerView, so bind does no
 * id lookups and simply casts the root.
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

public final class FragmentBaseballBoxscoreBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView; both this field and getRoot() expose the one RecyclerView.
   */
  @NonNull
  public final RecyclerView baseballBoxscoreRecyclerView;

  private FragmentBaseballBoxscoreBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView baseballBoxscoreRecyclerView) {
    this.rootView = rootView;
    this.baseballBoxscoreRecyclerView = baseballBoxscoreRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseballBoxscoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseballBoxscoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the RecyclerView root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_baseball_boxscore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseballBoxscoreBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast without error and be stored in both
    // fields, since nothing below dereferences it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    RecyclerView baseballBoxscoreRecyclerView = (RecyclerView) rootView;

    return new FragmentBaseballBoxscoreBinding((RecyclerView) rootView,
        baseballBoxscoreRecyclerView);
  }
}
