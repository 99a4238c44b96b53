/*
 * Inflates the golf_event layout and resolves its child views once into final fields. It has the
 * same shape as the active variant but without the info container. The date and stations text
 * views and the nested info section are required, golf_event_final is optional, and the root must
 * be a CardView. Both inflate overloads end in bind, which throws a NullPointerException naming
 * the first required ID it cannot find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class GolfEventBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView golfEventDate;

  /**
   * May be null, because bind keeps whatever the lookup returns.
   */
  @Nullable
  public final TextView golfEventFinal;

  @NonNull
  public final GolfEventInfoBinding golfEventInfoWrapper;

  /**
   * Refers to the same CardView as rootView.
   */
  @NonNull
  public final CardView golfEventRoot;

  @NonNull
  public final TextView golfEventTvstations;

  private GolfEventBinding(@NonNull CardView rootView, @NonNull TextView golfEventDate,
      @Nullable TextView golfEventFinal, @NonNull GolfEventInfoBinding golfEventInfoWrapper,
      @NonNull CardView golfEventRoot, @NonNull TextView golfEventTvstations) {
    this.rootView = rootView;
    this.golfEventDate = golfEventDate;
    this.golfEventFinal = golfEventFinal;
    this.golfEventInfoWrapper = golfEventInfoWrapper;
    this.golfEventRoot = golfEventRoot;
    this.golfEventTvstations = golfEventTvstations;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GolfEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GolfEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the new root rather than parent because attachToRoot is false, while parent
    // still supplies the layout params. attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.golf_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GolfEventBinding bind(@NonNull View rootView) {
    // Each required view that is missing breaks out to the exception below.
    int id;
    // A break skips the return and reaches the throw, with id still set to the lookup that failed.
    missingId: {
      id = R.id.golf_event_date;
      TextView golfEventDate = ViewBindings.findChildViewById(rootView, id);
      if (golfEventDate == null) {
        break missingId;
      }

      id = R.id.golf_event_final;
      TextView golfEventFinal = ViewBindings.findChildViewById(rootView, id);

      id = R.id.golf_event_info_wrapper;
      View golfEventInfoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (golfEventInfoWrapper == null) {
        break missingId;
      }
      // The nested binding is built before the stations check, so an error thrown inside it leaves
      // later lookups unrun.
      GolfEventInfoBinding binding_golfEventInfoWrapper = GolfEventInfoBinding.bind(golfEventInfoWrapper);

      // The cast fails with ClassCastException if the root is not a CardView.
      CardView golfEventRoot = (CardView) rootView;

      id = R.id.golf_event_tvstations;
      TextView golfEventTvstations = ViewBindings.findChildViewById(rootView, id);
      if (golfEventTvstations == null) {
        break missingId;
      }

      return new GolfEventBinding((CardView) rootView, golfEventDate, golfEventFinal,
          binding_golfEventInfoWrapper, golfEventRoot, golfEventTvstations);
    }
    // getResourceName expands the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
