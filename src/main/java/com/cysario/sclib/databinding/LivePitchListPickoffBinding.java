/*
 * Binds the live_pitch_list_pickoff layout, a ConstraintLayout root holding a guideline and a text
 * view for the pickoff result. Both inflate methods hand the new root to bind, which finds both
 * children by id or throws naming the missing one.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class LivePitchListPickoffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline horizontalGuide;

  @NonNull
  public final TextView pickoffResult;

  private LivePitchListPickoffBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline horizontalGuide, @NonNull TextView pickoffResult) {
    this.rootView = rootView;
    this.horizontalGuide = horizontalGuide;
    this.pickoffResult = pickoffResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePitchListPickoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePitchListPickoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. With attachToParent
    // true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.live_pitch_list_pickoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePitchListPickoffBinding bind(@NonNull View rootView) {
    int id;
    // When a check fails, the break skips the return and id still holds that child's id. For
    // example, if only the guideline exists, the message names pickoff_result.
    missingId: {
      id = R.id.horizontal_guide;
      Guideline horizontalGuide = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuide == null) {
        break missingId;
      }

      id = R.id.pickoff_result;
      TextView pickoffResult = ViewBindings.findChildViewById(rootView, id);
      if (pickoffResult == null) {
        break missingId;
      }

      // Reached only when both children exist. The cast requires the layout's top view to be a
      // ConstraintLayout.
      return new LivePitchListPickoffBinding((ConstraintLayout) rootView, horizontalGuide,
          pickoffResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
