/*
 * Wraps a LinearLayout header row with no child views referenced from code. Because of that, bind
 * does no ID lookups and only checks and casts the root.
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

public final class PickemTeamFinancesDataHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PickemTeamFinancesDataHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemTeamFinancesDataHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemTeamFinancesDataHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pickem_team_finances_data_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemTeamFinancesDataHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups, this check and the cast below are the only validation. A null root
    // throws here, and a root that is not a LinearLayout throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PickemTeamFinancesDataHeaderBinding((LinearLayout) rootView);
  }
}
