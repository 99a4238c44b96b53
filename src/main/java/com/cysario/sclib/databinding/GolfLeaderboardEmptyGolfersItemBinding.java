/*
 * Wraps the golf_leaderboard_empty_golfers_item layout, whose root is a single TextView, in a view
 * binding. inflate hands the root to bind, which needs no child lookups and exposes the root under
 * two names.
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

/**
 * A view binding class for the layout golf_leaderboard_empty_golfers_item.xml
 */
public final class GolfLeaderboardEmptyGolfersItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same TextView as rootView, because bind stores one object in both fields.
   */
  @NonNull
  public final TextView leaderboardEmptyMessage;

  private GolfLeaderboardEmptyGolfersItemBinding(@NonNull TextView rootView,
      @NonNull TextView leaderboardEmptyMessage) {
    this.rootView = rootView;
    this.leaderboardEmptyMessage = leaderboardEmptyMessage;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GolfLeaderboardEmptyGolfersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GolfLeaderboardEmptyGolfersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the TextView itself comes back; adding it to parent is done
    // by hand below when asked.
    View root = inflater.inflate(R.layout.golf_leaderboard_empty_golfers_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return GolfLeaderboardEmptyGolfersItemBinding.bind(root);
  }

  @NonNull
  public static GolfLeaderboardEmptyGolfersItemBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, bind checks its argument directly and reports a null
    // root as a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a TextView.
    TextView leaderboardEmptyMessage = (TextView) rootView;

    return new GolfLeaderboardEmptyGolfersItemBinding((TextView) rootView, leaderboardEmptyMessage);
  }
}
