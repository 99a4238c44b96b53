package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

/**
 * Binding whose only named view is the root LinearLayout.
 */
public final class GolfPlayoffParCellBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout parInfoLayout;

  private GolfPlayoffParCellBinding(final LinearLayout rootView,
      final LinearLayout parInfoLayout) {
    this.rootView = rootView;
    this.parInfoLayout = parInfoLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource without attaching it to a
   * parent.
   */
  public static GolfPlayoffParCellBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws {@link
   * NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
   */
  public static GolfPlayoffParCellBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Attach stays false so the inflater returns the new view rather than the parent. The parent,
    // when given, still provides layout params.
    final View root = inflater.inflate(R.layout.golf_playoff_par_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link GolfPlayoffParCellBinding}. Throws
   * {@link NullPointerException} if {@code rootView} is null.
   */
  public static GolfPlayoffParCellBinding bind(final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // parInfoLayout aliases the root, so it and getRoot() return the same view. The cast throws
    // ClassCastException if the root is not a LinearLayout.
    final LinearLayout parInfoLayout = (LinearLayout) rootView;
    return new GolfPlayoffParCellBinding((LinearLayout) rootView, parInfoLayout);
  }
}
