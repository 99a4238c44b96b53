/*
 * Binds the promo team layout, whose ConstraintLayout root is also exposed as
 * rundownPromoTeamView, together with a required play icon image. inflate creates the view without
 * attaching, adds it to the parent only on request, and passes it to bind. bind performs a single
 * lookup and throws, naming the ID, if the play icon is absent.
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

public final class RundownPromoTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rundownPlayIcon;

  @NonNull
  public final ConstraintLayout rundownPromoTeamView;

  private RundownPromoTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rundownPlayIcon, @NonNull ConstraintLayout rundownPromoTeamView) {
    this.rootView = rootView;
    this.rundownPlayIcon = rundownPlayIcon;
    this.rundownPromoTeamView = rundownPromoTeamView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RundownPromoTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RundownPromoTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off during inflation, so the parent only shapes layout params until
    // addView runs.
    View root = inflater.inflate(R.layout.rundown_promo_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RundownPromoTeamBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rundown_play_icon;
      ImageView rundownPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (rundownPlayIcon == null) {
        break missingId;
      }

      // Reuses the root as the team view instead of looking it up; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout rundownPromoTeamView = (ConstraintLayout) rootView;

      return new RundownPromoTeamBinding((ConstraintLayout) rootView, rundownPlayIcon,
          rundownPromoTeamView);
    }
    // With only one lookup in the block, id can only be R.id.rundown_play_icon at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
