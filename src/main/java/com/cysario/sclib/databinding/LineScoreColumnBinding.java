/*
 * Binds a generic line-score column: a LinearLayout root with a header text and away and home
 * value texts. inflate builds the column from its own layout, optionally attaches it, and passes
 * the root to bind. bind resolves the three texts by ID in a fixed order and throws on the first
 * one that is absent.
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

public final class LineScoreColumnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView awayValue;

  @NonNull
  public final TextView columnHeader;

  @NonNull
  public final TextView homeValue;

  /**
   * Refers to the same LinearLayout as rootView, not to a separate child.
   */
  @NonNull
  public final LinearLayout lineScoreColumn;

  private LineScoreColumnBinding(@NonNull LinearLayout rootView, @NonNull TextView awayValue,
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
  public static LineScoreColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineScoreColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while attachToRoot is false yields parent-based layout params without
    // attaching. Any attaching happens in the next step.
    View root = inflater.inflate(R.layout.line_score_column, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that pass null must
    // pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineScoreColumnBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed, which the code after the block turns
    // into an error message.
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

      // Looked up last, so it is reported only if away_value and column_header were both found.
      id = R.id.home_value;
      TextView homeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeValue == null) {
        break missingId;
      }

      // The root itself is the column, cast after the child lookups. A non-LinearLayout root
      // throws ClassCastException here.
      LinearLayout lineScoreColumn = (LinearLayout) rootView;

      return new LineScoreColumnBinding((LinearLayout) rootView, awayValue, columnHeader, homeValue,
          lineScoreColumn);
    }
    // Rebuilds the readable ID name from its number, so the thrown message reads like Missing
    // required view with ID: followed by a name ending in id/column_header when the header is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
