/*
 * Binds northstar_promo_tentpole, a FrameLayout root that wraps one included layout. bind finds
 * the include's root view by id and passes it to NorthstarPromoSmallBinding.bind, so the nested
 * binding exposes the included views while this class keeps only the outer root. All lookups
 * happen once, at bind time.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class NorthstarPromoTentpoleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the binding for the included sub-layout rather than a bare view; reach its children
   * through this field.
   */
  @NonNull
  public final NorthstarPromoSmallBinding northstarPromoSmallInclude;

  private NorthstarPromoTentpoleBinding(@NonNull FrameLayout rootView,
      @NonNull NorthstarPromoSmallBinding northstarPromoSmallInclude) {
    this.rootView = rootView;
    this.northstarPromoSmallInclude = northstarPromoSmallInclude;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NorthstarPromoTentpoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NorthstarPromoTentpoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the FrameLayout root that bind casts. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.northstar_promo_tentpole, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorthstarPromoTentpoleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.northstar_promo_small_include;
      // The include's id is looked up on the outer tree. Only this step can take the missing-id
      // path; any exception thrown by the nested bind propagates straight out instead.
      View northstarPromoSmallInclude = ViewBindings.findChildViewById(rootView, id);
      if (northstarPromoSmallInclude == null) {
        break missingId;
      }
      NorthstarPromoSmallBinding binding_northstarPromoSmallInclude = NorthstarPromoSmallBinding.bind(northstarPromoSmallInclude);

      return new NorthstarPromoTentpoleBinding((FrameLayout) rootView,
          binding_northstarPromoSmallInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
