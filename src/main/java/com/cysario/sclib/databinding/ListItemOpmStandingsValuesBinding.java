/*
 * Gives typed access to the six id-bearing views of list_item_opm_standings_values, whose root is
 * a LinearLayout: two View dividers, three TextViews and a nested LinearLayout. inflate creates
 * the view tree and passes its root to bind, which resolves the ids in declaration order. The
 * result is either a binding with all six fields set or a NullPointerException naming the first
 * absent id. It uses the same ids bottom_divider, player_name and top_divider as the standings row
 * binding, and each class looks them up only within the tree it is given.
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

public final class ListItemOpmStandingsValuesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final TextView playerNumber;

  @NonNull
  public final View topDivider;

  /**
   * Typed as LinearLayout, so the view under values_container must be a LinearLayout or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout valuesContainer;

  @NonNull
  public final TextView ytdValue;

  /**
   * Called only from bind, which passes non-null references for every argument.
   */
  private ListItemOpmStandingsValuesBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDivider, @NonNull TextView playerName, @NonNull TextView playerNumber,
      @NonNull View topDivider, @NonNull LinearLayout valuesContainer,
      @NonNull TextView ytdValue) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.playerName = playerName;
    this.playerNumber = playerNumber;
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
  public static ListItemOpmStandingsValuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOpmStandingsValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root rather than the parent, which is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.list_item_opm_standings_values, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOpmStandingsValuesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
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

      // Returned only after all six lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new ListItemOpmStandingsValuesBinding((LinearLayout) rootView, bottomDivider,
          playerName, playerNumber, topDivider, valuesContainer, ytdValue);
    }
    // Example: with player_number absent, bottom_divider and player_name resolve, the break leaves
    // id at R.id.player_number, and that id's name is appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
