/*
 * Binds a FrameLayout-rooted layout holding a RecyclerView and a SwipeRefreshLayout, kept as final
 * fields once found. Either inflate overload inflates the layout and forwards its root to bind.
 * bind looks up the list, then the refresh layout, and stops at the first one that is absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentPlayerProfileGamelogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field is required: bind throws before construction if no view carries its ID.
   */
  @NonNull
  public final RecyclerView gamelogRecyclerView;

  @NonNull
  public final SwipeRefreshLayout gamelogRefreshLayout;

  /**
   * The constructor only stores references, so the non-null guarantee rests on the checks in bind.
   */
  private FragmentPlayerProfileGamelogBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView gamelogRecyclerView,
      @NonNull SwipeRefreshLayout gamelogRefreshLayout) {
    this.rootView = rootView;
    this.gamelogRecyclerView = gamelogRecyclerView;
    this.gamelogRefreshLayout = gamelogRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerProfileGamelogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerProfileGamelogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout's own root, and the manual
    // addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_player_profile_gamelog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerProfileGamelogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    // If the list is missing, the break happens with id set to R.id.gamelog_recycler_view, and the
    // refresh layout is never looked up.
    missingId: {
      id = R.id.gamelog_recycler_view;
      RecyclerView gamelogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gamelogRecyclerView == null) {
        break missingId;
      }

      id = R.id.gamelog_refresh_layout;
      SwipeRefreshLayout gamelogRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (gamelogRefreshLayout == null) {
        break missingId;
      }

      // This cast fails with ClassCastException when the root is not a FrameLayout, after both
      // children were found.
      return new FragmentPlayerProfileGamelogBinding((FrameLayout) rootView, gamelogRecyclerView,
          gamelogRefreshLayout);
    }
    // getResourceName throws Resources.NotFoundException if the ID has no resource name, which
    // would replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
