/*
 * Binds the standings_footer layout, whose root is a single TextView. bind casts the root and
 * stores it twice, as the root and as footerText, so both fields refer to the same view and
 * nothing is looked up by ID.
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

public final class StandingsFooterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, so setting its text changes the view returned by getRoot.
   */
  @NonNull
  public final TextView footerText;

  private StandingsFooterBinding(@NonNull TextView rootView, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives parent-matched LayoutParams while returning
    // the footer view itself.
    View root = inflater.inflate(R.layout.standings_footer, parent, false);
    // parent must be non-null here, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsFooterBinding bind(@NonNull View rootView) {
    // Explicit runtime null check, since the NonNull annotation does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException results if the footer layout's root is not a TextView.
    TextView footerText = (TextView) rootView;

    return new StandingsFooterBinding((TextView) rootView, footerText);
  }
}
