/*
 * Binds the left_play_in_team layout, whose LinearLayout root holds an icon ImageView and a
 * TextView. Inflation delegates to bind, which takes the root as one field and looks up the two
 * children by id. It throws with the first missing id's name if either child is absent.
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

public final class LeftPlayInTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView: the layout's root, not a child found by id.
   */
  @NonNull
  public final LinearLayout leftPlayInTeam;

  @NonNull
  public final ImageView leftPlayInTeamIcon;

  @NonNull
  public final TextView leftTeamPlayInText;

  private LeftPlayInTeamBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout leftPlayInTeam, @NonNull ImageView leftPlayInTeamIcon,
      @NonNull TextView leftTeamPlayInText) {
    this.rootView = rootView;
    this.leftPlayInTeam = leftPlayInTeam;
    this.leftPlayInTeamIcon = leftPlayInTeamIcon;
    this.leftTeamPlayInText = leftTeamPlayInText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftPlayInTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftPlayInTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the root returned here is the layout's own LinearLayout; addView
    // attaches it only when requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.left_play_in_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftPlayInTeamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taking the root needs no lookup, so it can never trigger the missing-id path. A root that
      // is not a LinearLayout throws ClassCastException here, before id is assigned.
      LinearLayout leftPlayInTeam = (LinearLayout) rootView;
      id = R.id.left_play_in_team_icon;
      ImageView leftPlayInTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftPlayInTeamIcon == null) {
        break missingId;
      }

      id = R.id.left_team_play_in_text;
      TextView leftTeamPlayInText = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamPlayInText == null) {
        break missingId;
      }

      return new LeftPlayInTeamBinding((LinearLayout) rootView, leftPlayInTeam, leftPlayInTeamIcon,
          leftTeamPlayInText);
    }
    // id still holds the lookup that failed. If the icon is found but the text is not, the message
    // names left_team_play_in_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
