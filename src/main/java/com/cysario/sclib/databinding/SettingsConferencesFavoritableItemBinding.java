/*
 * Binds a LinearLayout row made of a name label and an image, looking up each child by id and
 * throwing an exception that names the first one missing. Both child ids come from a different R
 * class than the layout resource. inflate delegates to bind, so both entry points apply the same
 * checks.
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

public final class SettingsConferencesFavoritableItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingsFavoritableConferenceItemName;

  @NonNull
  public final ImageView settingsFavoritedConferenceItem;

  private SettingsConferencesFavoritableItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingsFavoritableConferenceItemName,
      @NonNull ImageView settingsFavoritedConferenceItem) {
    this.rootView = rootView;
    this.settingsFavoritableConferenceItemName = settingsFavoritableConferenceItemName;
    this.settingsFavoritedConferenceItem = settingsFavoritedConferenceItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsConferencesFavoritableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsConferencesFavoritableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only shapes layout params. addView follows when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_conferences_favoritable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsConferencesFavoritableItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order with the name label checked first, so if both children are
      // absent the message names this id.
      id = com.handmark.sportcaster.R.id.settings_favoritable_conference_item_name;
      TextView settingsFavoritableConferenceItemName = rootView.findViewById(id);
      if (settingsFavoritableConferenceItemName == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.settings_favorited_conference_item;
      ImageView settingsFavoritedConferenceItem = rootView.findViewById(id);
      if (settingsFavoritedConferenceItem == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root cast requires a LinearLayout.
      return new SettingsConferencesFavoritableItemBinding((LinearLayout) rootView,
          settingsFavoritableConferenceItemName, settingsFavoritedConferenceItem);
    }
    // id still holds the value from the failed lookup, which is converted here to its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
