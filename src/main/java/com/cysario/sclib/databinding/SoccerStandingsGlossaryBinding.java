/*
 * Exposes one glossary entry layout, a LinearLayout root with a key TextView and a description
 * TextView. inflate creates the layout and passes its root to bind. bind finds description and
 * then key, building the binding only if both are present and throwing with the missing id's name
 * otherwise.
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

public final class SoccerStandingsGlossaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView key;

  private SoccerStandingsGlossaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull TextView key) {
    this.rootView = rootView;
    this.description = description;
    this.key = key;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoccerStandingsGlossaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoccerStandingsGlossaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching is done by addView, which requires a non-null
    // parent if attachToParent is true.
    View root = inflater.inflate(R.layout.soccer_standings_glossary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoccerStandingsGlossaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // The same id constant is used by the legend binding; the lookup only searches under this
      // root, so only this layout's view is found.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.key;
      TextView key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      // The root cast is not checked by a lookup; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new SoccerStandingsGlossaryBinding((LinearLayout) rootView, description, key);
    }
    // For example, if key is missing, id still holds R.id.key, and the message ends with its
    // resource name in package:id/key form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
