/*
 * Binds the standings_glossary_header layout, whose root is a single TextView. Like the color
 * legend header binding, it exposes that root as a field named glossary. bind performs a null
 * check and a cast and does no ID lookups.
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

public final class StandingsGlossaryHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The root TextView under another name; there is no separate child view.
   */
  @NonNull
  public final TextView glossary;

  /**
   * Private so that instances come only from bind, after the null check and cast.
   */
  private StandingsGlossaryHeaderBinding(@NonNull TextView rootView, @NonNull TextView glossary) {
    this.rootView = rootView;
    this.glossary = glossary;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsGlossaryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsGlossaryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for LayoutParams here; attaching happens below when requested.
    View root = inflater.inflate(R.layout.standings_glossary_header, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsGlossaryHeaderBinding bind(@NonNull View rootView) {
    // Gives a null argument a named NullPointerException, which the annotation alone would not
    // enforce.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the glossary header's root is not a TextView.
    TextView glossary = (TextView) rootView;

    return new StandingsGlossaryHeaderBinding((TextView) rootView, glossary);
  }
}
