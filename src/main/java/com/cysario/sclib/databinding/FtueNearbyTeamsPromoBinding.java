/*
 * Binds a ConstraintLayout that holds a PrimeButton, a ProgressBar and an ImageView, looking each
 * one up by id so callers can use them without casting. inflate produces the view and routes it
 * through bind. bind is the single place where the layout's structure is checked: it fails fast
 * with the missing view's resource name if the layout lacks any of the three.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class FtueNearbyTeamsPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimeButton findTeams;

  @NonNull
  public final ProgressBar locationLoadingProgress;

  @NonNull
  public final ImageView map;

  private FtueNearbyTeamsPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimeButton findTeams, @NonNull ProgressBar locationLoadingProgress,
      @NonNull ImageView map) {
    this.rootView = rootView;
    this.findTeams = findTeams;
    this.locationLoadingProgress = locationLoadingProgress;
    this.map = map;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtueNearbyTeamsPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtueNearbyTeamsPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation while attachment stays under the
    // attachToParent flag handled just below.
    View root = inflater.inflate(R.layout.ftue_nearby_teams_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtueNearbyTeamsPromoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so a layout missing both the button and the map reports only find_teams,
      // because the search stops at the first absent view.
      id = R.id.find_teams;
      PrimeButton findTeams = ViewBindings.findChildViewById(rootView, id);
      if (findTeams == null) {
        break missingId;
      }

      id = R.id.location_loading_progress;
      ProgressBar locationLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (locationLoadingProgress == null) {
        break missingId;
      }

      id = R.id.map;
      ImageView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // All three lookups succeeded here; the root itself must be a ConstraintLayout, otherwise
      // this cast throws ClassCastException.
      return new FtueNearbyTeamsPromoBinding((ConstraintLayout) rootView, findTeams,
          locationLoadingProgress, map);
    }
    // id still holds the value set just before the failed lookup, and its resource name is
    // appended to the message, e.g. a missing progress bar reports the name of
    // R.id.location_loading_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
