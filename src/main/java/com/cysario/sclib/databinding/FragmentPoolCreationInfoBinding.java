/*
 * Maps the pool-creation info layout onto typed view fields. Either inflate method loads the
 * layout and passes its root to bind. bind looks up each required child by id, takes the root
 * itself by casting it to ConstraintLayout, and passes everything to a private constructor.
 * Objects are only created through bind, so every field is non-null once a binding exists. The
 * first child that is not found stops the lookup with a NullPointerException naming that id.
 * getRoot returns the same root object that poolCreationLayout holds.
 */
package com.cysario.sclib.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
 * Resource ids are not treated as compile-time constants here, so bind cannot switch on them. It
 * checks each id with its own if and breaks out of a labeled block instead.
 */
@SuppressWarnings({"unused"})
@SuppressLint({"NonConstantResourceId", "UnknownNullness"})
public final class FragmentPoolCreationInfoBinding implements ViewBinding {
  // The inflated layout root, and the same object as poolCreationLayout. getRoot hands it out
  // unchanged, so it must be the view that gets attached to the screen.
  @NonNull
  private final ConstraintLayout rootView;

  // Each public view field is assigned exactly once by the constructor, from a lookup that bind
  // has already null-checked. Callers can use these fields without null checks for as long as they
  // hold the binding.
  @NonNull
  public final PrimeButton bracketPoolCreateBtn;

  @NonNull
  public final RadioButton customRulesRadioBtn;

  @NonNull
  public final TextView customRulesSubtitle;

  @NonNull
  public final TextView customRulesTitle;

  @NonNull
  public final RadioButton defaultRulesRadioBtn;

  @NonNull
  public final TextView defaultRulesSubtitle;

  @NonNull
  public final TextView defaultRulesTitle;

  @NonNull
  public final TextInputLayout passwordEditTextLayout;

  @NonNull
  public final FrameLayout poolButtonContainer;

  @NonNull
  public final AppBarLayout poolCreationAppBarLayout;

  @NonNull
  public final TextView poolCreationErrorMessage;

  // This is the binding root, obtained by a cast in bind, not a separate child found by id.
  @NonNull
  public final ConstraintLayout poolCreationLayout;

  @NonNull
  public final EditText poolCreationNameEdittext;

  @NonNull
  public final TextInputEditText poolCreationPasswordEdittext;

  @NonNull
  public final TextView poolCreationTitle;

  @NonNull
  public final MaterialToolbar poolCreationToolbar;

  @NonNull
  public final ConstraintLayout poolCustomRulesOption;

  @NonNull
  public final ConstraintLayout poolDefaultRulesOption;

  @NonNull
  public final LinearLayout poolInviteByLinkOption;

  @NonNull
  public final RadioButton poolInviteByLinkRadioBtn;

  @NonNull
  public final TextView poolInviteByLinkTitle;

  @NonNull
  public final LinearLayout poolNameView;

  @NonNull
  public final View poolOpenInvitesDivider;

  @NonNull
  public final TextView poolOpenInvitesTitle;

  @NonNull
  public final LinearLayout poolPasswordOption;

  @NonNull
  public final RadioButton poolPasswordRadioBtn;

  @NonNull
  public final TextView poolPasswordTitle;

  @NonNull
  public final LinearLayout poolPasswordView;

