/*
 * Binds the survivor standings player header, a LinearLayout root that contains one TextView with
 * the header text. With only one child to find, bind checks the single lookup directly instead of
 * using a labelled block, and throws a NullPointerException naming the id when it is missing.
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

public final class SurvivorStandingsPlayerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playerHeaderText;

  private SurvivorStandingsPlayerHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playerHeaderText) {
    this.rootView = rootView;
    this.playerHeaderText = playerHeaderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurvivorStandingsPlayerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurvivorStandingsPlayerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root rather than the parent is returned and bound;
    // attaching happens through addView only on request.
    View root = inflater.inflate(R.layout.survivor_standings_player_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurvivorStandingsPlayerHeaderBinding bind(@NonNull View rootView) {
    TextView playerHeaderText = ViewBindings.findChildViewById(rootView, R.id.player_header_text);
    if (playerHeaderText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.player_header_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to LinearLayout after the lookup, so a root of another type fails with
    // ClassCastException only once the child was found.
    return new SurvivorStandingsPlayerHeaderBinding((LinearLayout) rootView, playerHeaderText);
  }
}
