/*
 * Wraps an inflated card-item layout whose LinearLayout root holds one included content section,
 * and binds that section through ExpertPicksPromoHottestExpertsContentBinding so callers reach its
 * views via expertPicksHottestCardContent. Either inflate overload leads into bind, which finds
 * the include, binds it and then casts the root. Any failure throws an exception instead of
 * returning a partial binding.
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
 * Binding for R.layout.expert_picks_promo_hottest_experts_card_item, whose root must be a LinearLayout.
 */
public final class ExpertPicksPromoHottestExpertsCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by the nested bind call, so all seven inner views are already resolved by the time this
   * object exists.
   */
  @NonNull
  public final ExpertPicksPromoHottestExpertsContentBinding expertPicksHottestCardContent;

  private ExpertPicksPromoHottestExpertsCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull ExpertPicksPromoHottestExpertsContentBinding expertPicksHottestCardContent) {
    this.rootView = rootView;
    this.expertPicksHottestCardContent = expertPicksHottestCardContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertPicksPromoHottestExpertsCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertPicksPromoHottestExpertsCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below lets parent supply layout params while
    // attaching stays under this method's control; when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.expert_picks_promo_hottest_experts_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertPicksPromoHottestExpertsCardItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.expert_picks_hottest_card_content;
      View expertPicksHottestCardContent = ViewBindings.findChildViewById(rootView, id);
      if (expertPicksHottestCardContent == null) {
        break missingId;
      }
      // The nested bind runs before the root cast, so a missing inner view is reported ahead of a
      // wrong root type.
      ExpertPicksPromoHottestExpertsContentBinding binding_expertPicksHottestCardContent = ExpertPicksPromoHottestExpertsContentBinding.bind(expertPicksHottestCardContent);

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ExpertPicksPromoHottestExpertsCardItemBinding((LinearLayout) rootView,
          binding_expertPicksHottestCardContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
