/*
 * Binds one hockey line-score column, whose LinearLayout root holds a header text and away and
 * home value texts. inflate creates the column, attaches it to a parent if asked, and passes the
 * root to bind. bind requires all three texts, stops at the first one missing, and exposes the
 * root again as lineScoreColumn.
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

public final class LineScoreColumnHockeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView awayValue;

  @NonNull
  public final TextView columnHeader;

  @NonNull
  public final TextView homeValue;

  /**
   * The same object as rootView, not a nested layout.
   */
  @NonNull
  public final LinearLayout lineScoreColumn;

  private LineScoreColumnHockeyBinding(@NonNull LinearLayout rootView, @NonNull TextView awayValue,
      @NonNull TextView columnHeader, @NonNull TextView homeValue,
      @NonNull LinearLayout lineScoreColumn) {
    this.rootView = rootView;
    this.awayValue = awayValue;
    this.columnHeader = columnHeader;
    this.homeValue = homeValue;
    this.lineScoreColumn = lineScoreColumn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineScoreColumnHockeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineScoreColumnHockeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only. attachToRoot is false so the optional addView below
    // is the only attach.
    View root = inflater.inflate(R.layout.line_score_column_hockey, parent, false);
    // parent may be null only when attachToParent is false, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineScoreColumnHockeyBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent lookup, so a break from any check lets the error below name
    // the missing view.
    missingId: {
      id = R.id.away_value;
      TextView awayValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (awayValue == null) {
        break missingId;
      }

      id = R.id.column_header;
      TextView columnHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (columnHeader == null) {
        break missingId;
      }

      id = R.id.home_value;
      TextView homeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeValue == null) {
        break missingId;
      }

      // The root doubles as the column. It is cast only after the three children are found and
      // throws ClassCastException if it is not a LinearLayout.
      LinearLayout lineScoreColumn = (LinearLayout) rootView;

      return new LineScoreColumnHockeyBinding((LinearLayout) rootView, awayValue, columnHeader,
          homeValue, lineScoreColumn);
    }
    // Resolves the numeric ID to its full name, so a missing column_header yields a message ending
    // in id/column_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
