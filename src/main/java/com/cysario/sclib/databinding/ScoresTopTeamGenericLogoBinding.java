/*
 * Binds a logo placeholder layout: a FrameLayout root holding an abbreviation TextView drawn over
 * an ImageView background. The inflate methods create the root and delegate to bind. Bind looks up
 * the two children by ID, then wraps them with the root, and throws a NullPointerException naming
 * the first ID it cannot find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ScoresTopTeamGenericLogoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView topTeamLogoDefaultAbbrv;

  @NonNull
  public final ImageView topTeamLogoDefaultAbbrvBg;

  /**
   * Holds the same FrameLayout as rootView, since bind passes the cast root to both constructor
   * parameters.
   */
  @NonNull
  public final FrameLayout topTeamLogoDefaultContainer;

  private ScoresTopTeamGenericLogoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView topTeamLogoDefaultAbbrv, @NonNull ImageView topTeamLogoDefaultAbbrvBg,
      @NonNull FrameLayout topTeamLogoDefaultContainer) {
    this.rootView = rootView;
    this.topTeamLogoDefaultAbbrv = topTeamLogoDefaultAbbrv;
    this.topTeamLogoDefaultAbbrvBg = topTeamLogoDefaultAbbrvBg;
    this.topTeamLogoDefaultContainer = topTeamLogoDefaultContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoresTopTeamGenericLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root carries no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoresTopTeamGenericLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.scores_top_team_generic_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoresTopTeamGenericLogoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // The text view is looked up before its background. If the text is present but the background
    // is missing, id ends as the background's ID and the exception names it.
    missingId: {
      id = com.handmark.sportcaster.R.id.top_team_logo_default_abbrv;
      TextView topTeamLogoDefaultAbbrv = ViewBindings.findChildViewById(rootView, id);
      if (topTeamLogoDefaultAbbrv == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.top_team_logo_default_abbrv_bg;
      ImageView topTeamLogoDefaultAbbrvBg = ViewBindings.findChildViewById(rootView, id);
      if (topTeamLogoDefaultAbbrvBg == null) {
        break missingId;
      }

      FrameLayout topTeamLogoDefaultContainer = (FrameLayout) rootView;

      // A root that is not a FrameLayout throws ClassCastException here instead of the
      // missing-view exception.
      return new ScoresTopTeamGenericLogoBinding((FrameLayout) rootView, topTeamLogoDefaultAbbrv,
          topTeamLogoDefaultAbbrvBg, topTeamLogoDefaultContainer);
    }
    // Only a break reaches this line, so id names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
