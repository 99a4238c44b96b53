/*
 * Binds a layout whose root is a single TextView and exposes it twice, through getRoot and as the
 * name field. bind does no ID lookups and only null-checks and casts the root.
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

public final class PickemTeamFinancesTotalBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, so setting text through one changes what the other shows.
   */
  @NonNull
  public final TextView name;

  private PickemTeamFinancesTotalBinding(@NonNull TextView rootView, @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemTeamFinancesTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemTeamFinancesTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below attaches, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.pickem_team_finances_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemTeamFinancesTotalBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Taken from the root without a lookup. The cast throws ClassCastException if the root is not
    // a TextView.
    TextView name = (TextView) rootView;

    return new PickemTeamFinancesTotalBinding((TextView) rootView, name);
  }
}
