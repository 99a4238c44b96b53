/*
 * Binds the fragment_hockey_boxscore layout, whose root is itself the RecyclerView. inflate
 * inflates the layout and calls bind, which makes no child lookups: it checks the root for null
 * and casts it, so rootView and hockeyBoxscoreRecyclerView always refer to the same view.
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

public final class FragmentHockeyBoxscoreBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView hockeyBoxscoreRecyclerView;

  private FragmentHockeyBoxscoreBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView hockeyBoxscoreRecyclerView) {
    this.rootView = rootView;
    this.hockeyBoxscoreRecyclerView = hockeyBoxscoreRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHockeyBoxscoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the RecyclerView comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHockeyBoxscoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returned root is the layout root because attaching is never requested from the inflater.
    View root = inflater.inflate(R.layout.fragment_hockey_boxscore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHockeyBoxscoreBinding bind(@NonNull View rootView) {
    // The only failure reported by name; with no child views to find there is no missing-id path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a RecyclerView.
    RecyclerView hockeyBoxscoreRecyclerView = (RecyclerView) rootView;

    return new FragmentHockeyBoxscoreBinding((RecyclerView) rootView, hockeyBoxscoreRecyclerView);
  }
}
