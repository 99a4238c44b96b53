/*
 * Binds the fragment_hockey_plays layout, a RelativeLayout root containing one RecyclerView.
 * inflate inflates the layout and passes the root to bind. bind searches below the root for
 * hockey_plays_recycler_view and returns a binding holding the root and that list; if the list is
 * missing it throws a NullPointerException carrying the resource name of the id.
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

public final class FragmentHockeyPlaysBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView hockeyPlaysRecyclerView;

  private FragmentHockeyPlaysBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView hockeyPlaysRecyclerView) {
    this.rootView = rootView;
    this.hockeyPlaysRecyclerView = hockeyPlaysRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHockeyPlaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHockeyPlaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; bind always receives the RelativeLayout root because
    // attaching is done manually.
    View root = inflater.inflate(R.layout.fragment_hockey_plays, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHockeyPlaysBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.hockey_plays_recycler_view;
      // The RecyclerView is a child, not the root, so it is searched for rather than cast from
      // rootView.
      RecyclerView hockeyPlaysRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hockeyPlaysRecyclerView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after the child was found, so a missing child is
      // reported before any root type mismatch.
      return new FragmentHockeyPlaysBinding((RelativeLayout) rootView, hockeyPlaysRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
