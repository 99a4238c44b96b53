/*
 * Binds the baseball lineup layout, a RelativeLayout root with one RecyclerView child, to a final
 * field. bind searches for the child by id and throws, naming that id, if it is not present;
 * otherwise it casts the root and builds the holder.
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

public final class FragmentBaseballLineupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView baseballLineupRecyclerView;

  private FragmentBaseballLineupBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView baseballLineupRecyclerView) {
    this.rootView = rootView;
    this.baseballLineupRecyclerView = baseballLineupRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseballLineupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseballLineupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the RelativeLayout root is what bind receives; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_baseball_lineup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseballLineupBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break means baseball_lineup_recycler_view was not found.
    missingId: {
      id = R.id.baseball_lineup_recycler_view;
      RecyclerView baseballLineupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (baseballLineupRecyclerView == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a wrong root type gives ClassCastException rather
      // than the missing-view message.
      return new FragmentBaseballLineupBinding((RelativeLayout) rootView,
          baseballLineupRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
