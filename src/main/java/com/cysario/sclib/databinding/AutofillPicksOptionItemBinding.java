/*
 * Binds the autofill_picks_option_item layout: a ConstraintLayout root holding a radio button and
 * two text views, with the root also exposed as the autofillOptionView field. bind looks up the
 * three child ids in order and throws, naming the first one missing; the inflate overloads
 * delegate to it.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class AutofillPicksOptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton autofillOptionRadioBtn;

  @NonNull
  public final TextView autofillOptionSubtitle;

  @NonNull
  public final TextView autofillOptionTitle;

  /**
   * Same view as rootView, taken by casting the root rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout autofillOptionView;

  private AutofillPicksOptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton autofillOptionRadioBtn, @NonNull TextView autofillOptionSubtitle,
      @NonNull TextView autofillOptionTitle, @NonNull ConstraintLayout autofillOptionView) {
    this.rootView = rootView;
    this.autofillOptionRadioBtn = autofillOptionRadioBtn;
    this.autofillOptionSubtitle = autofillOptionSubtitle;
    this.autofillOptionTitle = autofillOptionTitle;
    this.autofillOptionView = autofillOptionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutofillPicksOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutofillPicksOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a given parent only supplies layout params; attaching is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.autofill_picks_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutofillPicksOptionItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The radio button is checked first, so if it and the title are both absent the message
      // names autofill_option_radio_btn.
      id = R.id.autofill_option_radio_btn;
      RadioButton autofillOptionRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (autofillOptionRadioBtn == null) {
        break missingId;
      }

      id = R.id.autofill_option_subtitle;
      TextView autofillOptionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (autofillOptionSubtitle == null) {
        break missingId;
      }

      id = R.id.autofill_option_title;
      TextView autofillOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (autofillOptionTitle == null) {
        break missingId;
      }

      // The root cast comes after the three lookups, so a root of another class throws
      // ClassCastException only once all children were found.
      ConstraintLayout autofillOptionView = (ConstraintLayout) rootView;

      // Passes the same root twice, once as rootView and once as autofillOptionView, so getRoot
      // and that field return one object.
      return new AutofillPicksOptionItemBinding((ConstraintLayout) rootView,
          autofillOptionRadioBtn, autofillOptionSubtitle, autofillOptionTitle, autofillOptionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
