/*
 * Wraps the views of the pickem_edit_pool_settings_open_invites layout. inflate turns the layout
 * into a view tree and hands its root to bind, which looks up the checkbox and the frame by id and
 * stores them with the root in a new binding. bind can also be called on a tree inflated
 * elsewhere. It either returns a binding whose three references are all non-null or throws, naming
 * the first id it could not find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.pickem_edit_pool_settings_open_invites, whose root must be a LinearLayout.
 */
public final class PickemEditPoolSettingsOpenInvitesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id among the root's descendants. The lookup's generic result is cast to CheckBox when
   * it is assigned, so a view with this id but another class throws ClassCastException inside
   * bind.
   */
  @NonNull
  public final CheckBox picksEditSettingsOpenInvitesSwitch;

  @NonNull
  public final FrameLayout picksEditSettingsOpenInvitesArea;

  private PickemEditPoolSettingsOpenInvitesBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox picksEditSettingsOpenInvitesSwitch,
      @NonNull FrameLayout picksEditSettingsOpenInvitesArea) {
    this.rootView = rootView;
    this.picksEditSettingsOpenInvitesSwitch = picksEditSettingsOpenInvitesSwitch;
    this.picksEditSettingsOpenInvitesArea = picksEditSettingsOpenInvitesArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemEditPoolSettingsOpenInvitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemEditPoolSettingsOpenInvitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while false
    // leaves attaching to the explicit step below. With a null parent those params are not created
    // at all.
    View root = inflater.inflate(R.layout.pickem_edit_pool_settings_open_invites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemEditPoolSettingsOpenInvitesBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.picks_edit_settings_open_invites_switch;
      CheckBox picksEditSettingsOpenInvitesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (picksEditSettingsOpenInvitesSwitch == null) {
        break missingId;
      }

      id = R.id.picks_edit_settings_open_invites_area;
      FrameLayout picksEditSettingsOpenInvitesArea = ViewBindings.findChildViewById(rootView, id);
      if (picksEditSettingsOpenInvitesArea == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PickemEditPoolSettingsOpenInvitesBinding((LinearLayout) rootView,
          picksEditSettingsOpenInvitesSwitch, picksEditSettingsOpenInvitesArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
