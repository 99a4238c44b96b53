/*
 * Inflates or wraps the unthemed_tent_pole layout and exposes its RecyclerView
 * unthemed_tent_pole_recycler_view. The binding only finds the list; it sets no adapter or layout
 * manager, so callers must provide both.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.unthemed_tent_pole, whose root must be a LinearLayout.
 */
public final class UnthemedTentPoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found once in bind and then kept, so callers don't repeat the search through the view tree.
   */
  @NonNull
  public final RecyclerView unthemedTentPoleRecyclerView;

  private UnthemedTentPoleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView unthemedTentPoleRecyclerView) {
    this.rootView = rootView;
    this.unthemedTentPoleRecyclerView = unthemedTentPoleRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnthemedTentPoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnthemedTentPoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is a separate step below.
    View root = inflater.inflate(R.layout.unthemed_tent_pole, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnthemedTentPoleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.unthemed_tent_pole_recycler_view;
      // The assignment types the generic lookup, so a view with this id that is not a RecyclerView
      // throws ClassCastException.
      RecyclerView unthemedTentPoleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (unthemedTentPoleRecyclerView == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new UnthemedTentPoleBinding((LinearLayout) rootView, unthemedTentPoleRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
