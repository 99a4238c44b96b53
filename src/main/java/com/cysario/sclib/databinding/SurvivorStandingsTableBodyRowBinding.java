/*
 * Binds the survivor standings table body row, a layout made of a single LinearLayout that is both
 * the root and the row body field. bind only null-checks and casts the root, so no id lookup can
 * fail and the two references are the same object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class SurvivorStandingsTableBodyRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout picksStandingsTableRowBody;

  private SurvivorStandingsTableBodyRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout picksStandingsTableRowBody) {
    this.rootView = rootView;
    this.picksStandingsTableRowBody = picksStandingsTableRowBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurvivorStandingsTableBodyRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurvivorStandingsTableBodyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false at inflation so the returned view is the row root; it is added to
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.survivor_standings_table_body_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurvivorStandingsTableBodyRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a LinearLayout.
    LinearLayout picksStandingsTableRowBody = (LinearLayout) rootView;

    return new SurvivorStandingsTableBodyRowBinding((LinearLayout) rootView,
        picksStandingsTableRowBody);
  }
}
