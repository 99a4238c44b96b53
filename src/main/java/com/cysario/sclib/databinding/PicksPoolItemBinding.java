/*
 * Binds the picks_pool_item layout, a logo, name, status text and tag image under a
 * ConstraintLayout root, into a holder of final view fields. inflate builds the tree and passes
 * its root to bind, which resolves all four children by ID in a fixed order. The first one missing
 * aborts binding with a NullPointerException carrying its resource name, so a partly bound object
 * is never returned.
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

public final class PicksPoolItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView poolLogo;

  @NonNull
  public final TextView poolName;

  @NonNull
  public final TextView poolStatusDetails;

  /**
   * Required like the others: bind fails if the layout lacks survivor_tag, even though the tag may
   * only be shown for some rows.
   */
  @NonNull
  public final ImageView survivorTag;

  private PicksPoolItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView poolLogo,
      @NonNull TextView poolName, @NonNull TextView poolStatusDetails,
      @NonNull ImageView survivorTag) {
    this.rootView = rootView;
    this.poolLogo = poolLogo;
    this.poolName = poolName;
    this.poolStatusDetails = poolStatusDetails;
    this.survivorTag = survivorTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksPoolItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience form with no parent and no attaching, equal to calling the three-argument form
    // with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksPoolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attachToParent is handled below, and a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.picks_pool_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksPoolItemBinding bind(@NonNull View rootView) {
    // Each required lookup records its ID so a missing view can be reported by name.
    int id;
    // At a break, id holds the ID that failed. For example, with pool_name and survivor_tag both
    // missing, the check stops at pool_name and never looks up the rest.
    missingId: {
      id = R.id.pool_logo;
      ImageView poolLogo = ViewBindings.findChildViewById(rootView, id);
      if (poolLogo == null) {
        break missingId;
      }

      id = R.id.pool_name;
      TextView poolName = ViewBindings.findChildViewById(rootView, id);
      if (poolName == null) {
        break missingId;
      }

      id = R.id.pool_status_details;
      TextView poolStatusDetails = ViewBindings.findChildViewById(rootView, id);
      if (poolStatusDetails == null) {
        break missingId;
      }

      id = R.id.survivor_tag;
      ImageView survivorTag = ViewBindings.findChildViewById(rootView, id);
      if (survivorTag == null) {
        break missingId;
      }

      // Only reached when all four lookups succeed. The root cast fails with ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new PicksPoolItemBinding((ConstraintLayout) rootView, poolLogo, poolName,
          poolStatusDetails, survivorTag);
    }
    // getResourceName turns the numeric ID into readable package:type/entry text so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
