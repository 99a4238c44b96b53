/*
 * Binds fragment_football_plays, a RelativeLayout root holding one RecyclerView, to a typed
 * wrapper. The inflate overloads inflate unattached, optionally add the root to the parent, and
 * then call bind. bind finds the RecyclerView by ID and throws if it is absent.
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

public final class FragmentFootballPlaysBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView footballPlaysRecyclerView;

  private FragmentFootballPlaysBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView footballPlaysRecyclerView) {
    this.rootView = rootView;
    this.footballPlaysRecyclerView = footballPlaysRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFootballPlaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFootballPlaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so layout params are built for it. The view is added by hand below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_football_plays, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFootballPlaysBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.football_plays_recycler_view;
      RecyclerView footballPlaysRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (footballPlaysRecyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentFootballPlaysBinding((RelativeLayout) rootView,
          footballPlaysRecyclerView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. For
    // example, the plays list ID becomes a name ending in id/football_plays_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
