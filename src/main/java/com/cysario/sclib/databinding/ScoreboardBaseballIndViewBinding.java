/*
 * Binds a layout whose RelativeLayout root holds three image views with IDs base_view_1 to
 * base_view_3. inflate builds the root unattached, adds it to the parent only on request and
 * passes it to bind. bind finds the three views in the order 1, 2, 3 and throws naming the first
 * one missing.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ScoreboardBaseballIndViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView baseView1;

  @NonNull
  public final ImageView baseView2;

  @NonNull
  public final ImageView baseView3;

  private ScoreboardBaseballIndViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView baseView1, @NonNull ImageView baseView2, @NonNull ImageView baseView3) {
    this.rootView = rootView;
    this.baseView1 = baseView1;
    this.baseView2 = baseView2;
    this.baseView3 = baseView3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreboardBaseballIndViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is neither attached nor given layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreboardBaseballIndViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; a non-null parent only shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.scoreboard_baseball_ind_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreboardBaseballIndViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.base_view_1;
      ImageView baseView1 = ViewBindings.findChildViewById(rootView, id);
      if (baseView1 == null) {
        break missingId;
      }

      id = R.id.base_view_2;
      ImageView baseView2 = ViewBindings.findChildViewById(rootView, id);
      if (baseView2 == null) {
        break missingId;
      }

      // Example: if base_view_1 and base_view_2 are found but base_view_3 is not, id still holds
      // R.id.base_view_3 when the block is left, and the message ends with id/base_view_3.
      id = R.id.base_view_3;
      ImageView baseView3 = ViewBindings.findChildViewById(rootView, id);
      if (baseView3 == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws ClassCastException.
      return new ScoreboardBaseballIndViewBinding((RelativeLayout) rootView, baseView1, baseView2,
          baseView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
