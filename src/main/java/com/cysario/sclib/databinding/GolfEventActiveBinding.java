/*
 * Inflates the golf_event_active layout and keeps its child views in final fields, so callers look
 * each one up only once. Both inflate overloads end in bind, which checks every required ID in
 * turn, stores the optional ones even when null, and hands the nested info section to
 * GolfEventInfoBinding.bind. A missing required view ends in a NullPointerException naming its
 * resource ID, and getRoot returns the CardView that the layout's root must be.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class GolfEventActiveBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView golfEventDate;

  /**
   * bind stores this lookup without a null check, so the field is null whenever the inflated
   * layout has no golf_event_final view.
   */
  @Nullable
  public final TextView golfEventFinal;

  /**
   * Binding for the nested info section, built by GolfEventInfoBinding.bind from the view found
   * under golf_event_info_wrapper.
   */
  @NonNull
  public final GolfEventInfoBinding golfEventInfoWrapper;

  /**
   * Same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final CardView golfEventRoot;

  @NonNull
  public final TextView golfEventTvstations;

  /**
   * Optional like golfEventFinal: it is null when the layout has no golf_info_container.
   */
  @Nullable
  public final LinearLayout golfInfoContainer;

  private GolfEventActiveBinding(@NonNull CardView rootView, @NonNull TextView golfEventDate,
      @Nullable TextView golfEventFinal, @NonNull GolfEventInfoBinding golfEventInfoWrapper,
      @NonNull CardView golfEventRoot, @NonNull TextView golfEventTvstations,
      @Nullable LinearLayout golfInfoContainer) {
    this.rootView = rootView;
    this.golfEventDate = golfEventDate;
    this.golfEventFinal = golfEventFinal;
    this.golfEventInfoWrapper = golfEventInfoWrapper;
    this.golfEventRoot = golfEventRoot;
    this.golfEventTvstations = golfEventTvstations;
    this.golfInfoContainer = golfInfoContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GolfEventActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GolfEventActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps inflate
    // returning the new root rather than parent. Attaching is then done by hand, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.golf_event_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GolfEventActiveBinding bind(@NonNull View rootView) {
    // Each required view that is missing breaks out to the exception below.
    int id;
    // id always holds the last ID tried, so after a break it names the first absent required view.
    // For example, it holds golf_event_tvstations when the date and info wrapper exist but the
    // stations view doesn't.
    missingId: {
      id = R.id.golf_event_date;
      TextView golfEventDate = ViewBindings.findChildViewById(rootView, id);
      if (golfEventDate == null) {
        break missingId;
      }

      // Optional lookup with no break, so id is overwritten by the next required check.
      id = R.id.golf_event_final;
      TextView golfEventFinal = ViewBindings.findChildViewById(rootView, id);

      id = R.id.golf_event_info_wrapper;
      View golfEventInfoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (golfEventInfoWrapper == null) {
        break missingId;
      }
      // This runs before the stations lookup, so anything thrown while binding the nested section
      // escapes before later views are checked.
      GolfEventInfoBinding binding_golfEventInfoWrapper = GolfEventInfoBinding.bind(golfEventInfoWrapper);

      // A root that is not a CardView throws ClassCastException here.
      CardView golfEventRoot = (CardView) rootView;

      id = R.id.golf_event_tvstations;
      TextView golfEventTvstations = ViewBindings.findChildViewById(rootView, id);
      if (golfEventTvstations == null) {
        break missingId;
      }

      id = R.id.golf_info_container;
      LinearLayout golfInfoContainer = ViewBindings.findChildViewById(rootView, id);

      return new GolfEventActiveBinding((CardView) rootView, golfEventDate, golfEventFinal,
          binding_golfEventInfoWrapper, golfEventRoot, golfEventTvstations, golfInfoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
