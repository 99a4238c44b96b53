/*
 * Binds the generic_badge_tab layout: its LinearLayout root, an ImageView badge and a TextView
 * found under the platform id android.R.id.text1 rather than an id of this library. inflate builds
 * the tree and passes it to bind, which returns a binding only when both child ids are found.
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

public final class GenericBadgeTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout genericTabContainer;

  @NonNull
  public final ImageView tabBadge;

  @NonNull
  public final TextView text1;

  private GenericBadgeTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout genericTabContainer, @NonNull ImageView tabBadge,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.genericTabContainer = genericTabContainer;
    this.tabBadge = tabBadge;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericBadgeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericBadgeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.generic_badge_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericBadgeTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The container is the root itself, cast without a lookup, so genericTabContainer and
      // getRoot return the same object; a root that is not a LinearLayout throws
      // ClassCastException here, before either id is checked.
      LinearLayout genericTabContainer = (LinearLayout) rootView;

      id = R.id.tab_badge;
      ImageView tabBadge = rootView.findViewById(id);
      if (tabBadge == null) {
        break missingId;
      }

      // The text view is found by the framework's text1 id, so the layout must tag it with that
      // id; a break here leaves id equal to android.R.id.text1 and the message names it.
      id = android.R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      return new GenericBadgeTabBinding((LinearLayout) rootView, genericTabContainer, tabBadge,
          text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
