/*
 * Wraps a FrameLayout whose single required child is the TextView reached by headline_elapsedtime,
 * exposed as headlineElapsedtime. Both inflate overloads inflate the layout detached and pass the
 * root to bind. bind finds the child, casts the root and builds the instance, or throws naming the
 * missing id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class LayoutSportsPreferencesHideMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView headlineElapsedtime;

  private LayoutSportsPreferencesHideMessageBinding(@NonNull FrameLayout rootView,
      @NonNull TextView headlineElapsedtime) {
    this.rootView = rootView;
    this.headlineElapsedtime = headlineElapsedtime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSportsPreferencesHideMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload never attaches the root. The caller owns placing getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSportsPreferencesHideMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching it gives the FrameLayout params suited to parent.
    // The addView call below then uses those params.
    View root = inflater.inflate(R.layout.layout_sports_preferences_hide_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSportsPreferencesHideMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // With only one lookup, any exit from this block means headline_elapsedtime was not found
    // under rootView.
    missingId: {
      id = com.handmark.sportcaster.R.id.headline_elapsedtime;
      TextView headlineElapsedtime = rootView.findViewById(id);
      if (headlineElapsedtime == null) {
        break missingId;
      }

      // rootView itself is the FrameLayout. The cast fails if the view passed to bind has a
      // different root type.
      return new LayoutSportsPreferencesHideMessageBinding((FrameLayout) rootView,
          headlineElapsedtime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
