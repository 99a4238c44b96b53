/*
 * Binds the deepest wrapper in this group: a LinearLayout root whose included child is itself a
 * card item. bind therefore chains three levels, from this class to
 * ExpertPicksPromoHottestExpertsCardItemBinding to ExpertPicksPromoHottestExpertsContentBinding.
 * Callers reach the seven content views through
 * expertPicksHottestExpertsContent.expertPicksHottestCardContent. A missing view at any level
 * throws NullPointerException naming that level's ID.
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
 * Binding for R.layout.expert_picks_promo_hottest_recap_preview_item, whose root must be a LinearLayout.
 */
public final class ExpertPicksPromoHottestRecapPreviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite its content-style name, this field holds a card-item binding, not the content binding
   * directly.
   */
  @NonNull
  public final ExpertPicksPromoHottestExpertsCardItemBinding expertPicksHottestExpertsContent;

  private ExpertPicksPromoHottestRecapPreviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ExpertPicksPromoHottestExpertsCardItemBinding expertPicksHottestExpertsContent) {
    this.rootView = rootView;
    this.expertPicksHottestExpertsContent = expertPicksHottestExpertsContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertPicksPromoHottestRecapPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertPicksPromoHottestRecapPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.expert_picks_promo_hottest_recap_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertPicksPromoHottestRecapPreviewItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.expert_picks_hottest_experts_content;
      View expertPicksHottestExpertsContent = ViewBindings.findChildViewById(rootView, id);
      if (expertPicksHottestExpertsContent == null) {
        break missingId;
      }
      // The included view must itself be a LinearLayout, because the card-item bind casts it, and
      // it must in turn contain expert_picks_hottest_card_content.
      ExpertPicksPromoHottestExpertsCardItemBinding binding_expertPicksHottestExpertsContent = ExpertPicksPromoHottestExpertsCardItemBinding.bind(expertPicksHottestExpertsContent);

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ExpertPicksPromoHottestRecapPreviewItemBinding((LinearLayout) rootView,
          binding_expertPicksHottestExpertsContent);
    }
    // Reached only when the outer ID is missing; inner failures have already thrown inside the
    // nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
