package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

/**
 * Binding for a layout whose root is a single TextView. It exposes no child fields, so the text is
 * reached through getRoot().
 */
public final class GolfPlayoffHeaderValueBinding implements ViewBinding {
  private final TextView rootView;

  private GolfPlayoffHeaderValueBinding(final TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource without attaching it to a parent.
   */
  public static GolfPlayoffHeaderValueBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
   */
  public static GolfPlayoffHeaderValueBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The inflater is always called with attach false, because with attach true it returns the
    // parent instead of the new view. Attaching afterwards with addView keeps root as the inflated
    // view that bind expects.
    final View root = inflater.inflate(R.layout.golf_playoff_header_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link GolfPlayoffHeaderValueBinding}. Throws {@link NullPointerException} if {@code rootView} is
   * null.
   */
  public static GolfPlayoffHeaderValueBinding bind(final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView fails here with ClassCastException.
    return new GolfPlayoffHeaderValueBinding((TextView) rootView);
  }
}
