/*
 * Wraps fragment_for_you as typed fields: a FrameLayout root with a RecyclerView, a
 * SwipeRefreshLayout, and a refresh TextView inside a FrameLayout. The inflate overloads inflate
 * the layout unattached, optionally add it to the parent, and pass the root to bind. bind looks up
 * each of the four views by ID in a fixed order. It returns a binding only when all are found;
 * otherwise it throws, naming the first absent ID.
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

public final class FragmentForYouBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView forYouRecyclerView;

  @NonNull
  public final SwipeRefreshLayout forYouRefreshLayout;

  @NonNull
  public final TextView refreshButton;

  @NonNull
  public final FrameLayout refreshButtonLayout;

  private FragmentForYouBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView forYouRecyclerView, @NonNull SwipeRefreshLayout forYouRefreshLayout,
      @NonNull TextView refreshButton, @NonNull FrameLayout refreshButtonLayout) {
    this.rootView = rootView;
    this.forYouRecyclerView = forYouRecyclerView;
    this.forYouRefreshLayout = forYouRefreshLayout;
    this.refreshButton = refreshButton;
    this.refreshButtonLayout = refreshButtonLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; when attachToParent is true, addView below requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_for_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForYouBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the ID that failed. If
      // both refresh_button and refresh_button_layout were absent, only refresh_button would be
      // reported.
      id = R.id.for_you_recycler_view;
      RecyclerView forYouRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (forYouRecyclerView == null) {
        break missingId;
      }

      id = R.id.for_you_refresh_layout;
      SwipeRefreshLayout forYouRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (forYouRefreshLayout == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      TextView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.refresh_button_layout;
      FrameLayout refreshButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshButtonLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentForYouBinding((FrameLayout) rootView, forYouRecyclerView,
          forYouRefreshLayout, refreshButton, refreshButtonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message ends in the resource name of
    // the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
