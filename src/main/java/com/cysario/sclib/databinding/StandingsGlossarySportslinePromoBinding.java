/*
 * Binds a layout whose root is itself the single TextView, so there are no children to look up and
 * both the root field and projectionsSportsline hold one object. inflate builds the view without
 * attaching it, adds it to the parent only on request, and then hands it to bind.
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

public final class StandingsGlossarySportslinePromoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView projectionsSportsline;

  private StandingsGlossarySportslinePromoBinding(@NonNull TextView rootView,
      @NonNull TextView projectionsSportsline) {
    this.rootView = rootView;
    this.projectionsSportsline = projectionsSportsline;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsGlossarySportslinePromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsGlossarySportslinePromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.standings_glossary_sportsline_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsGlossarySportslinePromoBinding bind(@NonNull View rootView) {
    // Checks the annotated parameter at run time, so a null root fails here with the parameter
    // name rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView throws ClassCastException; the same reference is then stored
    // in both fields.
    TextView view = (TextView) rootView;
    return new StandingsGlossarySportslinePromoBinding((TextView) rootView, view);
  }
}
