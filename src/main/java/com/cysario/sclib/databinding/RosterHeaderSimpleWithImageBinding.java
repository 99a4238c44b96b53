/*
 * Inflates roster_header_simple_with_image straight into a caller-supplied ViewGroup and binds
 * three RosterHeaderCellView cells that must all be present. The parent itself becomes the
 * binding's root, so getRoot hands back the caller's own container. bind throws on the first
 * missing cell instead of storing null, which is why every field is @NonNull.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.teampage.roster.ui.view.RosterHeaderCellView;
import com.cysario.sclib.R;

public final class RosterHeaderSimpleWithImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RosterHeaderCellView rosterHeaderJerseyNumber;

  @NonNull
  public final RosterHeaderCellView rosterHeaderName;

  @NonNull
  public final RosterHeaderCellView rosterHeaderPosition;

  private RosterHeaderSimpleWithImageBinding(@NonNull View rootView,
      @NonNull RosterHeaderCellView rosterHeaderJerseyNumber,
      @NonNull RosterHeaderCellView rosterHeaderName,
      @NonNull RosterHeaderCellView rosterHeaderPosition) {
    this.rootView = rootView;
    this.rosterHeaderJerseyNumber = rosterHeaderJerseyNumber;
    this.rosterHeaderName = rosterHeaderName;
    this.rosterHeaderPosition = rosterHeaderPosition;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RosterHeaderSimpleWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is attached to it and then bound through it. Without
    // one, bind would be handed null, so the check fails first with a plain "parent" message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Binding parent, not the
    // inflated view, makes parent the root.
    inflater.inflate(R.layout.roster_header_simple_with_image, parent);
    return bind(parent);
  }

  @NonNull
  public static RosterHeaderSimpleWithImageBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Cells are checked in the order jersey number, name, position, and the first null breaks out
    // with id still holding that cell's id. For example, if name and position are both missing,
    // only roster_header_name is reported.
    missingId: {
      id = R.id.roster_header_jersey_number;
      RosterHeaderCellView rosterHeaderJerseyNumber = ViewBindings.findChildViewById(rootView, id);
      if (rosterHeaderJerseyNumber == null) {
        break missingId;
      }

      id = R.id.roster_header_name;
      RosterHeaderCellView rosterHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (rosterHeaderName == null) {
        break missingId;
      }

      id = R.id.roster_header_position;
      RosterHeaderCellView rosterHeaderPosition = ViewBindings.findChildViewById(rootView, id);
      if (rosterHeaderPosition == null) {
        break missingId;
      }

      return new RosterHeaderSimpleWithImageBinding(rootView, rosterHeaderJerseyNumber,
          rosterHeaderName, rosterHeaderPosition);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
