/*
 * Binds one basketball line-score column: a LinearLayout root holding a header cell plus away and
 * home value cells. inflate creates the column, adds it to a parent if asked, and passes the root
 * to bind. bind finds the three text views by ID, stops at the first one missing, and reuses the
 * root as lineScoreColumn.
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

public final class LineScoreColumnBasketballBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView awayValue;

  @NonNull
  public final TextView columnHeader;

  @NonNull
  public final TextView homeValue;

  /**
   * The same object as rootView, assigned from the root cast in bind.
   */
  @NonNull
  public final LinearLayout lineScoreColumn;

  private LineScoreColumnBasketballBinding(@NonNull LinearLayout rootView,
      @NonNull TextView awayValue, @NonNull TextView columnHeader, @NonNull TextView homeValue,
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
  public static LineScoreColumnBasketballBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineScoreColumnBasketballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. attachToRoot stays false so the column is not
    // added twice when attachToParent is true.
    View root = inflater.inflate(R.layout.line_score_column_basketball, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineScoreColumnBasketballBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so a break from any of the three checks reaches the error below,
    // which names that view.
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

      // The cast runs only after all three children are found. A root that is not a LinearLayout
      // throws ClassCastException here rather than reporting a missing ID.
      LinearLayout lineScoreColumn = (LinearLayout) rootView;

      return new LineScoreColumnBasketballBinding((LinearLayout) rootView, awayValue, columnHeader,
          homeValue, lineScoreColumn);
    }
    // For a missing home_value, the message ends with the resource name id/home_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
