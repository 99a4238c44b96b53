/*
 * Binds the northstar_promo layout, a LinearLayout holding two included layouts, and exposes each
 * include as its own child binding rather than as raw views. bind finds each include's root by id,
 * then passes it to NorthstarPromoLargeBinding.bind or NorthstarPromoSmallBinding.bind. Each of
 * those checks its own children, so one call checks the whole tree.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class NorthstarPromoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NorthstarPromoLargeBinding northstarPromoLargeInclude;

  @NonNull
  public final NorthstarPromoSmallBinding northstarPromoSmallInclude;

  private NorthstarPromoBinding(@NonNull LinearLayout rootView,
      @NonNull NorthstarPromoLargeBinding northstarPromoLargeInclude,
      @NonNull NorthstarPromoSmallBinding northstarPromoSmallInclude) {
    this.rootView = rootView;
    this.northstarPromoLargeInclude = northstarPromoLargeInclude;
    this.northstarPromoSmallInclude = northstarPromoSmallInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NorthstarPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NorthstarPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.northstar_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorthstarPromoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.northstar_promo_large_include;
      // Typed as plain View because only the include's root is needed here; its concrete type is
      // checked by the child binding's cast.
      View northstarPromoLargeInclude = ViewBindings.findChildViewById(rootView, id);
      if (northstarPromoLargeInclude == null) {
        break missingId;
      }
      // The large child's bind runs before the small include is looked up, so a view missing
      // inside the large include throws from there first, with the large include's own missing id
      // in the message.
      NorthstarPromoLargeBinding binding_northstarPromoLargeInclude = NorthstarPromoLargeBinding.bind(northstarPromoLargeInclude);

      id = R.id.northstar_promo_small_include;
      View northstarPromoSmallInclude = ViewBindings.findChildViewById(rootView, id);
      if (northstarPromoSmallInclude == null) {
        break missingId;
      }
      NorthstarPromoSmallBinding binding_northstarPromoSmallInclude = NorthstarPromoSmallBinding.bind(northstarPromoSmallInclude);

      return new NorthstarPromoBinding((LinearLayout) rootView, binding_northstarPromoLargeInclude,
          binding_northstarPromoSmallInclude);
    }
    // Reached only for the two include ids; a view missing inside an include throws from that
    // child's bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
