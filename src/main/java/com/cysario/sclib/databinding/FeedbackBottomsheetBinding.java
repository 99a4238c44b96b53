/*
 * Binds the feedback bottom sheet layout: a ConstraintLayout holding a title, a description, five
 * star images, a rating label, a text field with its input layout and character count, and close
 * and submit buttons. inflate builds the tree and passes it to bind. bind resolves thirteen child
 * views by id in a fixed order and returns them together with the root, or throws a
 * NullPointerException naming the first id it could not find. The views are public final fields,
 * so callers read them directly and can never reassign them.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cysario.sclib.R;

public final class FeedbackBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind takes it from the root cast rather than from a child
   * lookup, so it has no id check and can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout betaFeedbackSheet;

  @NonNull
  public final TextView feedbackCharacterCount;

  @NonNull
  public final MaterialButton feedbackCloseButton;

  @NonNull
  public final TextView feedbackDescription;

  @NonNull
  public final TextInputEditText feedbackEditText;

  @NonNull
  public final TextView feedbackRatingLabel;

  @NonNull
  public final MaterialButton feedbackSubmitButton;

  @NonNull
  public final TextInputLayout feedbackTextInputLayout;

  @NonNull
  public final TextView feedbackTitle;

  /**
   * The star images are separate fields rather than an array. Code that treats them as a row must
   * list star1 through star5 itself.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  /**
   * The constructor is private, so instances exist only through bind, once every child lookup has
   * succeeded.
   */
  private FeedbackBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout betaFeedbackSheet, @NonNull TextView feedbackCharacterCount,
      @NonNull MaterialButton feedbackCloseButton, @NonNull TextView feedbackDescription,
      @NonNull TextInputEditText feedbackEditText, @NonNull TextView feedbackRatingLabel,
      @NonNull MaterialButton feedbackSubmitButton, @NonNull TextInputLayout feedbackTextInputLayout,
      @NonNull TextView feedbackTitle, @NonNull ImageView star1, @NonNull ImageView star2,
      @NonNull ImageView star3, @NonNull ImageView star4, @NonNull ImageView star5) {
    this.rootView = rootView;
    this.betaFeedbackSheet = betaFeedbackSheet;
    this.feedbackCharacterCount = feedbackCharacterCount;
    this.feedbackCloseButton = feedbackCloseButton;
    this.feedbackDescription = feedbackDescription;
    this.feedbackEditText = feedbackEditText;
    this.feedbackRatingLabel = feedbackRatingLabel;
    this.feedbackSubmitButton = feedbackSubmitButton;
    this.feedbackTextInputLayout = feedbackTextInputLayout;
    this.feedbackTitle = feedbackTitle;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means the root is neither given container
    // layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater, and attaching happens through addView
    // instead. With attachToParent true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.feedback_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBottomsheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast directly. A root that is not a ConstraintLayout throws ClassCastException
      // here, before any id lookup runs.
      ConstraintLayout betaFeedbackSheet = (ConstraintLayout) rootView;

      // Each id is stored before its lookup, so if a break happens, id names exactly the view that
      // was missing. For example, if feedback_edit_text is absent, the lookups for the first three
      // views succeed, id holds the edit text id, and that name is the one reported.
      id = R.id.feedback_character_count;
      TextView feedbackCharacterCount = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCharacterCount == null) {
        break missingId;
      }

      id = R.id.feedback_close_button;
      MaterialButton feedbackCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCloseButton == null) {
        break missingId;
      }

      id = R.id.feedback_description;
      TextView feedbackDescription = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDescription == null) {
        break missingId;
      }

      id = R.id.feedback_edit_text;
      // findChildViewById is generic over the view type, so the declared type acts as a cast. A
      // view with this id but of another class throws ClassCastException instead of being reported
      // as missing.
      TextInputEditText feedbackEditText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditText == null) {
        break missingId;
      }

      id = R.id.feedback_rating_label;
      TextView feedbackRatingLabel = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRatingLabel == null) {
        break missingId;
      }

      id = R.id.feedback_submit_button;
      MaterialButton feedbackSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSubmitButton == null) {
        break missingId;
      }

      id = R.id.feedback_text_input_layout;
      TextInputLayout feedbackTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTextInputLayout == null) {
        break missingId;
      }

      id = R.id.feedback_title;
      TextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.star_1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star_2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star_3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star_4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star_5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as betaFeedbackSheet, so both fields
      // refer to the same ConstraintLayout.
      return new FeedbackBottomsheetBinding((ConstraintLayout) rootView, betaFeedbackSheet,
          feedbackCharacterCount, feedbackCloseButton, feedbackDescription, feedbackEditText,
          feedbackRatingLabel, feedbackSubmitButton, feedbackTextInputLayout, feedbackTitle, star1,
          star2, star3, star4, star5);
    }
    // The message uses the resource name of the id that caused the break, which makes a layout
    // mismatch easy to locate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
