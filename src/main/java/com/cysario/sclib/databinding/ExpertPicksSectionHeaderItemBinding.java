/*
 * Wraps the expert_picks_section_header_item layout so callers get typed access to its icon, text,
 * see-all button and root ConstraintLayout. Either inflate overload creates the view tree and
 * hands it to bind, which looks up each child by id and builds the holder. bind can also be called
 * alone on a tree inflated elsewhere. Every field is final and set once in the private
 * constructor, so the object keeps no other state.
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

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class ExpertPicksSectionHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sectionHeaderIcon;

  @NonNull
  public final TextView sectionHeaderText;

  /**
   * Same object as rootView and getRoot(), because bind casts the root itself rather than looking
   * up a child.
   */
  @NonNull
  public final ConstraintLayout sectionHeaderView;

  @NonNull
  public final PrimeButton sectionSeeAllBtn;

  private ExpertPicksSectionHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sectionHeaderIcon, @NonNull TextView sectionHeaderText,
      @NonNull ConstraintLayout sectionHeaderView, @NonNull PrimeButton sectionSeeAllBtn) {
    this.rootView = rootView;
    this.sectionHeaderIcon = sectionHeaderIcon;
    this.sectionHeaderText = sectionHeaderText;
    this.sectionHeaderView = sectionHeaderView;
    this.sectionSeeAllBtn = sectionSeeAllBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertPicksSectionHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertPicksSectionHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed false so the parent only supplies layout params, and attaching is
    // done separately below. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.expert_picks_section_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertPicksSectionHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the block is left, id
    // holds the first missing view in this order: icon, text, see-all button.
    missingId: {
      id = R.id.section_header_icon;
      ImageView sectionHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderIcon == null) {
        break missingId;
      }

      id = R.id.section_header_text;
      TextView sectionHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout sectionHeaderView = (ConstraintLayout) rootView;
      id = R.id.section_see_all_btn;
      PrimeButton sectionSeeAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (sectionSeeAllBtn == null) {
        break missingId;
      }

      return new ExpertPicksSectionHeaderItemBinding((ConstraintLayout) rootView, sectionHeaderIcon,
          sectionHeaderText, sectionHeaderView, sectionSeeAllBtn);
    }
    // Turns the missing numeric id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