  // Private, so bind is the only way to get an instance. Arguments are positional and many share a
  // type, such as the nine TextViews. Swapping two of them in bind's call would still compile and
  // would silently wire the wrong views.
  private FragmentPoolCreationInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimeButton bracketPoolCreateBtn, @NonNull RadioButton customRulesRadioBtn,
      @NonNull TextView customRulesSubtitle, @NonNull TextView customRulesTitle,
      @NonNull RadioButton defaultRulesRadioBtn, @NonNull TextView defaultRulesSubtitle,
      @NonNull TextView defaultRulesTitle, @NonNull TextInputLayout passwordEditTextLayout,
      @NonNull FrameLayout poolButtonContainer, @NonNull AppBarLayout poolCreationAppBarLayout,
      @NonNull TextView poolCreationErrorMessage, @NonNull ConstraintLayout poolCreationLayout,
      @NonNull EditText poolCreationNameEdittext,
      @NonNull TextInputEditText poolCreationPasswordEdittext, @NonNull TextView poolCreationTitle,
      @NonNull MaterialToolbar poolCreationToolbar,
      @NonNull ConstraintLayout poolCustomRulesOption,
      @NonNull ConstraintLayout poolDefaultRulesOption,
      @NonNull LinearLayout poolInviteByLinkOption,
      @NonNull RadioButton poolInviteByLinkRadioBtn, @NonNull TextView poolInviteByLinkTitle,
      @NonNull LinearLayout poolNameView, @NonNull View poolOpenInvitesDivider,
      @NonNull TextView poolOpenInvitesTitle, @NonNull LinearLayout poolPasswordOption,
      @NonNull RadioButton poolPasswordRadioBtn, @NonNull TextView poolPasswordTitle,
      @NonNull LinearLayout poolPasswordView) {
    this.rootView = rootView;
    this.bracketPoolCreateBtn = bracketPoolCreateBtn;
    this.customRulesRadioBtn = customRulesRadioBtn;
    this.customRulesSubtitle = customRulesSubtitle;
    this.customRulesTitle = customRulesTitle;
    this.defaultRulesRadioBtn = defaultRulesRadioBtn;
    this.defaultRulesSubtitle = defaultRulesSubtitle;
    this.defaultRulesTitle = defaultRulesTitle;
    this.passwordEditTextLayout = passwordEditTextLayout;
    this.poolButtonContainer = poolButtonContainer;
    this.poolCreationAppBarLayout = poolCreationAppBarLayout;
    this.poolCreationErrorMessage = poolCreationErrorMessage;
    this.poolCreationLayout = poolCreationLayout;
    this.poolCreationNameEdittext = poolCreationNameEdittext;
    this.poolCreationPasswordEdittext = poolCreationPasswordEdittext;
    this.poolCreationTitle = poolCreationTitle;
    this.poolCreationToolbar = poolCreationToolbar;
    this.poolCustomRulesOption = poolCustomRulesOption;
    this.poolDefaultRulesOption = poolDefaultRulesOption;
    this.poolInviteByLinkOption = poolInviteByLinkOption;
    this.poolInviteByLinkRadioBtn = poolInviteByLinkRadioBtn;
    this.poolInviteByLinkTitle = poolInviteByLinkTitle;
    this.poolNameView = poolNameView;
    this.poolOpenInvitesDivider = poolOpenInvitesDivider;
    this.poolOpenInvitesTitle = poolOpenInvitesTitle;
    this.poolPasswordOption = poolPasswordOption;
    this.poolPasswordRadioBtn = poolPasswordRadioBtn;
    this.poolPasswordTitle = poolPasswordTitle;
    this.poolPasswordView = poolPasswordView;
  }

  // Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers need
  // no cast.
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Passes no parent and no attach. The root's XML layout parameters are therefore not resolved
  // against any container, and the view is left detached.
  @NonNull
  public static FragmentPoolCreationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // Always inflates with attachToRoot false and then adds the view by hand. This way the inflater
  // returns the layout's own root rather than the parent, and bind needs that root to cast it. The
  // parent is still passed so the inflater can build layout params for the root from it.
  @NonNull
  public static FragmentPoolCreationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pool_creation_info, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Also works on a view that was inflated elsewhere. rootView must be a ConstraintLayout, and
  // every id below must exist among its descendants. Lookups run in a fixed order and stop at the
  // first miss.
  @NonNull
  public static FragmentPoolCreationInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its id can be reported.
    int id;
    // The block only ends by returning or by a break. The code after it therefore runs only when a
    // view is missing, and at that point id holds the id that failed.
    missingId: {
      id = R.id.bracket_pool_create_btn;
      // findChildViewById is generic over the assigned type. A view that has this id but a
      // different class throws ClassCastException at this assignment, not the NullPointerException
      // below.
      PrimeButton bracketPoolCreateBtn = ViewBindings.findChildViewById(rootView, id);
      if (bracketPoolCreateBtn == null) {
        break missingId;
      }

      id = R.id.custom_rules_radio_btn;
      RadioButton customRulesRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (customRulesRadioBtn == null) {
        break missingId;
      }

      id = R.id.custom_rules_subtitle;
      TextView customRulesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (customRulesSubtitle == null) {
        break missingId;
      }

      id = R.id.custom_rules_title;
      TextView customRulesTitle = ViewBindings.findChildViewById(rootView, id);
      if (customRulesTitle == null) {
        break missingId;
      }

      id = R.id.default_rules_radio_btn;
      RadioButton defaultRulesRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (defaultRulesRadioBtn == null) {
        break missingId;
      }

      id = R.id.default_rules_subtitle;
      TextView defaultRulesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (defaultRulesSubtitle == null) {
        break missingId;
      }

      id = R.id.default_rules_title;
      TextView defaultRulesTitle = ViewBindings.findChildViewById(rootView, id);
      if (defaultRulesTitle == null) {
        break missingId;
      }

      id = R.id.password_edit_text_layout;
      TextInputLayout passwordEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditTextLayout == null) {
        break missingId;
      }

      id = R.id.pool_button_container;
      FrameLayout poolButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (poolButtonContainer == null) {
        break missingId;
      }

      id = R.id.pool_creation_app_bar_layout;
      AppBarLayout poolCreationAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (poolCreationAppBarLayout == null) {
        break missingId;
      }

      id = R.id.pool_creation_error_message;
      TextView poolCreationErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (poolCreationErrorMessage == null) {
        break missingId;
      }

      // The root is cast here instead of looked up, because findChildViewById searches only the
      // root's children. id is not updated. A root of another class throws ClassCastException only
      // after the first eleven lookups have succeeded.
      ConstraintLayout poolCreationLayout = (ConstraintLayout) rootView;

      id = R.id.pool_creation_name_edittext;
      EditText poolCreationNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (poolCreationNameEdittext == null) {
        break missingId;
      }

      id = R.id.pool_creation_password_edittext;
      TextInputEditText poolCreationPasswordEdittext = ViewBindings.findChildViewById(rootView, id);
      if (poolCreationPasswordEdittext == null) {
        break missingId;
      }

      id = R.id.pool_creation_title;
      TextView poolCreationTitle = ViewBindings.findChildViewById(rootView, id);
      if (poolCreationTitle == null) {
        break missingId;
      }

      id = R.id.pool_creation_toolbar;
      MaterialToolbar poolCreationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (poolCreationToolbar == null) {
        break missingId;
      }

      id = R.id.pool_custom_rules_option;
      ConstraintLayout poolCustomRulesOption = ViewBindings.findChildViewById(rootView, id);
      if (poolCustomRulesOption == null) {
        break missingId;
      }

      id = R.id.pool_default_rules_option;
      ConstraintLayout poolDefaultRulesOption = ViewBindings.findChildViewById(rootView, id);
      if (poolDefaultRulesOption == null) {
        break missingId;
      }

      id = R.id.pool_invite_by_link_option;
      LinearLayout poolInviteByLinkOption = ViewBindings.findChildViewById(rootView, id);
      if (poolInviteByLinkOption == null) {
        break missingId;
      }

      id = R.id.pool_invite_by_link_radio_btn;
      RadioButton poolInviteByLinkRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (poolInviteByLinkRadioBtn == null) {
        break missingId;
      }

      id = R.id.pool_invite_by_link_title;
      TextView poolInviteByLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (poolInviteByLinkTitle == null) {
        break missingId;
      }

      id = R.id.pool_name_view;
      LinearLayout poolNameView = ViewBindings.findChildViewById(rootView, id);
      if (poolNameView == null) {
        break missingId;
      }

      id = R.id.pool_open_invites_divider;
      View poolOpenInvitesDivider = ViewBindings.findChildViewById(rootView, id);
      if (poolOpenInvitesDivider == null) {
        break missingId;
      }

      id = R.id.pool_open_invites_title;
      TextView poolOpenInvitesTitle = ViewBindings.findChildViewById(rootView, id);
      if (poolOpenInvitesTitle == null) {
        break missingId;
      }

      id = R.id.pool_password_option;
      LinearLayout poolPasswordOption = ViewBindings.findChildViewById(rootView, id);
      if (poolPasswordOption == null) {
        break missingId;
      }

      id = R.id.pool_password_radio_btn;
      RadioButton poolPasswordRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (poolPasswordRadioBtn == null) {
        break missingId;
      }

      id = R.id.pool_password_title;
      TextView poolPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (poolPasswordTitle == null) {
        break missingId;
      }

      id = R.id.pool_password_view;
      LinearLayout poolPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (poolPasswordView == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field. It is the same object as
      // poolCreationLayout.
      return new FragmentPoolCreationInfoBinding((ConstraintLayout) rootView, bracketPoolCreateBtn,
          customRulesRadioBtn, customRulesSubtitle, customRulesTitle, defaultRulesRadioBtn,
          defaultRulesSubtitle, defaultRulesTitle, passwordEditTextLayout, poolButtonContainer,
          poolCreationAppBarLayout, poolCreationErrorMessage, poolCreationLayout,
          poolCreationNameEdittext, poolCreationPasswordEdittext, poolCreationTitle,
          poolCreationToolbar, poolCustomRulesOption, poolDefaultRulesOption,
          poolInviteByLinkOption, poolInviteByLinkRadioBtn, poolInviteByLinkTitle, poolNameView,
          poolOpenInvitesDivider, poolOpenInvitesTitle, poolPasswordOption, poolPasswordRadioBtn,
          poolPasswordTitle, poolPasswordView);
    }
    // Example: if custom_rules_title is absent, the first three lookups succeed and the fourth
    // breaks. id is then R.id.custom_rules_title, and getResourceName yields a name of the form
    // package:id/custom_rules_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a caller never receives a partly filled binding. The message names only the
    // first missing view, even if later ones are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
