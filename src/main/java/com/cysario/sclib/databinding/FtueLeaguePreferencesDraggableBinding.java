/*
 * Binds the ftue_league_preferences_draggable layout, rooted in a ConstraintLayout, to six
 * children: a background View, a drag handle FrameLayout, hide and logo images, a name and a
 * score-tab-not-available TextView. inflate produces the tree and passes its root to bind. bind
 * resolves the six IDs in order and builds the binding only when every one is found. Otherwise it
 * throws a NullPointerException naming the first missing ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FtueLeaguePreferencesDraggableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final FrameLayout dragHandle;

  @NonNull
  public final ImageView hide;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView scoreTabNotAvailable;

  private FtueLeaguePreferencesDraggableBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull FrameLayout dragHandle, @NonNull ImageView hide,
      @NonNull ImageView logo, @NonNull TextView name,
      @NonNull TextView scoreTabNotAvailable) {
    this.rootView = rootView;
    this.background = background;
    this.dragHandle = dragHandle;
    this.hide = hide;
    this.logo = logo;
    this.name = name;
    this.scoreTabNotAvailable = scoreTabNotAvailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtueLeaguePreferencesDraggableBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtueLeaguePreferencesDraggableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below instead of by the inflater, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ftue_league_preferences_draggable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtueLeaguePreferencesDraggableBinding bind(@NonNull View rootView) {
    // Carries the ID of the lookup in progress into the error path. For example, if hide is
    // missing, id equals hide when the loop breaks, and logo, name and score_tab_not_available are
    // not searched.
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      FrameLayout dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.hide;
      ImageView hide = ViewBindings.findChildViewById(rootView, id);
      if (hide == null) {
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

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout, even when
      // all six children were found.
      return new FtueLeaguePreferencesDraggableBinding((ConstraintLayout) rootView, background,
          dragHandle, hide, logo, name, scoreTabNotAvailable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
