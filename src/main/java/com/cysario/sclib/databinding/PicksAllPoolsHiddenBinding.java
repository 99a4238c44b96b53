/*
 * Gives typed access to the message TextView and the PrimeButton of the picks_all_pools_hidden
 * layout, whose root is a LinearLayout. Both inflate overloads end in bind, which finds the two
 * views among the root's descendants in order and builds the binding only when both exist.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class PicksAllPoolsHiddenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allPoolsHiddenMessage;

  /**
   * Typed as PrimeButton, so the view with this ID must be that type or a subclass; a view of
   * another type makes bind throw ClassCastException at the lookup.
   */
  @NonNull
  public final PrimeButton allPoolsHiddenViewPools;

  private PicksAllPoolsHiddenBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allPoolsHiddenMessage, @NonNull PrimeButton allPoolsHiddenViewPools) {
    this.rootView = rootView;
    this.allPoolsHiddenMessage = allPoolsHiddenMessage;
    this.allPoolsHiddenViewPools = allPoolsHiddenViewPools;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksAllPoolsHiddenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksAllPoolsHiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToRoot false keeps the returned view the layout
    // root that bind needs.
    View root = inflater.inflate(R.layout.picks_all_pools_hidden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksAllPoolsHiddenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.all_pools_hidden_message;
      TextView allPoolsHiddenMessage = ViewBindings.findChildViewById(rootView, id);
      if (allPoolsHiddenMessage == null) {
        break missingId;
      }

      // Looked up after the message, so if both are missing the message's ID is the one reported.
      id = R.id.all_pools_hidden_view_pools;
      PrimeButton allPoolsHiddenViewPools = ViewBindings.findChildViewById(rootView, id);
      if (allPoolsHiddenViewPools == null) {
        break missingId;
      }

      return new PicksAllPoolsHiddenBinding((LinearLayout) rootView, allPoolsHiddenMessage,
          allPoolsHiddenViewPools);
    }
    // getResourceName gives the package:type/name form of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
