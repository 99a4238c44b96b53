/*
 * Gives typed access to the single RecyclerView in the fragment_odds layout, whose root must be a
 * RelativeLayout. The inflate overloads build the layout and pass its root to bind, which throws a
 * NullPointerException naming odds_recycler_view if that view is absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentOddsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView oddsRecyclerView;

  private FragmentOddsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView oddsRecyclerView) {
    this.rootView = rootView;
    this.oddsRecyclerView = oddsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOddsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOddsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. Attaching happens below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_odds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOddsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.odds_recycler_view;
      RecyclerView oddsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (oddsRecyclerView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a top view that is not a RelativeLayout throws a
      // ClassCastException rather than the missing-view error.
      return new FragmentOddsBinding((RelativeLayout) rootView, oddsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
