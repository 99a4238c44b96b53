/*
 * Gives typed access to the golf_playoff_header_cell layout, whose root is itself a TextView. bind
 * only checks and casts the root, then exposes it both through getRoot and as golfPlayoffHeader.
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

/**
 * A view binding class for the layout golf_playoff_header_cell.xml
 */
public final class GolfPlayoffHeaderCellBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView golfPlayoffHeader;

  private GolfPlayoffHeaderCellBinding(@NonNull TextView rootView,
      @NonNull TextView golfPlayoffHeader) {
    this.rootView = rootView;
    this.golfPlayoffHeader = golfPlayoffHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GolfPlayoffHeaderCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, which leaves placement of the returned TextView
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GolfPlayoffHeaderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.golf_playoff_header_cell, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return GolfPlayoffHeaderCellBinding.bind(root);
  }

  @NonNull
  public static GolfPlayoffHeaderCellBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    TextView golfPlayoffHeader = (TextView) rootView;

    return new GolfPlayoffHeaderCellBinding((TextView) rootView, golfPlayoffHeader);
  }
}
