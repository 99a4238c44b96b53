/*
 * Binds a LinearLayout table header holding two TextViews, reached as standingsFullProjections and
 * standingsFullStandings. inflate inflates the layout and hands its root to bind, which finds both
 * children by id before the private constructor runs, so neither field can be null in a built
 * instance.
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

public final class StandingsTableHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView standingsFullProjections;

  @NonNull
  public final TextView standingsFullStandings;

  private StandingsTableHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView standingsFullProjections, @NonNull TextView standingsFullStandings) {
    this.rootView = rootView;
    this.standingsFullProjections = standingsFullProjections;
    this.standingsFullStandings = standingsFullStandings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsTableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsTableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the header root, not parent, is returned for bind; a non-null
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.standings_table_header, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsTableHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    // Two lookups in order: if both children are absent, id still holds
    // R.id.standings_full_projections, so the message names that one.
    missingId: {
      id = R.id.standings_full_projections;
      TextView standingsFullProjections = ViewBindings.findChildViewById(rootView, id);
      if (standingsFullProjections == null) {
        break missingId;
      }

      id = R.id.standings_full_standings;
      TextView standingsFullStandings = ViewBindings.findChildViewById(rootView, id);
      if (standingsFullStandings == null) {
        break missingId;
      }

      return new StandingsTableHeaderBinding((LinearLayout) rootView, standingsFullProjections,
          standingsFullStandings);
    }
    // The message carries the resource name of the first missing id, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
