/*
 * Wraps the gametracker_lineup_mlb_header layout, whose root is itself a TextView, so getRoot and
 * the single public field return the same object. Both inflate overloads end in bind, which
 * searches for no child views and only checks and casts the root.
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

public final class GametrackerLineupMlbHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView gametrackerMlbLineupHeader;

  private GametrackerLineupMlbHeaderBinding(@NonNull TextView rootView,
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
  public static GametrackerLineupMlbHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the view stays detached and its root layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GametrackerLineupMlbHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gametracker_lineup_mlb_header, parent, false);
    // parent must be non-null when this is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GametrackerLineupMlbHeaderBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so a null root is rejected here rather
    // than producing a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a TextView.
    TextView gametrackerMlbLineupHeader = (TextView) rootView;

    return new GametrackerLineupMlbHeaderBinding((TextView) rootView, gametrackerMlbLineupHeader);
  }
}
