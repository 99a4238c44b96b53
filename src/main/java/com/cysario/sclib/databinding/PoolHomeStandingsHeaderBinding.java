/*
 * Binds the standings header layout: a LinearLayout root with two TextViews for the correct and
 * rank columns. inflate inflates the layout and passes its root to bind. bind finds the
 * correct-column view first and the rank-column view second, then returns a binding whose final
 * fields hold both.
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

public final class PoolHomeStandingsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView poolHomeStandingsHeaderColumnCorrect;

  @NonNull
  public final TextView poolHomeStandingsHeaderColumnRank;

  private PoolHomeStandingsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView poolHomeStandingsHeaderColumnCorrect,
      @NonNull TextView poolHomeStandingsHeaderColumnRank) {
    this.rootView = rootView;
    this.poolHomeStandingsHeaderColumnCorrect = poolHomeStandingsHeaderColumnCorrect;
    this.poolHomeStandingsHeaderColumnRank = poolHomeStandingsHeaderColumnRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoolHomeStandingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoolHomeStandingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout parameters.
    // attachToParent true needs a non-null parent, or the addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.pool_home_standings_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoolHomeStandingsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw, with id set to
    // the lookup that failed. A missing correct-column view means the rank-column view is never
    // searched.
    missingId: {
      id = R.id.pool_home_standings_header_column_correct;
      TextView poolHomeStandingsHeaderColumnCorrect = ViewBindings.findChildViewById(rootView, id);
      if (poolHomeStandingsHeaderColumnCorrect == null) {
        break missingId;
      }

      id = R.id.pool_home_standings_header_column_rank;
      TextView poolHomeStandingsHeaderColumnRank = ViewBindings.findChildViewById(rootView, id);
      if (poolHomeStandingsHeaderColumnRank == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new PoolHomeStandingsHeaderBinding((LinearLayout) rootView,
          poolHomeStandingsHeaderColumnCorrect, poolHomeStandingsHeaderColumnRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
