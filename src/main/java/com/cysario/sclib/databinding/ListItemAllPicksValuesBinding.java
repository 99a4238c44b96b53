/*
 * Binds a list row layout holding a player's name and number, mnf, pts and ytd value text views, a
 * container for the values, and dividers above and below. inflate builds the row and passes it to
 * bind, which resolves eight child IDs in order and constructs the binding only when all are
 * found. Otherwise it throws a NullPointerException with the first missing ID's resource name. The
 * LinearLayout root is kept for getRoot and is not one of the looked-up views.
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

import com.cysario.sclib.R;

public final class ListItemAllPicksValuesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class at bottom_divider satisfies the lookup; the same holds
   * for topDivider.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView mnfValue;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final TextView playerNumber;

  @NonNull
  public final TextView ptsValue;

  @NonNull
  public final View topDivider;

  @NonNull
  public final LinearLayout valuesContainer;

  @NonNull
  public final TextView ytdValue;

  private ListItemAllPicksValuesBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDivider, @NonNull TextView mnfValue, @NonNull TextView playerName,
      @NonNull TextView playerNumber, @NonNull TextView ptsValue, @NonNull View topDivider,
      @NonNull LinearLayout valuesContainer, @NonNull TextView ytdValue) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.mnfValue = mnfValue;
    this.playerName = playerName;
    this.playerNumber = playerNumber;
    this.ptsValue = ptsValue;
    this.topDivider = topDivider;
    this.valuesContainer = valuesContainer;
    this.ytdValue = ytdValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAllPicksValuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAllPicksValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the row LayoutParams from that parent and
    // leaves attaching to the caller; true adds the row here through addView.
    View root = inflater.inflate(R.layout.list_item_all_picks_values, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAllPicksValuesBinding bind(@NonNull View rootView) {
    // Holds the ID currently being resolved; after a break it names the missing view.
    int id;
    missingId: {
      // Lookups run in this order, so the first absent ID from bottom_divider through ytd_value is
      // the one reported.
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.mnf_value;
      TextView mnfValue = ViewBindings.findChildViewById(rootView, id);
      if (mnfValue == null) {
        break missingId;
      }

      id = R.id.player_name;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.player_number;
      TextView playerNumber = ViewBindings.findChildViewById(rootView, id);
      if (playerNumber == null) {
        break missingId;
      }

      id = R.id.pts_value;
      TextView ptsValue = ViewBindings.findChildViewById(rootView, id);
      if (ptsValue == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.values_container;
      LinearLayout valuesContainer = ViewBindings.findChildViewById(rootView, id);
      if (valuesContainer == null) {
        break missingId;
      }

      id = R.id.ytd_value;
      TextView ytdValue = ViewBindings.findChildViewById(rootView, id);
      if (ytdValue == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type throws ClassCastException
      // here, after every lookup has succeeded.
      return new ListItemAllPicksValuesBinding((LinearLayout) rootView, bottomDivider, mnfValue,
          playerName, playerNumber, ptsValue, topDivider, valuesContainer, ytdValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
