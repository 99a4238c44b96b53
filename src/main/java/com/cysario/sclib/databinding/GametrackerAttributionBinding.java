/*
 * Wraps the root LinearLayout of the gametracker_attribution layout; this binding exposes no child
 * views, so bind only checks the root for null and casts it.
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

public final class GametrackerAttributionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GametrackerAttributionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GametrackerAttributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GametrackerAttributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is added to it separately, only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.gametracker_attribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GametrackerAttributionBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only null guard on rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GametrackerAttributionBinding((LinearLayout) rootView);
  }
}
