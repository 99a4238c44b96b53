/*
 * Couples the inflated pickem_pool_settings_view_item layout with its info frame and its title and
 * value text views. Both inflate paths pass the new root to bind, which is also the entry point
 * for a root that was inflated elsewhere. bind checks the three children in order and builds the
 * binding only when all of them exist.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.pickem_pool_settings_view_item, whose root must be a LinearLayout.
 */
public final class PickemPoolSettingsViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, it is assigned once in the constructor and never changes, so
   * each binding stays tied to one inflated view tree.
   */
  @NonNull
  public final FrameLayout pickemPoolSettingsViewItemInfo;

  @NonNull
  public final TextView pickemPoolSettingsViewItemTitle;

  @NonNull
  public final TextView pickemPoolSettingsViewItemValue;

  private PickemPoolSettingsViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout pickemPoolSettingsViewItemInfo,
      @NonNull TextView pickemPoolSettingsViewItemTitle,
      @NonNull TextView pickemPoolSettingsViewItemValue) {
    this.rootView = rootView;
    this.pickemPoolSettingsViewItemInfo = pickemPoolSettingsViewItemInfo;
    this.pickemPoolSettingsViewItemTitle = pickemPoolSettingsViewItemTitle;
    this.pickemPoolSettingsViewItemValue = pickemPoolSettingsViewItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemPoolSettingsViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolSettingsViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than the parent, which is
    // the view bind expects; the parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.pickem_pool_settings_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolSettingsViewItemBinding bind(@NonNull View rootView) {
    // Declared outside the label so that its last value survives the break and reaches
    // getResourceName.
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.pickem_pool_settings_view_item_info;
      FrameLayout pickemPoolSettingsViewItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsViewItemInfo == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_view_item_title;
      // Reached only after the info frame was found. If the title is absent, id now names the
      // title, and the message reports it even when the value view is also absent.
      TextView pickemPoolSettingsViewItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsViewItemTitle == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_view_item_value;
      TextView pickemPoolSettingsViewItemValue = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsViewItemValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PickemPoolSettingsViewItemBinding((LinearLayout) rootView,
          pickemPoolSettingsViewItemInfo, pickemPoolSettingsViewItemTitle,
          pickemPoolSettingsViewItemValue);
    }
    // Runs only on the break path, because the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
