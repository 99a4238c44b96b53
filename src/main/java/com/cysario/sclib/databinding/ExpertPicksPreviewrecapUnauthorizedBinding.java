/*
 * Binds expert_picks_previewrecap_unauthorized, whose single tracked child is an included subtree
 * bound in turn by ExpertPicksUnauthorizedBinding. bind first finds that subtree's root by id,
 * then passes it to the nested bind, and builds this object only once both steps return. A missing
 * include root is reported here with a NullPointerException naming its id.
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

/**
 * Binding for R.layout.expert_picks_previewrecap_unauthorized, whose root must be a LinearLayout.
 */
public final class ExpertPicksPreviewrecapUnauthorizedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, so callers reach the included layout's views through this
   * field's own fields.
   */
  @NonNull
  public final ExpertPicksUnauthorizedBinding unauthorizedCardInclude;

  private ExpertPicksPreviewrecapUnauthorizedBinding(@NonNull LinearLayout rootView,
      @NonNull ExpertPicksUnauthorizedBinding unauthorizedCardInclude) {
    this.rootView = rootView;
    this.unauthorizedCardInclude = unauthorizedCardInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the caller must attach the returned root.
   */
  @NonNull
  public static ExpertPicksPreviewrecapUnauthorizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertPicksPreviewrecapUnauthorizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own root even when a parent is given; attachment
    // happens below only on request.
    View root = inflater.inflate(R.layout.expert_picks_previewrecap_unauthorized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertPicksPreviewrecapUnauthorizedBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.unauthorized_card_include;
      // Looked up as a plain View, so no cast happens at this step and any view type with this id
      // passes.
      View unauthorizedCardInclude = ViewBindings.findChildViewById(rootView, id);
      if (unauthorizedCardInclude == null) {
        break missingId;
      }
      // Anything the nested bind throws leaves this method uncaught, before the cast of rootView
      // below is reached.
      ExpertPicksUnauthorizedBinding binding_unauthorizedCardInclude = ExpertPicksUnauthorizedBinding.bind(unauthorizedCardInclude);

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ExpertPicksPreviewrecapUnauthorizedBinding((LinearLayout) rootView,
          binding_unauthorizedCardInclude);
    }
    // Only the include root's id can reach this line; failures inside the nested bind never reach
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
