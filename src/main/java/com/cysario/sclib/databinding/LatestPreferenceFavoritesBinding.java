/*
 * Binds the latest_preference_favorites layout, which exposes no child views, so the binding holds
 * only its LinearLayout root. The inflate overloads inflate without attaching, optionally add the
 * root to the parent, and pass it to bind, which does no ID lookups.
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

public final class LatestPreferenceFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LatestPreferenceFavoritesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestPreferenceFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatestPreferenceFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.latest_preference_favorites, parent, false);
    // A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LatestPreferenceFavoritesBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root, so a null argument is rejected here
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LatestPreferenceFavoritesBinding((LinearLayout) rootView);
  }
}
