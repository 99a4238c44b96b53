/*
 * Gives typed access to the baseball_all_pitch_action layout, a LinearLayout root with a
 * description TextView, a line ImageView and a pitch-number TextView. Its first two ids are the
 * same ones the non-pitch action binding looks up, with one more text view added. inflate builds
 * the tree and calls bind, which resolves all three views by id or throws naming the first one
 * missing.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class BaseballAllPitchActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pitchDescription;

  @NonNull
  public final ImageView pitchLine;

  @NonNull
  public final TextView pitchNumberWithBackground;

  /**
   * Each argument comes from a successful lookup in bind.
   */
  private BaseballAllPitchActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pitchDescription, @NonNull ImageView pitchLine,
      @NonNull TextView pitchNumberWithBackground) {
    this.rootView = rootView;
    this.pitchDescription = pitchDescription;
    this.pitchLine = pitchLine;
    this.pitchNumberWithBackground = pitchNumberWithBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseballAllPitchActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseballAllPitchActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent, if any, only shapes the root's layout params, and
    // addView below attaches the root when requested.
    View root = inflater.inflate(R.layout.baseball_all_pitch_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseballAllPitchActionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run description, line, then number, and that order decides which id the error
      // reports when several are missing.
      id = R.id.pitch_description;
      TextView pitchDescription = ViewBindings.findChildViewById(rootView, id);
      if (pitchDescription == null) {
        break missingId;
      }

      id = R.id.pitch_line;
      ImageView pitchLine = ViewBindings.findChildViewById(rootView, id);
      if (pitchLine == null) {
        break missingId;
      }

      id = R.id.pitch_number_with_background;
      TextView pitchNumberWithBackground = ViewBindings.findChildViewById(rootView, id);
      if (pitchNumberWithBackground == null) {
        break missingId;
      }

      return new BaseballAllPitchActionBinding((LinearLayout) rootView, pitchDescription, pitchLine,
          pitchNumberWithBackground);
    }
    // Only reached by a break, so id here is always the first absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
