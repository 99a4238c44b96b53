/*
 * Binds a layout made of one TextView root, which is exposed both as the root and as
 * alertFavorite.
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

public final class AlertsRemoveFavorite2Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView alertFavorite;

  private AlertsRemoveFavorite2Binding(@NonNull TextView rootView,
      @NonNull TextView alertFavorite) {
    this.rootView = rootView;
    this.alertFavorite = alertFavorite;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertsRemoveFavorite2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view; parent only informs layout parameters, and addView runs
   * when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static AlertsRemoveFavorite2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alerts_remove_favorite2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertsRemoveFavorite2Binding bind(@NonNull View rootView) {
    // A null root would pass both casts below unchanged, so this explicit check is what rejects
    // it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView alertFavorite = (TextView) rootView;

    // Both arguments are the same object, cast twice.
    return new AlertsRemoveFavorite2Binding((TextView) rootView, alertFavorite);
  }
}
