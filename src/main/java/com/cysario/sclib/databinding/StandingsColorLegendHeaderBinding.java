/*
 * Binds the standings_color_legend_header layout, whose root is itself a single TextView. bind
 * does no child lookups. It casts the root and stores that one view both as the root and as the
 * glossary field.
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

public final class StandingsColorLegendHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, so text set here appears on the view getRoot returns.
   */
  @NonNull
  public final TextView glossary;

  private StandingsColorLegendHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView glossary) {
    this.rootView = rootView;
    this.glossary = glossary;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsColorLegendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsColorLegendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for LayoutParams, then attached only if attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.standings_color_legend_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsColorLegendHeaderBinding bind(@NonNull View rootView) {
    // The NonNull annotation does not check anything at runtime, so this explicit check gives a
    // named failure for a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView glossary = (TextView) rootView;

    return new StandingsColorLegendHeaderBinding((TextView) rootView, glossary);
  }
}
