package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binds a pool row with a name and an action image. Both are required children of a LinearLayout
 * root.
 */
public final class HideshowPoolBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView action;

  public final TextView poolName;

  private HideshowPoolBinding(final LinearLayout rootView, final ImageView action,
      final TextView poolName) {
    this.rootView = rootView;
    this.action = action;
    this.poolName = poolName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource without attaching it to a parent.
   */
  public static HideshowPoolBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
   */
  public static HideshowPoolBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Attach stays false because the inflater would otherwise return the parent, and bind would
    // look for children in the wrong view.
    final View root = inflater.inflate(R.layout.hideshow_pool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link HideshowPoolBinding}. Throws {@link NullPointerException} if a required child view is missing.
   */
  public static HideshowPoolBinding bind(final View rootView) {
    // Holds the id of the current lookup. If action is missing, pool_name is never looked up and
    // action is the one reported.
    int id;
    missingId: {
      id = R.id.action;
      final ImageView action = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (action != null) {
        id = R.id.pool_name;
        final TextView poolName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (poolName != null) {
          // The root must be a LinearLayout. This cast is only reached after both children are
          // found.
          return new HideshowPoolBinding((LinearLayout) rootView, action, poolName);
        }
      }
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
