/*
 * Binds the team transactions layout, a FrameLayout root with a no-transactions text, a
 * RecyclerView and a swipe-refresh layout, to typed fields. inflate creates the tree and passes it
 * to bind. bind looks the three children up in turn, stops at the first one it cannot find and
 * throws with that id's name. Otherwise it builds the binding through the private constructor.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentTeamTransactionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView noTransactionsView;

  @NonNull
  public final RecyclerView teamFragmentRecyclerView;

  @NonNull
  public final SwipeRefreshLayout teamFragmentRefreshLayout;

  private FragmentTeamTransactionsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView noTransactionsView, @NonNull RecyclerView teamFragmentRecyclerView,
      @NonNull SwipeRefreshLayout teamFragmentRefreshLayout) {
    this.rootView = rootView;
    this.noTransactionsView = noTransactionsView;
    this.teamFragmentRecyclerView = teamFragmentRecyclerView;
    this.teamFragmentRefreshLayout = teamFragmentRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_team_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamTransactionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The lookups run in the order text, list, refresh layout. If the text and list exist but the
    // refresh layout is absent, id is R.id.team_fragment_refresh_layout when the break runs.
    missingId: {
      id = R.id.no_transactions_view;
      TextView noTransactionsView = ViewBindings.findChildViewById(rootView, id);
      if (noTransactionsView == null) {
        break missingId;
      }

      id = R.id.team_fragment_recycler_view;
      RecyclerView teamFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (teamFragmentRecyclerView == null) {
        break missingId;
      }

      // The team stats binding uses the same id name. Each search is limited to this rootView's
      // children, so the two layouts do not clash.
      id = R.id.team_fragment_refresh_layout;
      SwipeRefreshLayout teamFragmentRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamFragmentRefreshLayout == null) {
        break missingId;
      }

      return new FragmentTeamTransactionsBinding((FrameLayout) rootView, noTransactionsView,
          teamFragmentRecyclerView, teamFragmentRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
