/*
 * Binds the ftue_bottom_tray_followed_team layout, rooted in a FrameLayout, to two ImageViews, a
 * LinearLayout container and a TextView label. inflate builds the tree and passes its root to
 * bind. bind searches for the four IDs in order and constructs the binding only when all are
 * found. Otherwise it raises a NullPointerException naming the first missing resource.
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

public final class FtueBottomTrayFollowedTeamBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout logoContainer;

  @NonNull
  public final TextView logoLabel;

  private FtueBottomTrayFollowedTeamBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView background, @NonNull ImageView logo, @NonNull LinearLayout logoContainer,
      @NonNull TextView logoLabel) {
    this.rootView = rootView;
    this.background = background;
    this.logo = logo;
    this.logoContainer = logoContainer;
    this.logoLabel = logoLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtueBottomTrayFollowedTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtueBottomTrayFollowedTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. The addView below does that when asked, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.ftue_bottom_tray_followed_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtueBottomTrayFollowedTeamBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so after a break it identifies the missing view. For example,
    // if logo_container is absent, id holds logo_container and the lookup of logo_label is
    // skipped.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_container;
      LinearLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.logo_label;
      TextView logoLabel = ViewBindings.findChildViewById(rootView, id);
      if (logoLabel == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new FtueBottomTrayFollowedTeamBinding((FrameLayout) rootView, background, logo,
          logoContainer, logoLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
