/*
 * Wraps the gametracker_lineup_not_available layout, whose root is a lone TextView. The public
 * field gametrackerMlbLineupHeader and getRoot refer to that same view. Both inflate overloads end
 * in bind, which only null-checks and casts the root.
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

public final class GametrackerLineupNotAvailableBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView gametrackerMlbLineupHeader;

  private GametrackerLineupNotAvailableBinding(@NonNull TextView rootView,
      @NonNull TextView gametrackerMlbLineupHeader) {
    this.rootView = rootView;
    this.gametrackerMlbLineupHeader = gametrackerMlbLineupHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GametrackerLineupNotAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so root layout_ attributes are not applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GametrackerLineupNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gametracker_lineup_not_available, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GametrackerLineupNotAvailableBinding bind(@NonNull View rootView) {
    // The annotation gives no run-time guarantee, so a null argument fails here with the parameter
    // name rather than yielding a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root view that is not a TextView throws ClassCastException here.
    TextView gametrackerMlbLineupHeader = (TextView) rootView;

    return new GametrackerLineupNotAvailableBinding((TextView) rootView,
        gametrackerMlbLineupHeader);
  }
}
