/*
 * Holds typed references to the four id-bearing views of list_item_opm_standings: two plain View
 * dividers and two TextViews under a LinearLayout root. Callers obtain it through inflate, which
 * builds the layout and delegates to bind, or through bind on an existing view. bind checks all
 * four ids in order and throws on the first absent one, so a returned instance has every field
 * set.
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

public final class ListItemOpmStandingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so a widget of any class under this id satisfies the lookup; topDivider
   * works the same way.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView value;

  private ListItemOpmStandingsBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDivider, @NonNull TextView playerName, @NonNull View topDivider,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.playerName = playerName;
    this.topDivider = topDivider;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOpmStandingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOpmStandingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout root, which bind requires;
    // attaching, if asked for, is done afterwards with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_opm_standings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOpmStandingsBinding bind(@NonNull View rootView) {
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

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The last lookup; if only value is absent, the three earlier lookups succeed and the
      // exception names value's resource.
      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Returning from inside the block skips the throw; the cast requires the passed root to be a
      // LinearLayout.
      return new ListItemOpmStandingsBinding((LinearLayout) rootView, bottomDivider, playerName,
          topDivider, value);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
