/*
 * Binds the autofill_sportsline_item layout, whose ConstraintLayout root holds one ImageView and
 * two TextViews, and exposes those children as final fields. Both inflate overloads end in bind,
 * which resolves every required child by id and only then calls the private constructor, or throws
 * naming the first child it could not find.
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

public final class AutofillSportslineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView autofillSportslineLogo;

  @NonNull
  public final TextView autofillSportslineTitle;

  @NonNull
  public final TextView autofillUnlockNowText;

  private AutofillSportslineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView autofillSportslineLogo, @NonNull TextView autofillSportslineTitle,
      @NonNull TextView autofillUnlockNowText) {
    this.rootView = rootView;
    this.autofillSportslineLogo = autofillSportslineLogo;
    this.autofillSportslineTitle = autofillSportslineTitle;
    this.autofillUnlockNowText = autofillUnlockNowText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutofillSportslineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutofillSportslineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's own root rather
    // than parent, which bind needs; parent still supplies layout params, and attaching is done by
    // hand, so passing true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.autofill_sportsline_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutofillSportslineItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the absent view;
    // checks run logo, title, unlock text, so only the first gap in that order is reported.
    missingId: {
      id = R.id.autofill_sportsline_logo;
      ImageView autofillSportslineLogo = ViewBindings.findChildViewById(rootView, id);
      if (autofillSportslineLogo == null) {
        break missingId;
      }

      id = R.id.autofill_sportsline_title;
      TextView autofillSportslineTitle = ViewBindings.findChildViewById(rootView, id);
      if (autofillSportslineTitle == null) {
        break missingId;
      }

      id = R.id.autofill_unlock_now_text;
      TextView autofillUnlockNowText = ViewBindings.findChildViewById(rootView, id);
      if (autofillUnlockNowText == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root that is not a ConstraintLayout fails here with
      // ClassCastException even after all three children were found.
      return new AutofillSportslineItemBinding((ConstraintLayout) rootView, autofillSportslineLogo,
          autofillSportslineTitle, autofillUnlockNowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
