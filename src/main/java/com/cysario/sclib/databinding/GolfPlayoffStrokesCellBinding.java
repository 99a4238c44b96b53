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
public final class GolfPlayoffStrokesCellBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout strokeInfoLayout;

  private GolfPlayoffStrokesCellBinding(final LinearLayout rootView,
      final LinearLayout strokeInfoLayout) {
    this.rootView = rootView;
    this.strokeInfoLayout = strokeInfoLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource without attaching it to a parent.
   */
  public static GolfPlayoffStrokesCellBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
   */
  public static GolfPlayoffStrokesCellBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passing attach true here would make the inflater return the parent, and bind would then cast
    // the wrong view. Attaching is therefore done separately.
    final View root = inflater.inflate(R.layout.golf_playoff_strokes_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link GolfPlayoffStrokesCellBinding}. Throws {@link NullPointerException} if {@code rootView} is
   * null.
   */
  public static GolfPlayoffStrokesCellBinding bind(final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // strokeInfoLayout is the root itself, not a child. A root of another type throws
    // ClassCastException.
    final LinearLayout strokeInfoLayout = (LinearLayout) rootView;
    return new GolfPlayoffStrokesCellBinding((LinearLayout) rootView, strokeInfoLayout);
  }
}
