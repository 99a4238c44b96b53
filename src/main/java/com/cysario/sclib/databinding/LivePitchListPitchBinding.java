/*
 * Binds the live_pitch_list_pitch layout: a ConstraintLayout root with a guideline and three text
 * views for a pitch's dot, result, and speed and type. Both inflate methods create the layout and
 * pass its root to bind. bind looks up the four children in a fixed order and builds the object
 * only if all of them exist, otherwise throwing with the first missing id.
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

public final class LivePitchListPitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline horizontalGuide;

  /**
   * Typed as a TextView. Whatever view carries pitch_dot must be a TextView or subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView pitchDot;

  @NonNull
  public final TextView pitchResult;

  @NonNull
  public final TextView pitchSpeedAndType;

  private LivePitchListPitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline horizontalGuide, @NonNull TextView pitchDot,
      @NonNull TextView pitchResult, @NonNull TextView pitchSpeedAndType) {
    this.rootView = rootView;
    this.horizontalGuide = horizontalGuide;
    this.pitchDot = pitchDot;
    this.pitchResult = pitchResult;
    this.pitchSpeedAndType = pitchSpeedAndType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePitchListPitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePitchListPitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root manually. Passing attachToParent true with a
    // null parent fails in addView.
    View root = inflater.inflate(R.layout.live_pitch_list_pitch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePitchListPitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same id name is looked up by the pickoff binding. Each lookup searches only under its
      // own rootView, so the shared name does not mix the two layouts up.
      id = R.id.horizontal_guide;
      Guideline horizontalGuide = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuide == null) {
        break missingId;
      }

      id = R.id.pitch_dot;
      TextView pitchDot = ViewBindings.findChildViewById(rootView, id);
      if (pitchDot == null) {
        break missingId;
      }

      id = R.id.pitch_result;
      TextView pitchResult = ViewBindings.findChildViewById(rootView, id);
      if (pitchResult == null) {
        break missingId;
      }

      id = R.id.pitch_speed_and_type;
      TextView pitchSpeedAndType = ViewBindings.findChildViewById(rootView, id);
      if (pitchSpeedAndType == null) {
        break missingId;
      }

      return new LivePitchListPitchBinding((ConstraintLayout) rootView, horizontalGuide, pitchDot,
          pitchResult, pitchSpeedAndType);
    }
    // Reached only through a break. If pitch_result and pitch_speed_and_type were both missing,
    // the message names pitch_result, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
