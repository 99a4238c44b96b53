/*
 * Wraps the basketball box score layout, whose single top view is the RecyclerView itself; bind
 * checks for null, casts the root, and stores it twice, as rootView and as
 * basketballBoxscoreRecyclerView.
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

public final class FragmentBasketballBoxscoreBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Not looked up by id: it is the root, so getRoot() returns this same view.
   */
  @NonNull
  public final RecyclerView basketballBoxscoreRecyclerView;

  private FragmentBasketballBoxscoreBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView basketballBoxscoreRecyclerView) {
    this.rootView = rootView;
    this.basketballBoxscoreRecyclerView = basketballBoxscoreRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasketballBoxscoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasketballBoxscoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attach is false; parent, when given, supplies
    // layout params and is attached to separately below.
    View root = inflater.inflate(R.layout.fragment_basketball_boxscore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasketballBoxscoreBinding bind(@NonNull View rootView) {
    // The cast below would let null through unchanged, so this explicit check is what keeps both
    // fields non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView basketballBoxscoreRecyclerView = (RecyclerView) rootView;

    return new FragmentBasketballBoxscoreBinding((RecyclerView) rootView,
        basketballBoxscoreRecyclerView);
  }
}
