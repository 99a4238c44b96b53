/*
 * Gives typed access to the views of one settings_favorite_team_item row: three image views and a
 * text view under a LinearLayout. inflate creates a row, and bind checks and collects its four
 * children, throwing for the first one absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class SettingsFavoriteTeamItemBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's root element must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView settingsFavoriteTeamHandle;

  @NonNull
  public final TextView settingsFavoriteTeamItemName;

  @NonNull
  public final ImageView settingsFavoriteTeamItemRemove;

  @NonNull
  public final ImageView settingsFavoriteTeamLogo;

  private SettingsFavoriteTeamItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView settingsFavoriteTeamHandle,
      @NonNull TextView settingsFavoriteTeamItemName,
      @NonNull ImageView settingsFavoriteTeamItemRemove,
      @NonNull ImageView settingsFavoriteTeamLogo) {
    this.rootView = rootView;
    this.settingsFavoriteTeamHandle = settingsFavoriteTeamHandle;
    this.settingsFavoriteTeamItemName = settingsFavoriteTeamItemName;
    this.settingsFavoriteTeamItemRemove = settingsFavoriteTeamItemRemove;
    this.settingsFavoriteTeamLogo = settingsFavoriteTeamLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFavoriteTeamItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row. Without a parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFavoriteTeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the row's root rather than parent, which is
    // what bind needs. Attaching, if asked for, follows as a separate step.
    View root = inflater.inflate(R.layout.settings_favorite_team_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFavoriteTeamItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order handle, item name, item remove, logo. If the handle and logo are
    // both absent, the error names settings_favorite_team_handle.
    missingId: {
      id = R.id.settings_favorite_team_handle;
      ImageView settingsFavoriteTeamHandle = ViewBindings.findChildViewById(rootView, id);
      if (settingsFavoriteTeamHandle == null) {
        break missingId;
      }

      id = R.id.settings_favorite_team_item_name;
      TextView settingsFavoriteTeamItemName = ViewBindings.findChildViewById(rootView, id);
      if (settingsFavoriteTeamItemName == null) {
        break missingId;
      }

      id = R.id.settings_favorite_team_item_remove;
      ImageView settingsFavoriteTeamItemRemove = ViewBindings.findChildViewById(rootView, id);
      if (settingsFavoriteTeamItemRemove == null) {
        break missingId;
      }

      id = R.id.settings_favorite_team_logo;
      ImageView settingsFavoriteTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (settingsFavoriteTeamLogo == null) {
        break missingId;
      }

      // All four lookups returned views, so the binding is built with none of its fields null.
      return new SettingsFavoriteTeamItemBinding((LinearLayout) rootView,
          settingsFavoriteTeamHandle, settingsFavoriteTeamItemName,
          settingsFavoriteTeamItemRemove, settingsFavoriteTeamLogo);
    }
    // Reached only after a break, with id holding the ID whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
