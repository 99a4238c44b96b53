/*
 * Holds typed references to the more_search_no_result_item root LinearLayout and its single
 * TextView, moreSearchQuery. inflate passes the inflated root to bind. bind looks up that one id
 * and either builds the instance or throws a NullPointerException naming the id.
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

public final class MoreSearchNoResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moreSearchQuery;

  private MoreSearchNoResultItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moreSearchQuery) {
    this.rootView = rootView;
    this.moreSearchQuery = moreSearchQuery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreSearchNoResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the root to parent after inflation, so parent must then be non-null.
   * With false, the parent only informs the root's layout parameters.
   */
  @NonNull
  public static MoreSearchNoResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_search_no_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreSearchNoResultItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // With one lookup, a break always leaves id at R.id.more_search_query, and the message names
    // that view.
    missingId: {
      id = R.id.more_search_query;
      TextView moreSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (moreSearchQuery == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException at this cast.
      return new MoreSearchNoResultItemBinding((LinearLayout) rootView, moreSearchQuery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
