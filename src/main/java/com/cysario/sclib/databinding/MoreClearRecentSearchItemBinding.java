/*
 * Holds typed references to the root LinearLayout of more_clear_recent_search_item and its two
 * TextViews, recentHeaderAction and recentHeaderTitle. Both inflate overloads end in bind, which
 * resolves the two children by id, in that order, before building the instance.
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

public final class MoreClearRecentSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recentHeaderAction;

  @NonNull
  public final TextView recentHeaderTitle;

  private MoreClearRecentSearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recentHeaderAction, @NonNull TextView recentHeaderTitle) {
    this.rootView = rootView;
    this.recentHeaderAction = recentHeaderAction;
    this.recentHeaderTitle = recentHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreClearRecentSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, and the root is added here when asked. The binding is
   * therefore always built from the inflated root, never from the parent. A true attachToParent
   * with a null parent fails at addView.
   */
  @NonNull
  public static MoreClearRecentSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_clear_recent_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreClearRecentSearchItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If recent_header_action is absent, id still holds its value and the lookup of
    // recent_header_title never runs.
    missingId: {
      id = R.id.recent_header_action;
      TextView recentHeaderAction = ViewBindings.findChildViewById(rootView, id);
      if (recentHeaderAction == null) {
        break missingId;
      }

      id = R.id.recent_header_title;
      TextView recentHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentHeaderTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new MoreClearRecentSearchItemBinding((LinearLayout) rootView, recentHeaderAction,
          recentHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
