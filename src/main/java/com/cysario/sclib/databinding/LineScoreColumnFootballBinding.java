/*
 * Binds one football line-score column: a LinearLayout root containing a column header and away
 * and home value texts. inflate inflates the column's layout, adds it to a parent only on request,
 * and then calls bind. bind requires all three texts, searching in a fixed order, and reuses the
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

public final class LineScoreColumnFootballBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView awayValue;

  @NonNull
  public final TextView columnHeader;

  @NonNull
  public final TextView homeValue;

  /**
   * Aliases rootView; both fields come from the same cast in bind.
   */
  @NonNull
  public final LinearLayout lineScoreColumn;

  private LineScoreColumnFootballBinding(@NonNull LinearLayout rootView,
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
  public static LineScoreColumnFootballBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineScoreColumnFootballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params, which lets the attach step
    // below decide whether the view is added.
    View root = inflater.inflate(R.layout.line_score_column_football, parent, false);
    // addView is called without a null check, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineScoreColumnFootballBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id on the view that was not found; code after the block relies on that
    // to name it.
    missingId: {
      id = R.id.away_value;
      TextView awayValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (awayValue == null) {
        break missingId;
      }

      // Checked only after away_value succeeds, so a missing away_value masks a missing header in
      // the message.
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

      // Cast after the child checks pass. If the root is not a LinearLayout, ClassCastException is
      // thrown here.
      LinearLayout lineScoreColumn = (LinearLayout) rootView;

      return new LineScoreColumnFootballBinding((LinearLayout) rootView, awayValue, columnHeader,
          homeValue, lineScoreColumn);
    }
    // Converts the failing ID to its full resource name, e.g. ending in id/away_value when that
    // text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
