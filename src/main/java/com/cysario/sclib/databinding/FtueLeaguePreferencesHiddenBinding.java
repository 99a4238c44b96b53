/*
 * Wraps an inflated ConstraintLayout and looks up its required child views once, so callers can
 * reach them as typed final fields. inflate creates the view from the layout and passes it to
 * bind. bind either returns a binding with every field filled or throws an exception that names
 * the first view it could not find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FtueLeaguePreferencesHiddenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView scoreTabNotAvailable;

  @NonNull
  public final ImageView show;

  private FtueLeaguePreferencesHiddenBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background,
      @NonNull ImageView logo,
      @NonNull TextView name,
      @NonNull TextView scoreTabNotAvailable,
      @NonNull ImageView show) {
    this.rootView = rootView;
    this.background = background;
    this.logo = logo;
    this.name = name;
    this.scoreTabNotAvailable = scoreTabNotAvailable;
    this.show = show;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtueLeaguePreferencesHiddenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtueLeaguePreferencesHiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root that parent's layout params even though it is
    // not attached here; when attachment is requested, addView does it separately.
    View root = inflater.inflate(R.layout.ftue_league_preferences_hidden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtueLeaguePreferencesHiddenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if background and logo
      // exist but name does not, id is R.id.name when the block exits, and the remaining two views
      // are never searched.
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.score_tab_not_available;
      TextView scoreTabNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (scoreTabNotAvailable == null) {
        break missingId;
      }

      id = R.id.show;
      ImageView show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the layout root must be a ConstraintLayout
      // or this cast throws ClassCastException.
      return new FtueLeaguePreferencesHiddenBinding((ConstraintLayout) rootView, background, logo,
          name, scoreTabNotAvailable, show);
    }
    // getResourceName turns the numeric id left by the break into its resource name, so the
    // exception message identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
