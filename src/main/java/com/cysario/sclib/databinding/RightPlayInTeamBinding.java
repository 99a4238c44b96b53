/*
 * Inflates or binds the right_play_in_team layout, a LinearLayout holding an icon and a text view,
 * and exposes them as typed fields. inflate builds the view tree and hands it to bind. bind casts
 * the root and looks up both children by ID in turn, so a returned binding always holds non-null
 * views.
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

/**
 * Holds the view that make up the play in team for the right side, which consists of an LinearLayout that holds an
 * ImageView and a Textview.
 */
public final class RightPlayInTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rightPlayInTeam;

  @NonNull
  public final ImageView rightPlayInTeamIcon;

  @NonNull
  public final TextView rightTeamPlayInText;

  private RightPlayInTeamBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rightPlayInTeam, @NonNull ImageView rightPlayInTeamIcon,
      @NonNull TextView rightTeamPlayInText) {
    this.rootView = rootView;
    this.rightPlayInTeam = rightPlayInTeam;
    this.rightPlayInTeamIcon = rightPlayInTeamIcon;
    this.rightTeamPlayInText = rightTeamPlayInText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RightPlayInTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RightPlayInTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching layout params without attaching it. The
    // addView below does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.right_play_in_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RightPlayInTeamBinding bind(@NonNull View rootView) {
    // rightPlayInTeam is the root cast, so it and getRoot() are the same LinearLayout.
    LinearLayout rightPlayInTeam = (LinearLayout) rootView;

    int id = R.id.right_play_in_team_icon;
    ImageView rightPlayInTeamIcon = ViewBindings.findChildViewById(rootView, id);
    // The icon is checked first. If it is missing, the text view is never looked up and the
    // exception names the icon's ID.
    if (rightPlayInTeamIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The same id variable is reused, so each exception reports the ID of the view that was
    // actually missing.
    id = R.id.right_team_play_in_text;
    TextView rightTeamPlayInText = ViewBindings.findChildViewById(rootView, id);
    if (rightTeamPlayInText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new RightPlayInTeamBinding((LinearLayout) rootView, rightPlayInTeam, rightPlayInTeamIcon, rightTeamPlayInText);
  }
}
