/*
 * Binds the latest_preference_switch layout: a LinearLayout root with a label TextView and a
 * SwitchCompat toggle, both required. inflate creates the tree detached, optionally adds it to the
 * parent, and then hands it to bind. bind looks up the label first, then the switch, and throws if
 * either is absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class LatestPreferenceSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView latestFilterLabel;

  @NonNull
  public final SwitchCompat latestFilterSwitch;

  private LatestPreferenceSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView latestFilterLabel, @NonNull SwitchCompat latestFilterSwitch) {
    this.rootView = rootView;
    this.latestFilterLabel = latestFilterLabel;
    this.latestFilterSwitch = latestFilterSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestPreferenceSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatestPreferenceSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the root take layout params from that
    // container without being added twice by the step below.
    View root = inflater.inflate(R.layout.latest_preference_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LatestPreferenceSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.latest_filter_label;
      TextView latestFilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (latestFilterLabel == null) {
        break missingId;
      }

      id = R.id.latest_filter_switch;
      // The lookup is typed by this assignment, so a view with this ID that is not a SwitchCompat
      // throws ClassCastException here rather than reaching the null check.
      SwitchCompat latestFilterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (latestFilterSwitch == null) {
        break missingId;
      }

      return new LatestPreferenceSwitchBinding((LinearLayout) rootView, latestFilterLabel,
          latestFilterSwitch);
    }
    // Example: with the label present but the switch missing, id is R.id.latest_filter_switch, and
    // its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
