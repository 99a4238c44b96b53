/*
 * Binds the fragment_golf_cup_leaderboard layout: a LinearLayout root holding a cup round header,
 * a recycler view and a swipe refresh layout. inflate creates the root and calls bind, which looks
 * up each required child in a fixed order and builds the binding only when all are found. The
 * first missing child ends the lookup, and a NullPointerException names it by resource name, so a
 * partly filled binding is never returned.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.eventdetails.v2.golf.ui.CupRoundHeaderView;
import com.cysario.sclib.R;

public final class FragmentGolfCupLeaderboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CupRoundHeaderView cupRoundHeader;

  @NonNull
  public final LinearLayout leaderboardContainer;

  @NonNull
  public final RecyclerView leaderboardRecyclerView;

  @NonNull
  public final SwipeRefreshLayout leaderboardRefreshLayout;

  private FragmentGolfCupLeaderboardBinding(@NonNull LinearLayout rootView,
      @NonNull CupRoundHeaderView cupRoundHeader, @NonNull LinearLayout leaderboardContainer,
      @NonNull RecyclerView leaderboardRecyclerView,
      @NonNull SwipeRefreshLayout leaderboardRefreshLayout) {
    this.rootView = rootView;
    this.cupRoundHeader = cupRoundHeader;
    this.leaderboardContainer = leaderboardContainer;
    this.leaderboardRecyclerView = leaderboardRecyclerView;
    this.leaderboardRefreshLayout = leaderboardRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGolfCupLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGolfCupLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens after inflation when requested
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_golf_cup_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGolfCupLeaderboardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its id and breaks out of this labeled block, skipping the
    // constructor and reaching the throw below. The check order decides which id is reported: with
    // both the header and the refresh layout missing, only cup_round_header is named.
    missingId: {
      CupRoundHeaderView cupRoundHeader = ViewBindings.findChildViewById(rootView, R.id.cup_round_header);
      if (cupRoundHeader == null) {
        id = R.id.cup_round_header;
        break missingId;
      }

      // The container is the root itself, so it is cast rather than searched for;
      // leaderboardContainer and rootView refer to the same view.
      LinearLayout leaderboardContainer = (LinearLayout) rootView;

      RecyclerView leaderboardRecyclerView = ViewBindings.findChildViewById(rootView, R.id.leaderboard_recycler_view);
      if (leaderboardRecyclerView == null) {
        id = R.id.leaderboard_recycler_view;
        break missingId;
      }

      SwipeRefreshLayout leaderboardRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.leaderboard_refresh_layout);
      if (leaderboardRefreshLayout == null) {
        id = R.id.leaderboard_refresh_layout;
        break missingId;
      }

      return new FragmentGolfCupLeaderboardBinding((LinearLayout) rootView, cupRoundHeader,
          leaderboardContainer, leaderboardRecyclerView, leaderboardRefreshLayout);
    }
    // getResourceName yields a full name such as <package>:id/leaderboard_recycler_view, so the
    // message is readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
