/*
 * Gives typed access to the home-side row of a plays summary. It has the same structure as the
 * away-side binding, an icon image with minute and name labels under a LinearLayout root, but it
 * inflates a separate layout resource. bind checks the three ids in order and throws a
 * NullPointerException naming the first one absent.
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

public final class SoccerPlaysSummaryHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView minute;

  @NonNull
  public final TextView name;

  private SoccerPlaysSummaryHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView minute, @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.minute = minute;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoccerPlaysSummaryHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoccerPlaysSummaryHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here; the addView on the next lines needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.soccer_plays_summary_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoccerPlaysSummaryHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      // The lookup searches the root's descendants only, so the root view itself is never matched
      // even if it carries this id.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.minute;
      TextView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast throws ClassCastException if this layout's root is not a LinearLayout.
      return new SoccerPlaysSummaryHomeBinding((LinearLayout) rootView, icon, minute, name);
    }
    // getResourceName gives package:id/entry; with the icon missing, for example, the message ends
    // in id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
