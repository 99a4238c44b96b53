/*
 * Binds a RelativeLayout row built from a checkbox, two images, two text views and two
 * LinearLayout containers. Each is resolved by id, and a missing view fails with its resource
 * name. The root also serves as the settingsLeagueItemCb field. The checkbox id comes from a
 * different R class than the other ids and the layout, and both inflate overloads lead to bind.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class SettingsLeagueItemCbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout iconGroup;

  @NonNull
  public final ImageView leagueIcon;

  /**
   * Same object as rootView, taken from the root cast in bind rather than from an id lookup.
   */
  @NonNull
  public final RelativeLayout settingsLeagueItemCb;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout textContainer;

  private SettingsLeagueItemCbBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ImageView icon, @NonNull LinearLayout iconGroup,
      @NonNull ImageView leagueIcon, @NonNull RelativeLayout settingsLeagueItemCb,
      @NonNull TextView subtext, @NonNull TextView text, @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.icon = icon;
    this.iconGroup = iconGroup;
    this.leagueIcon = leagueIcon;
    this.settingsLeagueItemCb = settingsLeagueItemCb;
    this.subtext = subtext;
    this.text = text;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLeagueItemCbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLeagueItemCbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the parent only supplies layout params. addView attaches
    // below when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.settings_league_item_cb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLeagueItemCbBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups go in field order and stop at the first null. The throw after the block names
      // whichever id was assigned last.
      id = tv.belsario.R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_group;
      LinearLayout iconGroup = rootView.findViewById(id);
      if (iconGroup == null) {
        break missingId;
      }

      id = R.id.league_icon;
      ImageView leagueIcon = rootView.findViewById(id);
      if (leagueIcon == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps the league icon value, but nothing can break before id
      // is reassigned. A root that is not a RelativeLayout throws ClassCastException at this cast,
      // before subtext is checked.
      RelativeLayout settingsLeagueItemCb = (RelativeLayout) rootView;

      id = R.id.subtext;
      TextView subtext = rootView.findViewById(id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = rootView.findViewById(id);
      if (textContainer == null) {
        break missingId;
      }

      // All seven lookups passed, so every field handed to the constructor is non-null.
      return new SettingsLeagueItemCbBinding((RelativeLayout) rootView, checkbox, icon, iconGroup,
          leagueIcon, settingsLeagueItemCb, subtext, text, textContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
