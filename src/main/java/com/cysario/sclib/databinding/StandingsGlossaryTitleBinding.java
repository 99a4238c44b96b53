/*
 * Binds the glossary title layout, whose root is one TextView that also serves as glossaryTitle,
 * so getRoot and the field return the same object. Both inflate overloads inflate the view
 * detached, attach it only when asked, and finish in bind.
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

public final class StandingsGlossaryTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView glossaryTitle;

  private StandingsGlossaryTitleBinding(@NonNull TextView rootView,
      @NonNull TextView glossaryTitle) {
    this.rootView = rootView;
    this.glossaryTitle = glossaryTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsGlossaryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsGlossaryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root get the parent's layout
    // params; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.standings_glossary_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsGlossaryTitleBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the parameter name before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the root is the bound view; a root of another type throws
    // ClassCastException.
    TextView view = (TextView) rootView;
    return new StandingsGlossaryTitleBinding((TextView) rootView, view);
  }
}
