/*
 * Wraps the more_tab_search_sport_item layout: inflate builds the view tree from its layout
 * resource and hands the root to bind, which finds the logo ImageView and the name TextView and
 * keeps them with the root in final fields. The constructor is private, so instances come only
 * from bind, and each field is set once.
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

public final class MoreTabSearchSportItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the one root view for both fields.
   */
  @NonNull
  public final LinearLayout moreSearchSportItemView;

  @NonNull
  public final ImageView moreTabSportLogo;

  @NonNull
  public final TextView moreTabSportName;

  private MoreTabSearchSportItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout moreSearchSportItemView, @NonNull ImageView moreTabSportLogo,
      @NonNull TextView moreTabSportName) {
    this.rootView = rootView;
    this.moreSearchSportItemView = moreSearchSportItemView;
    this.moreTabSportLogo = moreTabSportLogo;
    this.moreTabSportName = moreTabSportName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreTabSearchSportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without a parent's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreTabSearchSportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so parent only supplies layout params here; attaching,
    // when asked for, happens separately below.
    View root = inflater.inflate(R.layout.more_tab_search_sport_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A rootView that is not a LinearLayout throws ClassCastException at the first cast, before any
   * child is looked up.
   */
  @NonNull
  public static MoreTabSearchSportItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    LinearLayout moreSearchSportItemView = (LinearLayout) rootView;

    int id;
    // id is reassigned before each lookup, so a break leaves it on the failed one: with the logo
    // found but the name missing, id ends as R.id.more_tab_sport_name.
    missingId: {
      id = R.id.more_tab_sport_logo;
      // A view with this id but of another type fails here with ClassCastException, not with the
      // missing-view error.
      ImageView moreTabSportLogo = ViewBindings.findChildViewById(rootView, id);
      if (moreTabSportLogo == null) {
        break missingId;
      }

      id = R.id.more_tab_sport_name;
      TextView moreTabSportName = ViewBindings.findChildViewById(rootView, id);
      if (moreTabSportName == null) {
        break missingId;
      }

      return new MoreTabSearchSportItemBinding((LinearLayout) rootView, moreSearchSportItemView,
          moreTabSportLogo, moreTabSportName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
