/*
 * Wraps an inflated row layout that holds a drag handle, a league icon and a name label, and gives
 * typed, non-null access to those three views. Both inflate overloads end in bind, which finds
 * each child by id. The constructor is private, so bind is the only way to get an instance.
 * Callers either inflate a fresh view or bind one they already hold. The binding keeps only view
 * references and has no other state.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class LayoutSportsPreferencesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView homeScoresSportsPreferencesDragHandle;

  @NonNull
  public final ImageView homeScoresSportsPreferencesLeagueIcon;

  @NonNull
  public final TextView homeScoresSportsPreferencesName;

  private LayoutSportsPreferencesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView homeScoresSportsPreferencesDragHandle,
      @NonNull ImageView homeScoresSportsPreferencesLeagueIcon,
      @NonNull TextView homeScoresSportsPreferencesName) {
    this.rootView = rootView;
    this.homeScoresSportsPreferencesDragHandle = homeScoresSportsPreferencesDragHandle;
    this.homeScoresSportsPreferencesLeagueIcon = homeScoresSportsPreferencesLeagueIcon;
    this.homeScoresSportsPreferencesName = homeScoresSportsPreferencesName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSportsPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_* attributes have no parent type to be resolved
    // against, and the root stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSportsPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params match that parent type.
    // Attaching is never done here: it is left to the addView below, so both paths return the same
    // detached-then-maybe-added root.
    View root = inflater.inflate(R.layout.layout_sports_preferences, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true, because parent is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSportsPreferencesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id that failed.
    // For example, if the league icon is absent, id holds
    // home_scores_sports_preferences_league_icon when control reaches the throw.
    missingId: {
      id = com.handmark.sportcaster.R.id.home_scores_sports_preferences_drag_handle;
      ImageView homeScoresSportsPreferencesDragHandle = rootView.findViewById(id);
      if (homeScoresSportsPreferencesDragHandle == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.home_scores_sports_preferences_league_icon;
      ImageView homeScoresSportsPreferencesLeagueIcon = rootView.findViewById(id);
      if (homeScoresSportsPreferencesLeagueIcon == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.home_scores_sports_preferences_name;
      TextView homeScoresSportsPreferencesName = rootView.findViewById(id);
      if (homeScoresSportsPreferencesName == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view. The cast throws ClassCastException if
      // the bound root is not a RelativeLayout.
      return new LayoutSportsPreferencesBinding((RelativeLayout) rootView,
          homeScoresSportsPreferencesDragHandle, homeScoresSportsPreferencesLeagueIcon,
          homeScoresSportsPreferencesName);
    }
    // The numeric id is turned into its resource name so the message names the view, not a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
