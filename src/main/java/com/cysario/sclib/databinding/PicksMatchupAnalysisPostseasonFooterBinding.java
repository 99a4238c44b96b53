/*
 * Wraps a layout whose root is itself a single TextView, exposing that view both as the root and
 * as postseasonFooterText. inflate inflates the footer layout, adds it to the parent on request,
 * then hands it to bind, which needs no id lookup.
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

public final class PicksMatchupAnalysisPostseasonFooterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, since the layout has no other view.
   */
  @NonNull
  public final TextView postseasonFooterText;

  private PicksMatchupAnalysisPostseasonFooterBinding(@NonNull TextView rootView,
      @NonNull TextView postseasonFooterText) {
    this.rootView = rootView;
    this.postseasonFooterText = postseasonFooterText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksMatchupAnalysisPostseasonFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksMatchupAnalysisPostseasonFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; the view is added to it below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.picks_matchup_analysis_postseason_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksMatchupAnalysisPostseasonFooterBinding bind(@NonNull View rootView) {
    // Explicit null check, so a null view fails here with the message rootView rather than at the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any view that is not a TextView.
    TextView postseasonFooterText = (TextView) rootView;

    return new PicksMatchupAnalysisPostseasonFooterBinding((TextView) rootView,
        postseasonFooterText);
  }
}
