package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

/**
 * Binding for a layout whose root is the description TextView itself.
 */
public final class HideshowDescriptionBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView description;

  private HideshowDescriptionBinding(final TextView rootView, final TextView description) {
    this.rootView = rootView;
    this.description = description;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource without attaching it to a parent.
   */
  public static HideshowDescriptionBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
   */
  public static HideshowDescriptionBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Attach is false so the inflater returns this TextView rather than the parent. The parent
    // still supplies layout params.
    final View root = inflater.inflate(R.layout.hideshow_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link HideshowDescriptionBinding}. Throws {@link NullPointerException} if {@code rootView} is null.
   */
  public static HideshowDescriptionBinding bind(final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // description aliases the root. A root that is not a TextView throws ClassCastException here.
    final TextView description = (TextView) rootView;
    return new HideshowDescriptionBinding((TextView) rootView, description);
  }
}
