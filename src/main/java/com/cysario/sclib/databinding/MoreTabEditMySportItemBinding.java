/*
 * Wraps a LinearLayout editable sport item with delete, logo and reorder ImageViews and a name
 * TextView. The root is also exposed as moreMySportItemView. inflate creates the item detached,
 * optionally adds it to a parent, and calls bind. bind takes the root as-is and finds the four
 * children in a fixed order, throwing with the id of the first missing one.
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

public final class MoreTabEditMySportItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view under a second name. Changes made through it are changes to getRoot().
   */
  @NonNull
  public final LinearLayout moreMySportItemView;

  @NonNull
  public final ImageView moreTabMySportDelete;

  @NonNull
  public final ImageView moreTabMySportLogo;

  @NonNull
  public final TextView moreTabMySportName;

  @NonNull
  public final ImageView moreTabMySportReorder;

  private MoreTabEditMySportItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout moreMySportItemView, @NonNull ImageView moreTabMySportDelete,
      @NonNull ImageView moreTabMySportLogo, @NonNull TextView moreTabMySportName,
      @NonNull ImageView moreTabMySportReorder) {
    this.rootView = rootView;
    this.moreMySportItemView = moreMySportItemView;
    this.moreTabMySportDelete = moreTabMySportDelete;
    this.moreTabMySportLogo = moreTabMySportLogo;
    this.moreTabMySportName = moreTabMySportName;
    this.moreTabMySportReorder = moreTabMySportReorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreTabEditMySportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the item is returned without layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreTabEditMySportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the root is added by the addView
    // below, after its params were derived from parent.
    View root = inflater.inflate(R.layout.more_tab_edit_my_sport_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreTabEditMySportItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // The root cast is done before any lookup. A non-LinearLayout root throws ClassCastException
      // here, before any missing-id check runs.
      LinearLayout moreMySportItemView = (LinearLayout) rootView;

      id = com.handmark.sportcaster.R.id.more_tab_my_sport_delete;
      ImageView moreTabMySportDelete = rootView.findViewById(id);
      if (moreTabMySportDelete == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.more_tab_my_sport_logo;
      ImageView moreTabMySportLogo = rootView.findViewById(id);
      if (moreTabMySportLogo == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.more_tab_my_sport_name;
      TextView moreTabMySportName = rootView.findViewById(id);
      if (moreTabMySportName == null) {
        break missingId;
      }

      // The reorder view is checked last. For example, a layout lacking both delete and reorder
      // reports more_tab_my_sport_delete, since that break comes first.
      id = com.handmark.sportcaster.R.id.more_tab_my_sport_reorder;
      ImageView moreTabMySportReorder = rootView.findViewById(id);
      if (moreTabMySportReorder == null) {
        break missingId;
      }

      // Reached only with all four children present. Six references are stored, and two of them,
      // the root field and moreMySportItemView, are the same LinearLayout.
      return new MoreTabEditMySportItemBinding((LinearLayout) rootView, moreMySportItemView,
          moreTabMySportDelete, moreTabMySportLogo, moreTabMySportName, moreTabMySportReorder);
    }
    // Only a failed findViewById gets here, so the message always names one of the four child ids,
    // never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
