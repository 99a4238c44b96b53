/*
 * Wraps the scores_bottom_team_generic_logo layout and exposes its LinearLayout root plus three
 * required children: a FrameLayout, a TextView and an ImageView. inflate creates the root,
 * optionally adds it to a parent, and passes it to bind. bind finds each child by id in field
 * order and throws on the first one missing.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.scores_bottom_team_generic_logo, whose root must be a LinearLayout.
 */
public final class ScoresBottomTeamGenericLogoBinding implements ViewBinding {
  /**
   * Returned as LinearLayout by getRoot; the cast in bind enforces that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first, so a layout missing this container is reported by its id even if the other
   * two views are also absent.
   */
  @NonNull
  public final FrameLayout bottomTeamLogoDefaultContainer;

  @NonNull
  public final TextView bottomTeamLogoDefaultAbbrv;

  @NonNull
  public final ImageView bottomTeamLogoDefaultAbbrvBg;

  private ScoresBottomTeamGenericLogoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomTeamLogoDefaultContainer,
      @NonNull TextView bottomTeamLogoDefaultAbbrv,
      @NonNull ImageView bottomTeamLogoDefaultAbbrvBg) {
    this.rootView = rootView;
    this.bottomTeamLogoDefaultContainer = bottomTeamLogoDefaultContainer;
    this.bottomTeamLogoDefaultAbbrv = bottomTeamLogoDefaultAbbrv;
    this.bottomTeamLogoDefaultAbbrvBg = bottomTeamLogoDefaultAbbrvBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoresBottomTeamGenericLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoresBottomTeamGenericLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned root is the layout's own and not parent; parent only lends
    // LayoutParams here.
    View root = inflater.inflate(R.layout.scores_bottom_team_generic_logo, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoresBottomTeamGenericLogoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // The FrameLayout type is inferred for the lookup, so a view of another class under this id
      // throws ClassCastException.
      id = R.id.bottom_team_logo_default_container;
      FrameLayout bottomTeamLogoDefaultContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamLogoDefaultContainer == null) {
        break missingId;
      }

      id = R.id.bottom_team_logo_default_abbrv;
      TextView bottomTeamLogoDefaultAbbrv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamLogoDefaultAbbrv == null) {
        break missingId;
      }

      id = R.id.bottom_team_logo_default_abbrv_bg;
      ImageView bottomTeamLogoDefaultAbbrvBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomTeamLogoDefaultAbbrvBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ScoresBottomTeamGenericLogoBinding((LinearLayout) rootView,
          bottomTeamLogoDefaultContainer, bottomTeamLogoDefaultAbbrv, bottomTeamLogoDefaultAbbrvBg);
    }
    // Example: if only bottom_team_logo_default_abbrv_bg is missing, the first two lookups pass,
    // id ends at R.id.bottom_team_logo_default_abbrv_bg, and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
