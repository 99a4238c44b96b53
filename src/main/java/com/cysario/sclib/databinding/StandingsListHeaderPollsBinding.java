/*
 * Binds a polls list header: a LinearLayout root holding five column TextViews. bind looks up
 * name, prev, pts, rank and record in that order, stops at the first absent one and throws with
 * its resource name; otherwise the fields keep the found views for the binding's lifetime.
 * contentLayout is not found by id but is the root itself, so it and getRoot return the same
 * LinearLayout. The inflate overloads only create the view and route it through bind.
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

public final class StandingsListHeaderPollsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root cast rather than from a lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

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

  private StandingsListHeaderPollsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView name, @NonNull TextView prev,
      @NonNull TextView pts, @NonNull TextView rank, @NonNull TextView record) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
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
  public static StandingsListHeaderPollsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsListHeaderPollsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but never attaches inside the inflater;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.standings_list_header_polls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsListHeaderPollsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Casting before any lookup means a root that is not a LinearLayout throws
      // ClassCastException before any child is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The order of checks decides the reported id: with prev and rank both absent, id is
      // R.id.prev when the break happens, so prev is named.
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

      // The root is passed twice, once as rootView and once as contentLayout.
      return new StandingsListHeaderPollsBinding((LinearLayout) rootView, contentLayout, name, prev,
          pts, rank, record);
    }
    // Reached only through a break, so id is always the one assigned just before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
