/*
 * Binds the expert picks list section, a LinearLayout root holding a horizontal RecyclerView, a
 * PrimeButton call to action, and three text views for the enhanced call to action. The inflate
 * overloads inflate expert_pick_list and hand the view to bind, and bind can also wrap an already
 * inflated tree. bind requires all five children to be present and reports the first absent one by
 * its resource name. The returned binding exposes each child as a public field and the root
 * through getRoot().
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class ExpertPickListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expertPicksEnhancedCtaDescription;

  @NonNull
  public final TextView expertPicksEnhancedCtaNonGoogle;

  @NonNull
  public final TextView expertPicksEnhancedCtaTitle;

  @NonNull
  public final RecyclerView expertPicksHorizontalList;

  @NonNull
  public final PrimeButton expertPicksHorizontalListCta;

  private ExpertPickListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expertPicksEnhancedCtaDescription,
      @NonNull TextView expertPicksEnhancedCtaNonGoogle,
      @NonNull TextView expertPicksEnhancedCtaTitle,
      @NonNull RecyclerView expertPicksHorizontalList,
      @NonNull PrimeButton expertPicksHorizontalListCta) {
    this.rootView = rootView;
    this.expertPicksEnhancedCtaDescription = expertPicksEnhancedCtaDescription;
    this.expertPicksEnhancedCtaNonGoogle = expertPicksEnhancedCtaNonGoogle;
    this.expertPicksEnhancedCtaTitle = expertPicksEnhancedCtaTitle;
    this.expertPicksHorizontalList = expertPicksHorizontalList;
    this.expertPicksHorizontalListCta = expertPicksHorizontalListCta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertPickListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the section is created detached, and the root's XML layout params are not
    // applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertPickListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the addView below performs attaching only when
    // attachToParent is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.expert_pick_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child is searched for anywhere under rootView, and rootView itself must be the
   * LinearLayout root for the final cast.
   */
  @NonNull
  public static ExpertPickListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each null result breaks out of this block while id keeps the id that failed, and that id is
    // reported after the block. Lookups go description, non-Google text, title, horizontal list,
    // then the button. For example, if only the button is missing, all four earlier lookups
    // succeed and the button's id is named.
    missingId: {
      id = R.id.expert_picks_enhanced_cta_description;
      TextView expertPicksEnhancedCtaDescription = ViewBindings.findChildViewById(rootView, id);
      if (expertPicksEnhancedCtaDescription == null) {
        break missingId;
      }

      id = R.id.expert_picks_enhanced_cta_non_google;
      TextView expertPicksEnhancedCtaNonGoogle = ViewBindings.findChildViewById(rootView, id);
      if (expertPicksEnhancedCtaNonGoogle == null) {
        break missingId;
      }

      id = R.id.expert_picks_enhanced_cta_title;
      TextView expertPicksEnhancedCtaTitle = ViewBindings.findChildViewById(rootView, id);
      if (expertPicksEnhancedCtaTitle == null) {
        break missingId;
      }

      id = R.id.expert_picks_horizontal_list;
      // The horizontal list is only located here. Its adapter and layout manager are not set by
      // this binding, so the caller must configure them.
      RecyclerView expertPicksHorizontalList = ViewBindings.findChildViewById(rootView, id);
      if (expertPicksHorizontalList == null) {
        break missingId;
      }

      id = R.id.expert_picks_horizontal_list_cta;
      // PrimeButton is checked like any other child. If a view with this id exists but has another
      // type, the assignment from the generic lookup fails with ClassCastException rather than the
      // missing-view message.
      PrimeButton expertPicksHorizontalListCta = ViewBindings.findChildViewById(rootView, id);
      if (expertPicksHorizontalListCta == null) {
        break missingId;
      }

      return new ExpertPickListBinding((LinearLayout) rootView, expertPicksEnhancedCtaDescription,
          expertPicksEnhancedCtaNonGoogle, expertPicksEnhancedCtaTitle, expertPicksHorizontalList,
          expertPicksHorizontalListCta);
    }
    // getResourceName gives the full resource name of the missing id, so the message identifies
    // which entry of expert_pick_list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
