/*
 * Binds the standings_color_legend_item_row layout: a LinearLayout holding a description TextView
 * and an ImageView used as the color marker. Both inflate methods delegate to bind. bind finds the
 * description first, then the marker, and builds the binding only when both exist, otherwise it
 * throws naming the first ID it could not find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class StandingsColorLegendItemRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView colorLegendItemDesc;

  /**
   * The only non-TextView child in these legend bindings, typed as ImageView so callers can set
   * its drawable or tint directly.
   */
  @NonNull
  public final ImageView colorMarker;

  private StandingsColorLegendItemRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView colorLegendItemDesc, @NonNull ImageView colorMarker) {
    this.rootView = rootView;
    this.colorLegendItemDesc = colorLegendItemDesc;
    this.colorMarker = colorMarker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsColorLegendItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsColorLegendItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent for LayoutParams without attaching keeps the inflated row, not parent, as the
    // value passed to bind.
    View root = inflater.inflate(R.layout.standings_color_legend_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsColorLegendItemRowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Example: if color_marker is absent, the description lookup succeeds, id is left at
    // R.id.color_marker, and the break sends control to the throw with that name.
    missingId: {
      id = R.id.color_legend_item_desc;
      TextView colorLegendItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (colorLegendItemDesc == null) {
        break missingId;
      }

      id = R.id.color_marker;
      // findChildViewById is generic over the view type, so the result is assigned straight to
      // ImageView. A view with this ID that is not an ImageView fails with ClassCastException
      // instead of the missing-view message.
      ImageView colorMarker = ViewBindings.findChildViewById(rootView, id);
      if (colorMarker == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a LinearLayout.
      return new StandingsColorLegendItemRowBinding((LinearLayout) rootView, colorLegendItemDesc,
          colorMarker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
