/*
 * Inflates roster_header_simple_without_image into a given parent and binds three
 * RosterHeaderCellView cells, all required. inflate attaches the layout to parent and then binds
 * parent itself, so that container is the root kept here. bind either returns a fully populated
 * instance or throws, so callers never see a null cell.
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

public final class RosterHeaderSimpleWithoutImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RosterHeaderCellView rosterHeaderJerseyNumber;

  @NonNull
  public final RosterHeaderCellView rosterHeaderName;

  @NonNull
  public final RosterHeaderCellView rosterHeaderPosition;

  private RosterHeaderSimpleWithoutImageBinding(@NonNull View rootView,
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
  public static RosterHeaderSimpleWithoutImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent cannot be null: it is both the attach target and the view later passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because this form of inflate attaches the inflated content to parent, parent already
    // contains the cells when bind searches it.
    inflater.inflate(R.layout.roster_header_simple_without_image, parent);
    return bind(parent);
  }

  @NonNull
  public static RosterHeaderSimpleWithoutImageBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // The labeled block ends in either a successful return or a break. After a break, id is the
    // resource id of the first lookup that came back null. If only position is missing, for
    // instance, id equals roster_header_position when control reaches the throw.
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

      return new RosterHeaderSimpleWithoutImageBinding(rootView, rosterHeaderJerseyNumber,
          rosterHeaderName, rosterHeaderPosition);
    }
    // Reports the readable resource name rather than the raw int, so the failure points straight
    // at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
