/*
 * Wraps the weighted center pill layout so callers reach its one text view through a typed field
 * instead of looking it up by id. Unlike the other bindings, inflate puts the layout straight into
 * the given parent and binds against that parent, so the binding's root is the parent passed in.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PicksWeightedCenterPillBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView centerText;

  private PicksWeightedCenterPillBinding(@NonNull View rootView, @NonNull TextView centerText) {
    this.rootView = rootView;
    this.centerText = centerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksWeightedCenterPillBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout goes into it and it becomes the root; a null
    // parent fails here with a message naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.picks_weighted_center_pill, parent);
    return bind(parent);
  }

  @NonNull
  public static PicksWeightedCenterPillBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.center_text;
      TextView centerText = ViewBindings.findChildViewById(rootView, id);
      if (centerText == null) {
        break missingId;
      }

      return new PicksWeightedCenterPillBinding(rootView, centerText);
    }
    // Turns the failing id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
