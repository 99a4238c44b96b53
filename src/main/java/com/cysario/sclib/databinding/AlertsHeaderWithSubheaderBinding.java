/*
 * Holds typed references to the two TextViews of a header-and-subheader layout under a
 * LinearLayout root. Both inflate overloads end in bind, which looks each child up by id and
 * builds the holder only when both are found.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class AlertsHeaderWithSubheaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertHeader;

  @NonNull
  public final TextView alertSubheader;

  private AlertsHeaderWithSubheaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertHeader, @NonNull TextView alertSubheader) {
    this.rootView = rootView;
    this.alertHeader = alertHeader;
    this.alertSubheader = alertSubheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertsHeaderWithSubheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly: parent only supplies layout parameters, and addView
   * attaches afterwards, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static AlertsHeaderWithSubheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alerts_header_with_subheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertsHeaderWithSubheaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view; with
    // alert_header present but alert_subheader absent, the message names alert_subheader.
    missingId: {
      id = R.id.alert_header;
      TextView alertHeader = ViewBindings.findChildViewById(rootView, id);
      if (alertHeader == null) {
        break missingId;
      }

      id = R.id.alert_subheader;
      TextView alertSubheader = ViewBindings.findChildViewById(rootView, id);
      if (alertSubheader == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new AlertsHeaderWithSubheaderBinding((LinearLayout) rootView, alertHeader,
          alertSubheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
