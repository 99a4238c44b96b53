/*
 * Binds the redzone_league_separator_cell layout, whose LinearLayout root holds one required
 * league logo image. inflate creates the layout and passes its root to bind, which finds the logo
 * by id and fails at once if it is absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class RedzoneLeagueSeparatorCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leagueLogo;

  private RedzoneLeagueSeparatorCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leagueLogo) {
    this.rootView = rootView;
    this.leagueLogo = leagueLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedzoneLeagueSeparatorCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedzoneLeagueSeparatorCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent, when given, only lends layout params; addView attaches
    // separately so bind still gets the inflated root.
    View root = inflater.inflate(R.layout.redzone_league_separator_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedzoneLeagueSeparatorCellBinding bind(@NonNull View rootView) {
    // With a single required child no labelled block is needed: a missing logo throws right away,
    // before the root is cast to LinearLayout.
    ImageView leagueLogo = ViewBindings.findChildViewById(rootView, R.id.league_logo);
    if (leagueLogo == null) {
      String missingId = rootView.getResources().getResourceName(R.id.league_logo);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RedzoneLeagueSeparatorCellBinding((LinearLayout) rootView, leagueLogo);
  }
}
