/*
 * Gives typed access to a lineup header layout with a LinearLayout root and two text views, one
 * for the formation and one for the title. bind looks up the formation first and then the title,
 * and throws a NullPointerException naming whichever id is missing first.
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

public final class SoccerLineupHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formation;

  @NonNull
  public final TextView title;

  private SoccerLineupHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView formation,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.formation = formation;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoccerLineupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoccerLineupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that parent only supplies layout parameters; if attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.soccer_lineup_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoccerLineupHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.formation;
      TextView formation = ViewBindings.findChildViewById(rootView, id);
      if (formation == null) {
        break missingId;
      }

      // The title id comes from another package's R class, while the formation id and the layout
      // come from this library's R.
      id = tv.belsario.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both text views exist at this point; the cast still fails with ClassCastException if the
      // root is not a LinearLayout.
      return new SoccerLineupHeaderBinding((LinearLayout) rootView, formation, title);
    }
    // Reached only through a break. If both views are absent, only the formation id is reported,
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
