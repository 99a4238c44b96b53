/*
 * Binds the team list item layout, in which the logo and name views are required while the
 * favorite icon and subname may be absent, leaving their fields null. Both inflate paths end in
 * bind, which fails only when a required view is missing.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ListItemTeamBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null when the bound layout has no favorite_team_icon, so callers must check before using it.
   */
  @Nullable
  public final ImageView favoriteTeamIcon;

  @NonNull
  public final ImageView teamLogo;

  @NonNull
  public final TextView teamName;

  /**
   * Null when the bound layout has no team_subname.
   */
  @Nullable
  public final TextView teamSubname;

  private ListItemTeamBinding(@NonNull View rootView, @Nullable ImageView favoriteTeamIcon,
      @NonNull ImageView teamLogo, @NonNull TextView teamName, @Nullable TextView teamSubname) {
    this.rootView = rootView;
    this.favoriteTeamIcon = favoriteTeamIcon;
    this.teamLogo = teamLogo;
    this.teamName = teamName;
    this.teamSubname = teamSubname;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTeamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional: not present in every layout variant
      ImageView favoriteTeamIcon = ViewBindings.findChildViewById(rootView, R.id.favorite_team_icon);

      // The optional lookups never set id, so only team_logo or team_name can appear in the
      // missing-view message.
      id = R.id.team_logo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      // Optional: not present in every layout variant
      TextView teamSubname = ViewBindings.findChildViewById(rootView, R.id.team_subname);

      // The optional views are passed through even when null; the two required ones are non-null
      // here.
      return new ListItemTeamBinding(rootView, favoriteTeamIcon, teamLogo, teamName, teamSubname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
