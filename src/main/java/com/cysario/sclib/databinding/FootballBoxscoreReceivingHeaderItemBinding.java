/*
 * Binds a LinearLayout header row and exposes its one fpts TextView, found by id when the binding
 * is created. Inflation always runs through bind, which either returns a binding holding both
 * views or throws a NullPointerException naming the missing id.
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

public final class FootballBoxscoreReceivingHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boxscoreReceivingHeaderFpts;

  private FootballBoxscoreReceivingHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxscoreReceivingHeaderFpts) {
    this.rootView = rootView;
    this.boxscoreReceivingHeaderFpts = boxscoreReceivingHeaderFpts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballBoxscoreReceivingHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballBoxscoreReceivingHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false yields the row itself with parent-derived layout
    // params, so bind gets the row rather than the container; the later addView needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.football_boxscore_receiving_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballBoxscoreReceivingHeaderItemBinding bind(@NonNull View rootView) {
    // The lookup records its id so a missing child view can be named in the error.
    int id;
    // If the header fpts view is absent, break skips the return and id still equals
    // R.id.boxscore_receiving_header_fpts, so the message below names it.
    missingId: {
      id = R.id.boxscore_receiving_header_fpts;
      TextView boxscoreReceivingHeaderFpts = ViewBindings.findChildViewById(rootView, id);
      if (boxscoreReceivingHeaderFpts == null) {
        break missingId;
      }

      return new FootballBoxscoreReceivingHeaderItemBinding((LinearLayout) rootView,
          boxscoreReceivingHeaderFpts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
