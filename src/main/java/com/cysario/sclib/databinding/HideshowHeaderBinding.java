package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

/**
 * Binding for a layout whose root is the title TextView.
 */
public final class HideshowHeaderBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView title;

  private HideshowHeaderBinding(final TextView rootView, final TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource without attaching it to a parent.
   */
  public static HideshowHeaderBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
   */
  public static HideshowHeaderBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Attach stays false so root is the inflated TextView, not the parent, when it reaches bind.
    final View root = inflater.inflate(R.layout.hideshow_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link HideshowHeaderBinding}. Throws {@link NullPointerException} if {@code rootView} is null.
   */
  public static HideshowHeaderBinding bind(final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // title is the same object as the root. A non-TextView root throws ClassCastException.
    final TextView title = (TextView) rootView;
    return new HideshowHeaderBinding((TextView) rootView, title);
  }
}
