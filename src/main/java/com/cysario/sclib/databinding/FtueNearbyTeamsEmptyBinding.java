/*
 * Binds a layout whose root is a lone TextView with no child views to look up, so the binding
 * holds only the root. inflate builds the view from the layout and delegates to bind, which
 * rejects null and casts the root.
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

public final class FtueNearbyTeamsEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FtueNearbyTeamsEmptyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FtueNearbyTeamsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtueNearbyTeamsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params and addView below
    // decides whether the view joins it.
    View root = inflater.inflate(R.layout.ftue_nearby_teams_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtueNearbyTeamsEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a TextView; any other view type makes this cast throw
    // ClassCastException.
    return new FtueNearbyTeamsEmptyBinding((TextView) rootView);
  }
}
