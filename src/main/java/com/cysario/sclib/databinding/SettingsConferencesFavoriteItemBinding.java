/*
 * Wraps a LinearLayout row holding a handle image, a name label and a remove image, each fetched
 * by id in bind and checked before the binding is built. A lookup that returns null jumps to a
 * shared throw naming that id, so one missing view stops the whole bind. All three ids come from a
 * different R class than the layout resource. inflate forwards to bind, so callers can either
 * inflate fresh rows or bind views that already exist.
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

import com.cysario.sclib.R;

public final class SettingsConferencesFavoriteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView settingsFavoriteConferenceHandle;

  @NonNull
  public final TextView settingsFavoriteConferenceItemName;

  @NonNull
  public final ImageView settingsFavoriteConferenceItemRemove;

  private SettingsConferencesFavoriteItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView settingsFavoriteConferenceHandle,
      @NonNull TextView settingsFavoriteConferenceItemName,
      @NonNull ImageView settingsFavoriteConferenceItemRemove) {
    this.rootView = rootView;
    this.settingsFavoriteConferenceHandle = settingsFavoriteConferenceHandle;
    this.settingsFavoriteConferenceItemName = settingsFavoriteConferenceItemName;
    this.settingsFavoriteConferenceItemRemove = settingsFavoriteConferenceItemRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsConferencesFavoriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsConferencesFavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent but not attached, then attached by addView when requested. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.settings_conferences_favorite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsConferencesFavoriteItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The three lookups run in sequence, and each assigns id before findViewById, so the throw
    // after the block reports whichever lookup failed first. For example, a row missing only the
    // remove image passes the first two checks and reports the remove id.
    missingId: {
      id = com.handmark.sportcaster.R.id.settings_favorite_conference_handle;
      ImageView settingsFavoriteConferenceHandle = rootView.findViewById(id);
      if (settingsFavoriteConferenceHandle == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.settings_favorite_conference_item_name;
      TextView settingsFavoriteConferenceItemName = rootView.findViewById(id);
      if (settingsFavoriteConferenceItemName == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.settings_favorite_conference_item_remove;
      ImageView settingsFavoriteConferenceItemRemove = rootView.findViewById(id);
      if (settingsFavoriteConferenceItemRemove == null) {
        break missingId;
      }

      // Built only after all three children are found, so every public field is non-null.
      return new SettingsConferencesFavoriteItemBinding((LinearLayout) rootView,
          settingsFavoriteConferenceHandle, settingsFavoriteConferenceItemName,
          settingsFavoriteConferenceItemRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
