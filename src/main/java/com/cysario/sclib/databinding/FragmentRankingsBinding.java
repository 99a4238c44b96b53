/*
 * Binds the fragment_rankings layout: a RelativeLayout root with a RecyclerView, a
 * SwipeRefreshLayout and a TextView below it. inflate hands the inflated root to bind. bind looks
 * up the recycler, the refresh layout and the text view in that order and builds the binding only
 * when all three are found. Otherwise it throws with the id of the first one missing.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentRankingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rankingsRecyclerView;

  /**
   * Bound separately from the recycler; bind finds each one by its own id anywhere below the root,
   * so their nesting does not change the lookups.
   */
  @NonNull
  public final SwipeRefreshLayout rankingsRefreshView;

  @NonNull
  public final TextView standingsNoDataView;

  /**
   * Private; bind calls it only once all three views are found.
   */
  private FragmentRankingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rankingsRecyclerView, @NonNull SwipeRefreshLayout rankingsRefreshView,
      @NonNull TextView standingsNoDataView) {
    this.rootView = rootView;
    this.rankingsRecyclerView = rankingsRecyclerView;
    this.rankingsRefreshView = rankingsRefreshView;
    this.standingsNoDataView = standingsNoDataView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation; the view is added only when
    // attachToParent is true, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rankings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Order matters for the message. If the recycler and refresh layout are found but
      // standings_no_data_view is not, id is left at R.id.standings_no_data_view and the error
      // names it.
      id = R.id.rankings_recycler_view;
      RecyclerView rankingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rankingsRecyclerView == null) {
        break missingId;
      }

      id = R.id.rankings_refresh_view;
      SwipeRefreshLayout rankingsRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (rankingsRefreshView == null) {
        break missingId;
      }

      id = R.id.standings_no_data_view;
      TextView standingsNoDataView = ViewBindings.findChildViewById(rootView, id);
      if (standingsNoDataView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentRankingsBinding((RelativeLayout) rootView, rankingsRecyclerView,
          rankingsRefreshView, standingsNoDataView);
    }
    // getResourceName resolves the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
