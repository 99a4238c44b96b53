/*
 * Binds R.layout.team_stats_category_view, whose root is a single TextView with no child lookups.
 * The inflate overloads inflate the layout without attaching it, optionally add it to parent, then
 * call bind.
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

public final class TeamStatsCategoryViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView teamStatsCategoryHeaderName;

  private TeamStatsCategoryViewBinding(@NonNull TextView rootView,
      @NonNull TextView teamStatsCategoryHeaderName) {
    this.rootView = rootView;
    this.teamStatsCategoryHeaderName = teamStatsCategoryHeaderName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamStatsCategoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamStatsCategoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.team_stats_category_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamStatsCategoryViewBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would produce a binding
    // holding null instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The header-name field is the root itself, not a child found by ID.
    // teamStatsCategoryHeaderName and getRoot() return the same TextView object, so text set
    // through either changes the one view.
    TextView teamStatsCategoryHeaderName = (TextView) rootView;

    return new TeamStatsCategoryViewBinding((TextView) rootView, teamStatsCategoryHeaderName);
  }
}
