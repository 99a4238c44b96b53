/*
 * Wraps the layout shown for an empty lineup, which exposes no child views, only its LinearLayout
 * root. bind does no ID lookups, so missing children cannot make it fail. It only rejects a null
 * view and casts the rest.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

/**
 * The ViewBinding for {@code res/layout/soccer_lineup_empty.xml}.
 */
@SuppressWarnings("PMD.UnnecessaryFullyQualifiedName")
public final class SoccerLineupEmptyBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  private SoccerLineupEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoccerLineupEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoccerLineupEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.soccer_lineup_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoccerLineupEmptyBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null argument is caught here and reported with the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new SoccerLineupEmptyBinding((LinearLayout) rootView);
  }
}
