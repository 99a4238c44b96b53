/*
 * Holds the football_boxscore_rushing_header_item views: the LinearLayout root and the one
 * required header TextView. Every way of obtaining the binding passes through bind, which either
 * returns a fully populated instance or throws.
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

public final class FootballBoxscoreRushingHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boxscoreRushingHeaderFpts;

  private FootballBoxscoreRushingHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxscoreRushingHeaderFpts) {
    this.rootView = rootView;
    this.boxscoreRushingHeaderFpts = boxscoreRushingHeaderFpts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballBoxscoreRushingHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballBoxscoreRushingHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the root receive parent's layout parameters
    // without being added. The explicit addView afterward requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.football_boxscore_rushing_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballBoxscoreRushingHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById returns null when the id is absent from rootView's hierarchy, and that
      // null is what routes control to the error path.
      TextView boxscoreRushingHeaderFpts = ViewBindings.findChildViewById(rootView, R.id.boxscore_rushing_header_fpts);
      if (boxscoreRushingHeaderFpts == null) {
        id = R.id.boxscore_rushing_header_fpts;
        break missingId;
      }

      return new FootballBoxscoreRushingHeaderItemBinding((LinearLayout) rootView,
          boxscoreRushingHeaderFpts);
    }
    // getResourceName converts the numeric id into a readable package:type/name string, so the
    // exception names the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
