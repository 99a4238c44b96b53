/*
 * Binds the baseball_boxscore_table_row_header_item layout, whose root is itself the single
 * TextView. Because of that, bind does no child lookup: it only null-checks and casts the view it
 * is given.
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

public final class BaseballBoxscoreTableRowHeaderItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This field refers to the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final TextView tableRowHeaderText;

  private BaseballBoxscoreTableRowHeaderItemBinding(@NonNull TextView rootView,
      @NonNull TextView tableRowHeaderText) {
    this.rootView = rootView;
    this.tableRowHeaderText = tableRowHeaderText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseballBoxscoreTableRowHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseballBoxscoreTableRowHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView so that bind gets the inflated TextView rather
    // than parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.baseball_boxscore_table_row_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseballBoxscoreTableRowHeaderItemBinding bind(@NonNull View rootView) {
    // This null check names the argument in the exception before the casts below can fail on it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView tableRowHeaderText = (TextView) rootView;

    return new BaseballBoxscoreTableRowHeaderItemBinding((TextView) rootView, tableRowHeaderText);
  }
}
