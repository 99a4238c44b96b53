/*
 * Wraps the box_score_legend_item layout, whose root is itself a single TextView, so bind does no
 * child lookups and rootView and legendText are the same object.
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

public final class BoxScoreLegendItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView legendText;

  private BoxScoreLegendItemBinding(@NonNull TextView rootView, @NonNull TextView legendText) {
    this.rootView = rootView;
    this.legendText = legendText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxScoreLegendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxScoreLegendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.box_score_legend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxScoreLegendItemBinding bind(@NonNull View rootView) {
    // Runtime check that backs the annotation; it fails before the cast, with the parameter name
    // as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView legendText = (TextView) rootView;

    return new BoxScoreLegendItemBinding((TextView) rootView, legendText);
  }
}
