/*
 * Binds one inflated settings row layout to typed final fields: a ConstraintLayout root holding a
 * title, a subtitle, a switch and a foreground view. Both inflate overloads end in bind. bind
 * looks up each child by resource id in a fixed order. It either builds the binding or throws,
 * naming the first id it could not find. The root can be reached both through getRoot and through
 * a public field.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cysario.sclib.R;

/**
 * The constructor is private, so instances come only from bind, and every public field holds a
 * view that bind actually found.
 */
public final class PickemPoolSettingsContinueIfAllLosesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind fills it by casting the root itself, not by looking
   * it up among the children.
   */
  @NonNull
  public final ConstraintLayout pickemPoolSettingsContinueIfAllLoses;

  @NonNull
  public final TextView pickemPoolSettingsContinueIfAllLosesSubtitle;

  @NonNull
  public final SwitchMaterial pickemPoolSettingsContinueIfAllLosesSwitch;

  @NonNull
  public final TextView pickemPoolSettingsContinueIfAllLosesTitle;

  @NonNull
  public final View pickemPoolSettingsRestartContinueIfAllLosesForeground;

  private PickemPoolSettingsContinueIfAllLosesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout pickemPoolSettingsContinueIfAllLoses,
      @NonNull TextView pickemPoolSettingsContinueIfAllLosesSubtitle,
      @NonNull SwitchMaterial pickemPoolSettingsContinueIfAllLosesSwitch,
      @NonNull TextView pickemPoolSettingsContinueIfAllLosesTitle,
      @NonNull View pickemPoolSettingsRestartContinueIfAllLosesForeground) {
    this.rootView = rootView;
    this.pickemPoolSettingsContinueIfAllLoses = pickemPoolSettingsContinueIfAllLoses;
    this.pickemPoolSettingsContinueIfAllLosesSubtitle = pickemPoolSettingsContinueIfAllLosesSubtitle;
    this.pickemPoolSettingsContinueIfAllLosesSwitch = pickemPoolSettingsContinueIfAllLosesSwitch;
    this.pickemPoolSettingsContinueIfAllLosesTitle = pickemPoolSettingsContinueIfAllLosesTitle;
    this.pickemPoolSettingsRestartContinueIfAllLosesForeground = pickemPoolSettingsRestartContinueIfAllLosesForeground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemPoolSettingsContinueIfAllLosesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolSettingsContinueIfAllLosesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent, and bind always receives that root. A parent, when given, still supplies layout
    // params.
    View root = inflater.inflate(R.layout.pickem_pool_settings_continue_if_all_loses, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolSettingsContinueIfAllLosesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block to the throw after it; the only normal way out of
    // the block is the return inside it.
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child lookup.
      ConstraintLayout pickemPoolSettingsContinueIfAllLoses = (ConstraintLayout) rootView;

      id = R.id.pickem_pool_settings_continue_if_all_loses_subtitle;
      // findChildViewById searches the children below rootView, not rootView itself, so these ids
      // must sit on descendants.
      TextView pickemPoolSettingsContinueIfAllLosesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsContinueIfAllLosesSubtitle == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_continue_if_all_loses_switch;
      SwitchMaterial pickemPoolSettingsContinueIfAllLosesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsContinueIfAllLosesSwitch == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_continue_if_all_loses_title;
      TextView pickemPoolSettingsContinueIfAllLosesTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsContinueIfAllLosesTitle == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_restart_continue_if_all_loses_foreground;
      View pickemPoolSettingsRestartContinueIfAllLosesForeground = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsRestartContinueIfAllLosesForeground == null) {
        break missingId;
      }

      return new PickemPoolSettingsContinueIfAllLosesBinding((ConstraintLayout) rootView,
          pickemPoolSettingsContinueIfAllLoses, pickemPoolSettingsContinueIfAllLosesSubtitle,
          pickemPoolSettingsContinueIfAllLosesSwitch, pickemPoolSettingsContinueIfAllLosesTitle,
          pickemPoolSettingsRestartContinueIfAllLosesForeground);
    }
    // id still holds the lookup that failed. For example, if the subtitle and switch are found but
    // the title is not, id is the title's id, and its package:type/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
