/*
 * Exposes the baseball_all_non_pitch_action layout: a LinearLayout root with a description
 * TextView and a line ImageView. inflate builds the tree and passes it to bind, which looks up the
 * two children by id. bind throws if either is absent and otherwise returns a binding over the
 * root and both views.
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

public final class BaseballAllNonPitchActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pitchDescription;

  @NonNull
  public final ImageView pitchLine;

  private BaseballAllNonPitchActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pitchDescription, @NonNull ImageView pitchLine) {
    this.rootView = rootView;
    this.pitchDescription = pitchDescription;
    this.pitchLine = pitchLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseballAllNonPitchActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseballAllNonPitchActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.baseball_all_non_pitch_action, parent, false);
    // A true attachToParent requires a non-null parent; the inflate call above has already
    // finished without attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseballAllNonPitchActionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pitch_description;
      TextView pitchDescription = ViewBindings.findChildViewById(rootView, id);
      if (pitchDescription == null) {
        break missingId;
      }

      // Reached only when pitch_description exists; if pitch_line is then missing, id holds
      // pitch_line and the message names it.
      id = R.id.pitch_line;
      ImageView pitchLine = ViewBindings.findChildViewById(rootView, id);
      if (pitchLine == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root.
      return new BaseballAllNonPitchActionBinding((LinearLayout) rootView, pitchDescription,
          pitchLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
