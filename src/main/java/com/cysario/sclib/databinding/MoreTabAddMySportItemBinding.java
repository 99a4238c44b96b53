/*
 * Wraps a LinearLayout sport item with a logo ImageView, a name TextView and a selection
 * ImageView. The root is also exposed as moreMySportItemView. inflate creates the item detached
 * and may add it to a parent before bind runs. bind uses the root directly as one field and finds
 * the other three children, throwing on the first missing one.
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

import com.cysario.sclib.R;

public final class MoreTabAddMySportItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object that getRoot() returns. It is the root itself, not a child found by id.
   */
  @NonNull
  public final LinearLayout moreMySportItemView;

  @NonNull
  public final ImageView moreTabSportLogo;

  @NonNull
  public final TextView moreTabSportName;

  @NonNull
  public final ImageView moreTabSportsSelectionIcon;

  private MoreTabAddMySportItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout moreMySportItemView, @NonNull ImageView moreTabSportLogo,
      @NonNull TextView moreTabSportName, @NonNull ImageView moreTabSportsSelectionIcon) {
    this.rootView = rootView;
    this.moreMySportItemView = moreMySportItemView;
    this.moreTabSportLogo = moreTabSportLogo;
    this.moreTabSportName = moreTabSportName;
    this.moreTabSportsSelectionIcon = moreTabSportsSelectionIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreTabAddMySportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unparented item. Adding getRoot() and adding moreMySportItemView are the same
    // operation, because they are one view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreTabAddMySportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params. Attaching happens in the if below.
    View root = inflater.inflate(R.layout.more_tab_add_my_sport_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreTabAddMySportItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // The root is taken as moreMySportItemView without a lookup, so this field cannot trigger
      // the missing-id error. Only a ClassCastException can come from it.
      LinearLayout moreMySportItemView = (LinearLayout) rootView;

      // Lookups run logo, name, then selection icon. The first null one decides id for the error.
      id = com.handmark.sportcaster.R.id.more_tab_sport_logo;
      ImageView moreTabSportLogo = rootView.findViewById(id);
      if (moreTabSportLogo == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.more_tab_sport_name;
      TextView moreTabSportName = rootView.findViewById(id);
      if (moreTabSportName == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.more_tab_sports_selection_icon;
      ImageView moreTabSportsSelectionIcon = rootView.findViewById(id);
      if (moreTabSportsSelectionIcon == null) {
        break missingId;
      }

      // The root is cast a second time here. Both the root field and moreMySportItemView end up
      // referring to the same LinearLayout.
      return new MoreTabAddMySportItemBinding((LinearLayout) rootView, moreMySportItemView,
          moreTabSportLogo, moreTabSportName, moreTabSportsSelectionIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
