/*
 * Holds typed references to the six required children of the make_picks_manager_mode_item layout,
 * so callers reach them without repeated lookups. The short inflate delegates to the
 * three-argument one, which builds the view tree and hands it to bind. bind resolves each child by
 * id and either returns a binding with every field set or throws a NullPointerException. The
 * constructor is private and only bind calls it, so a binding can only exist once all of its views
 * were found.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cysario.sclib.R;

public final class MakePicksManagerModeItemBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts it to ConstraintLayout and getRoot returns it to callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group dropdownGroup;

  @NonNull
  public final ImageView dropdownIcon;

  @NonNull
  public final View managerModeDropdown;

  @NonNull
  public final TextView managerModePlayerName;

  @NonNull
  public final SwitchMaterial managerModeSwitch;

  @NonNull
  public final TextView switchLabel;

  private MakePicksManagerModeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group dropdownGroup, @NonNull ImageView dropdownIcon,
      @NonNull View managerModeDropdown, @NonNull TextView managerModePlayerName,
      @NonNull SwitchMaterial managerModeSwitch, @NonNull TextView switchLabel) {
    this.rootView = rootView;
    this.dropdownGroup = dropdownGroup;
    this.dropdownIcon = dropdownIcon;
    this.managerModeDropdown = managerModeDropdown;
    this.managerModePlayerName = managerModePlayerName;
    this.managerModeSwitch = managerModeSwitch;
    this.switchLabel = switchLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakePicksManagerModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is left detached, and the inflater builds no parent-based layout
    // params for its root, so the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakePicksManagerModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater create layout params that suit
    // parent without adding the view. Attaching is handled by the check below, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.make_picks_manager_mode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakePicksManagerModeItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // The only normal exit from this block is the return, so reaching the code after it always
    // means a lookup failed. At that point id holds the id of the lookup that returned null.
    missingId: {
      id = R.id.dropdown_group;
      Group dropdownGroup = ViewBindings.findChildViewById(rootView, id);
      if (dropdownGroup == null) {
        break missingId;
      }

      id = R.id.dropdown_icon;
      ImageView dropdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropdownIcon == null) {
        break missingId;
      }

      id = R.id.manager_mode_dropdown;
      // Example: if dropdown_group and dropdown_icon are found but this lookup returns null, id is
      // still R.id.manager_mode_dropdown after the break. The exception then names
      // manager_mode_dropdown, and the three later lookups never run.
      View managerModeDropdown = ViewBindings.findChildViewById(rootView, id);
      if (managerModeDropdown == null) {
        break missingId;
      }

      id = R.id.manager_mode_player_name;
      TextView managerModePlayerName = ViewBindings.findChildViewById(rootView, id);
      if (managerModePlayerName == null) {
        break missingId;
      }

      id = R.id.manager_mode_switch;
      SwitchMaterial managerModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (managerModeSwitch == null) {
        break missingId;
      }

      id = R.id.switch_label;
      TextView switchLabel = ViewBindings.findChildViewById(rootView, id);
      if (switchLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new MakePicksManagerModeItemBinding((ConstraintLayout) rootView, dropdownGroup,
          dropdownIcon, managerModeDropdown, managerModePlayerName, managerModeSwitch, switchLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
