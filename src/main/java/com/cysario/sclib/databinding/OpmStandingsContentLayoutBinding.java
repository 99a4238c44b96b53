/*
 * Binds a content layout with a LinearLayout root that holds a TextView and a RecyclerView. Both
 * inflate overloads funnel into bind, which resolves the two children in order. It returns a
 * binding only when both are found; otherwise it throws with the resource name of the first one
 * absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class OpmStandingsContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filterValue;

  @NonNull
  public final RecyclerView recyclerView;

  private OpmStandingsContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView filterValue, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.filterValue = filterValue;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpmStandingsContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpmStandingsContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root, which bind expects. Attaching afterward
    // keeps that root intact.
    View root = inflater.inflate(R.layout.opm_standings_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpmStandingsContentLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    // Each id assignment comes before its lookup, so id is always set when a break leaves the
    // block, and it holds the id that was not found.
    missingId: {
      id = R.id.filter_value;
      TextView filterValue = ViewBindings.findChildViewById(rootView, id);
      if (filterValue == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new OpmStandingsContentLayoutBinding((LinearLayout) rootView, filterValue,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
