/*
 * Binds the bracket create entry screen by inflating or wrapping the layout and exposing typed,
 * non-null references to its eleven child views. These include the bracket name input, its error
 * text, the save button and a progress spinner. inflate always passes through bind, which resolves
 * every child by ID in a fixed order and throws on the first one it cannot find. The root itself
 * must be a ConstraintLayout.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cysario.sclib.R;

/**
 * A view binding for the Bracket Create Entry activity
 */
public final class ActivityBracketCreateEntryBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot typed as ConstraintLayout, so callers can attach it
   * without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextInputLayout bracketEntryInputLayout;

  @NonNull
  public final TextView bracketNameErrorMessage;

  @NonNull
  public final ImageView bracketsCreateChallengeLogo;

  @NonNull
  public final TextInputEditText bracketsCreateEditBracketName;

  @NonNull
  public final PrimeButton bracketsCreateSaveButton;

  @NonNull
  public final MaterialToolbar createEntryToolbar;

  @NonNull
  public final TextView disclaimerText;

  /**
   * Typed as plain View, so only View methods such as visibility are available on it without a
   * cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progressSpinner;

  @NonNull
  public final TextView rulesText;

  /**
   * Private, so a binding exists only once bind has found all eleven children; the arguments
   * follow the field order.
   */
  private ActivityBracketCreateEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextInputLayout bracketEntryInputLayout,
      @NonNull TextView bracketNameErrorMessage, @NonNull ImageView bracketsCreateChallengeLogo,
      @NonNull TextInputEditText bracketsCreateEditBracketName,
      @NonNull PrimeButton bracketsCreateSaveButton, @NonNull MaterialToolbar createEntryToolbar,
      @NonNull TextView disclaimerText, @NonNull View divider,
      @NonNull ProgressBar progressSpinner, @NonNull TextView rulesText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bracketEntryInputLayout = bracketEntryInputLayout;
    this.bracketNameErrorMessage = bracketNameErrorMessage;
    this.bracketsCreateChallengeLogo = bracketsCreateChallengeLogo;
    this.bracketsCreateEditBracketName = bracketsCreateEditBracketName;
    this.bracketsCreateSaveButton = bracketsCreateSaveButton;
    this.createEntryToolbar = createEntryToolbar;
    this.disclaimerText = disclaimerText;
    this.divider = divider;
    this.progressSpinner = progressSpinner;
    this.rulesText = rulesText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBracketCreateEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot in a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBracketCreateEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but never lets the inflater attach, because with attachment
    // the call would return parent instead of the layout root; attaching is done by hand below
    // when requested.
    View root = inflater.inflate(R.layout.activity_bracket_create_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBracketCreateEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so breaking out leaves id set to the view that was
    // not found. For example, if the toolbar is the first absent view, the message ends with
    // create_entry_toolbar even if later views are missing too.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bracket_entry_input_layout;
      TextInputLayout bracketEntryInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (bracketEntryInputLayout == null) {
        break missingId;
      }

      id = R.id.bracket_name_error_message;
      TextView bracketNameErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (bracketNameErrorMessage == null) {
        break missingId;
      }

      id = R.id.brackets_create_challenge_logo;
      ImageView bracketsCreateChallengeLogo = ViewBindings.findChildViewById(rootView, id);
      if (bracketsCreateChallengeLogo == null) {
        break missingId;
      }

      id = R.id.brackets_create_edit_bracket_name;
      TextInputEditText bracketsCreateEditBracketName = ViewBindings.findChildViewById(rootView, id);
      if (bracketsCreateEditBracketName == null) {
        break missingId;
      }

      id = R.id.brackets_create_save_button;
      PrimeButton bracketsCreateSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (bracketsCreateSaveButton == null) {
        break missingId;
      }

      id = R.id.create_entry_toolbar;
      MaterialToolbar createEntryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (createEntryToolbar == null) {
        break missingId;
      }

      id = R.id.disclaimer_text;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      // The lookup is typed as View, so any widget with this ID satisfies it.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.progress_spinner;
      ProgressBar progressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressSpinner == null) {
        break missingId;
      }

      id = R.id.rules_text;
      TextView rulesText = ViewBindings.findChildViewById(rootView, id);
      if (rulesText == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null. The cast throws
      // ClassCastException rather than the missing-view error if the root is another layout type.
      return new ActivityBracketCreateEntryBinding((ConstraintLayout) rootView, appBarLayout,
          bracketEntryInputLayout, bracketNameErrorMessage, bracketsCreateChallengeLogo,
          bracketsCreateEditBracketName, bracketsCreateSaveButton, createEntryToolbar,
          disclaimerText, divider, progressSpinner, rulesText);
    }
    // Converts the int ID into its full resource name so the error states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
