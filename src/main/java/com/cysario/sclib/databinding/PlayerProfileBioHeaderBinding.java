/*
 * Binds a layout whose root view is itself a TextView; the root and bioHeaderTitle refer to the
 * same object, so no child lookup is needed. Both inflate overloads end in bind.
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

public final class PlayerProfileBioHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView bioHeaderTitle;

  private PlayerProfileBioHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView bioHeaderTitle) {
    this.rootView = rootView;
    this.bioHeaderTitle = bioHeaderTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerProfileBioHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerProfileBioHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it while false keeps it detached;
    // attaching happens below only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.player_profile_bio_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProfileBioHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView bioHeaderTitle = (TextView) rootView;

    return new PlayerProfileBioHeaderBinding((TextView) rootView, bioHeaderTitle);
  }
}
