/*
 * Wraps the more_recent_search_team_item layout, a single TextView that serves as both the root
 * and recentSearchText. inflate builds it and passes it to bind, which rejects null and casts
 * without any child lookup.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class MoreRecentSearchTeamItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView recentSearchText;

  private MoreRecentSearchTeamItemBinding(@NonNull TextView rootView,
      @NonNull TextView recentSearchText) {
    this.rootView = rootView;
    this.recentSearchText = recentSearchText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreRecentSearchTeamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreRecentSearchTeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. Attaching happens below only on request, so the returned
    // binding always wraps the inflated TextView.
    View root = inflater.inflate(R.layout.more_recent_search_team_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreRecentSearchTeamItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would reach the cast below and be passed on as null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up pointing at this one TextView. A different root type makes the cast throw
    // ClassCastException.
    TextView recentSearchText = (TextView) rootView;

    return new MoreRecentSearchTeamItemBinding((TextView) rootView, recentSearchText);
  }
}
