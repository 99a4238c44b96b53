/*
 * Binds the ftue_bottom_tray_empty_team layout without any child fields, exposing only its root
 * View through getRoot.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class FtueBottomTrayEmptyTeamBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FtueBottomTrayEmptyTeamBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FtueBottomTrayEmptyTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtueBottomTrayEmptyTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ftue_bottom_tray_empty_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtueBottomTrayEmptyTeamBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, a null root is the only error case. It is rejected
    // here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is applied, so the layout's root may be any View type.
    return new FtueBottomTrayEmptyTeamBinding(rootView);
  }
}
