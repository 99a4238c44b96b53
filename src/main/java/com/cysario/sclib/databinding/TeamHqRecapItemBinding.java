/*
 * Builds a typed holder for the views of R.layout.team_hq_recap_item. The inflate overloads create
 * the view tree without attaching it, optionally add it to a parent, and pass it to bind. bind
 * finds the ImageView and the content container by ID under a ConstraintLayout root. Every binding
 * comes out of bind, so a layout edit that drops either ID or changes the root type fails there.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class TeamHqRecapItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hqLogoTeamRecap;

  @NonNull
  public final View hqTeamRecapContentContainer;

  private TeamHqRecapItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView hqLogoTeamRecap, @NonNull View hqTeamRecapContentContainer) {
    this.rootView = rootView;
    this.hqLogoTeamRecap = hqLogoTeamRecap;
    this.hqTeamRecapContentContainer = hqTeamRecapContentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamHqRecapItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamHqRecapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent without
    // attaching, so the addView below is the only attach. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.team_hq_recap_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamHqRecapItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up. Any null result breaks out of the block, and the
    // code below names the first missing view, checked logo first, then container.
    missingId: {
      id = R.id.hq_logo_team_recap;
      ImageView hqLogoTeamRecap = ViewBindings.findChildViewById(rootView, id);
      if (hqLogoTeamRecap == null) {
        break missingId;
      }

      id = R.id.hq_team_recap_content_container;
      View hqTeamRecapContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (hqTeamRecapContentContainer == null) {
        break missingId;
      }

      return new TeamHqRecapItemBinding((ConstraintLayout) rootView, hqLogoTeamRecap,
          hqTeamRecapContentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
