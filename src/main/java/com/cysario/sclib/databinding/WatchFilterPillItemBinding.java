/*
 * Binds a ConstraintLayout-rooted item layout with a title, a description and a logo. inflate
 * inflates the item detached and passes its root to bind. bind treats the root itself as the cell,
 * then looks up the three child views in order, throwing with the first missing id. The field
 * watchFilterCell and getRoot return the same object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class WatchFilterPillItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same instance as rootView. bind assigns it from the root rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout watchFilterCell;

  @NonNull
  public final TextView watchFilterDescription;

  @NonNull
  public final ImageView watchFilterLogo;

  @NonNull
  public final TextView watchFilterTitle;

  private WatchFilterPillItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout watchFilterCell, @NonNull TextView watchFilterDescription,
      @NonNull ImageView watchFilterLogo, @NonNull TextView watchFilterTitle) {
    this.rootView = rootView;
    this.watchFilterCell = watchFilterCell;
    this.watchFilterDescription = watchFilterDescription;
    this.watchFilterLogo = watchFilterLogo;
    this.watchFilterTitle = watchFilterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchFilterPillItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchFilterPillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the item root as the returned view. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.watch_filter_pill_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchFilterPillItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, so
      // the cell is taken from the root by cast. A root that is not a ConstraintLayout throws a
      // ClassCastException before any lookup runs.
      ConstraintLayout watchFilterCell = (ConstraintLayout) rootView;

      // The order here decides the reported id. With both the description and the title absent,
      // the message names watch_filter_description.
      id = R.id.watch_filter_description;
      TextView watchFilterDescription = ViewBindings.findChildViewById(rootView, id);
      if (watchFilterDescription == null) {
        break missingId;
      }

      id = R.id.watch_filter_logo;
      ImageView watchFilterLogo = ViewBindings.findChildViewById(rootView, id);
      if (watchFilterLogo == null) {
        break missingId;
      }

      id = R.id.watch_filter_title;
      TextView watchFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (watchFilterTitle == null) {
        break missingId;
      }

      return new WatchFilterPillItemBinding((ConstraintLayout) rootView, watchFilterCell,
          watchFilterDescription, watchFilterLogo, watchFilterTitle);
    }
    // Turns the id that was not found into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
