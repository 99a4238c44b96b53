/*
 * Wraps an inflated LinearLayout option row with a title and a subtitle TextView. Every path runs
 * the same way: the layout is inflated, optionally added to a parent, and then bind looks up both
 * labels and throws if either is absent. The root doubles as the pickemPoolUserSettingsOptionItem
 * field, so that field and getRoot return the same view.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PickemPoolUserSettingsOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout pickemPoolUserSettingsOptionItem;

  @NonNull
  public final TextView pickemPoolUserSettingsOptionSubtitle;

  @NonNull
  public final TextView pickemPoolUserSettingsOptionTitle;

  private PickemPoolUserSettingsOptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pickemPoolUserSettingsOptionItem,
      @NonNull TextView pickemPoolUserSettingsOptionSubtitle,
      @NonNull TextView pickemPoolUserSettingsOptionTitle) {
    this.rootView = rootView;
    this.pickemPoolUserSettingsOptionItem = pickemPoolUserSettingsOptionItem;
    this.pickemPoolUserSettingsOptionSubtitle = pickemPoolUserSettingsOptionSubtitle;
    this.pickemPoolUserSettingsOptionTitle = pickemPoolUserSettingsOptionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemPoolUserSettingsOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is inflated standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolUserSettingsOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.pickem_pool_user_settings_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolUserSettingsOptionItemBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Cast rather than looked up, because findChildViewById searches only below the root. A root
      // that is not a LinearLayout fails here with a ClassCastException.
      LinearLayout pickemPoolUserSettingsOptionItem = (LinearLayout) rootView;

      // The subtitle is checked before the title, so when both are missing the exception names the
      // subtitle ID.
      id = R.id.pickem_pool_user_settings_option_subtitle;
      TextView pickemPoolUserSettingsOptionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolUserSettingsOptionSubtitle == null) {
        break missingId;
      }

      id = R.id.pickem_pool_user_settings_option_title;
      TextView pickemPoolUserSettingsOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolUserSettingsOptionTitle == null) {
        break missingId;
      }

      return new PickemPoolUserSettingsOptionItemBinding((LinearLayout) rootView,
          pickemPoolUserSettingsOptionItem, pickemPoolUserSettingsOptionSubtitle,
          pickemPoolUserSettingsOptionTitle);
    }
    // Only a break reaches here, with id naming the missing view. getResourceName gives its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
