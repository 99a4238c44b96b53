/*
 * Binds the standings_conference_header layout, whose root is a lone TextView. bind checks the
 * argument for null, casts it to TextView, and stores the same view as both the root and
 * standingsHeaderLabel, so no child lookup can fail.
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

public final class StandingsConferenceHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the root TextView itself, not a child of it.
   */
  @NonNull
  public final TextView standingsHeaderLabel;

  private StandingsConferenceHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView standingsHeaderLabel) {
    this.rootView = rootView;
    this.standingsHeaderLabel = standingsHeaderLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsConferenceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsConferenceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for LayoutParams, but the caller chooses whether it is attached.
    View root = inflater.inflate(R.layout.standings_conference_header, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsConferenceHeaderBinding bind(@NonNull View rootView) {
    // Runtime guard for the NonNull contract, which the annotation alone does not enforce.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView standingsHeaderLabel = (TextView) rootView;

    return new StandingsConferenceHeaderBinding((TextView) rootView, standingsHeaderLabel);
  }
}
