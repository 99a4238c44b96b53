/*
 * Binds one polls list row: a LinearLayout root holding a logo ImageView and five TextViews. Each
 * inflate overload inflates the layout, optionally adds it to a parent, and calls bind. bind takes
 * the root as contentLayout, then looks up logo, name, prev, pts, rank and record in that order.
 * It throws with the resource name of the first one not found, or else builds an immutable binding
 * whose fields stay valid as long as the view does.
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

public final class StandingsListItemPollsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind stores the root here, so this and getRoot are the same view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView prev;

  @NonNull
  public final TextView pts;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView record;

  /**
   * Private; only bind calls it, after every child has been found, which is what backs the NonNull
   * fields.
   */
  private StandingsListItemPollsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView logo, @NonNull TextView name,
      @NonNull TextView prev, @NonNull TextView pts, @NonNull TextView rank,
      @NonNull TextView record) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.logo = logo;
    this.name = name;
    this.prev = prev;
    this.pts = pts;
    this.rank = rank;
    this.record = record;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsListItemPollsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsListItemPollsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below instead of by the inflater, and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.standings_list_item_polls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsListItemPollsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The cast runs first, so a root of another type throws ClassCastException even if every
      // child exists.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // Checked in this order, a row lacking logo and record reports logo, because the block
      // breaks at the first null.
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.prev;
      TextView prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.pts;
      TextView pts = ViewBindings.findChildViewById(rootView, id);
      if (pts == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.record;
      TextView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      // The root appears twice in the arguments, as rootView and as contentLayout.
      return new StandingsListItemPollsBinding((LinearLayout) rootView, contentLayout, logo, name,
          prev, pts, rank, record);
    }
    // id holds the id of the lookup that returned null, and getResourceName gives its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
