/*
 * Gives typed access to the views of the fragment_uneditable_rules layout. Either inflate overload
 * builds the view tree from that layout resource and passes its root to bind. bind finds fifteen
 * required children by id, wraps the included common_inline_message view in its own binding, and
 * hands everything to the private constructor. An instance exists only when every lookup
 * succeeded, so its non-null fields need no checks. Otherwise bind throws a NullPointerException
 * naming the first id it could not find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentUneditableRulesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout to match the cast done in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar bracketPoolSettingsProgressBar;

  /**
   * Holds a nested binding rather than a View, so callers reach the included layout's children
   * through this field instead of looking them up again.
   */
  @NonNull
  public final CommonInlineMessageBinding commonInlineMessage;

  @NonNull
  public final View invitesDivider;

  @NonNull
  public final TextView invitesHeader;

  @NonNull
  public final View poolAdditionalRulesDivider;

  @NonNull
  public final TextView poolAdditionalRulesLabel;

  @NonNull
  public final TextView poolAdditionalRulesValue;

  @NonNull
  public final TextView poolNameLabel;

  @NonNull
  public final View poolNameLabelDivider;

  @NonNull
  public final TextView poolNameValue;

  @NonNull
  public final ImageView poolSettingsSponsor;

  @NonNull
  public final TextView poolSettingsTitle;

  @NonNull
  public final MaterialToolbar poolSettingsToolbar;

  @NonNull
  public final LinearLayout rulesContainer;

  @NonNull
  public final AppBarLayout uneditablePoolSettingsAppbar;

  private FragmentUneditableRulesBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar bracketPoolSettingsProgressBar,
      @NonNull CommonInlineMessageBinding commonInlineMessage, @NonNull View invitesDivider,
      @NonNull TextView invitesHeader, @NonNull View poolAdditionalRulesDivider,
      @NonNull TextView poolAdditionalRulesLabel, @NonNull TextView poolAdditionalRulesValue,
      @NonNull TextView poolNameLabel, @NonNull View poolNameLabelDivider,
      @NonNull TextView poolNameValue, @NonNull ImageView poolSettingsSponsor,
      @NonNull TextView poolSettingsTitle, @NonNull MaterialToolbar poolSettingsToolbar,
      @NonNull LinearLayout rulesContainer, @NonNull AppBarLayout uneditablePoolSettingsAppbar) {
    this.rootView = rootView;
    this.bracketPoolSettingsProgressBar = bracketPoolSettingsProgressBar;
    this.commonInlineMessage = commonInlineMessage;
    this.invitesDivider = invitesDivider;
    this.invitesHeader = invitesHeader;
    this.poolAdditionalRulesDivider = poolAdditionalRulesDivider;
    this.poolAdditionalRulesLabel = poolAdditionalRulesLabel;
    this.poolAdditionalRulesValue = poolAdditionalRulesValue;
    this.poolNameLabel = poolNameLabel;
    this.poolNameLabelDivider = poolNameLabelDivider;
    this.poolNameValue = poolNameValue;
    this.poolSettingsSponsor = poolSettingsSponsor;
    this.poolSettingsTitle = poolSettingsTitle;
    this.poolSettingsToolbar = poolSettingsToolbar;
    this.rulesContainer = rulesContainer;
    this.uneditablePoolSettingsAppbar = uneditablePoolSettingsAppbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, root-level layout attributes get no LayoutParams, and the caller must attach
   * getRoot() itself.
   */
  @NonNull
  public static FragmentUneditableRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUneditableRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets LayoutInflater build LayoutParams for that
    // parent type. It also makes inflate return this layout's own root rather than the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.fragment_uneditable_rules, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches the layout, for example one inflated elsewhere; rootView
   * must be a LinearLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentUneditableRulesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block to the throw below, and since the block ends in a
    // return, that throw is reached only through a break.
    missingId: {
      // Lookups run in alphabetical order of id name, so the first missing one is reported. For
      // example, with both pool_settings_sponsor and rules_container absent, id still holds
      // pool_settings_sponsor at the break.
      id = R.id.bracket_pool_settings_progress_bar;
      ProgressBar bracketPoolSettingsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bracketPoolSettingsProgressBar == null) {
        break missingId;
      }

      id = R.id.common_inline_message;
      // Found as a plain View because the id sits on an included layout; after the null check it
      // is handed to CommonInlineMessageBinding.bind to build the nested binding.
      View commonInlineMessage = ViewBindings.findChildViewById(rootView, id);
      if (commonInlineMessage == null) {
        break missingId;
      }
      CommonInlineMessageBinding binding_commonInlineMessage = CommonInlineMessageBinding.bind(commonInlineMessage);

      id = R.id.invites_divider;
      View invitesDivider = ViewBindings.findChildViewById(rootView, id);
      if (invitesDivider == null) {
        break missingId;
      }

      id = R.id.invites_header;
      TextView invitesHeader = ViewBindings.findChildViewById(rootView, id);
      if (invitesHeader == null) {
        break missingId;
      }

      id = R.id.pool_additional_rules_divider;
      View poolAdditionalRulesDivider = ViewBindings.findChildViewById(rootView, id);
      if (poolAdditionalRulesDivider == null) {
        break missingId;
      }

      id = R.id.pool_additional_rules_label;
      TextView poolAdditionalRulesLabel = ViewBindings.findChildViewById(rootView, id);
      if (poolAdditionalRulesLabel == null) {
        break missingId;
      }

      id = R.id.pool_additional_rules_value;
      TextView poolAdditionalRulesValue = ViewBindings.findChildViewById(rootView, id);
      if (poolAdditionalRulesValue == null) {
        break missingId;
      }

      id = R.id.pool_name_label;
      TextView poolNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (poolNameLabel == null) {
        break missingId;
      }

      id = R.id.pool_name_label_divider;
      View poolNameLabelDivider = ViewBindings.findChildViewById(rootView, id);
      if (poolNameLabelDivider == null) {
        break missingId;
      }

      id = R.id.pool_name_value;
      TextView poolNameValue = ViewBindings.findChildViewById(rootView, id);
      if (poolNameValue == null) {
        break missingId;
      }

      id = R.id.pool_settings_sponsor;
      ImageView poolSettingsSponsor = ViewBindings.findChildViewById(rootView, id);
      if (poolSettingsSponsor == null) {
        break missingId;
      }

      id = R.id.pool_settings_title;
      TextView poolSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (poolSettingsTitle == null) {
        break missingId;
      }

      id = R.id.pool_settings_toolbar;
      MaterialToolbar poolSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (poolSettingsToolbar == null) {
        break missingId;
      }

      id = R.id.rules_container;
      LinearLayout rulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (rulesContainer == null) {
        break missingId;
      }

      id = R.id.uneditable_pool_settings_appbar;
      AppBarLayout uneditablePoolSettingsAppbar = ViewBindings.findChildViewById(rootView, id);
      if (uneditablePoolSettingsAppbar == null) {
        break missingId;
      }

      return new FragmentUneditableRulesBinding((LinearLayout) rootView,
          bracketPoolSettingsProgressBar, binding_commonInlineMessage, invitesDivider, invitesHeader,
          poolAdditionalRulesDivider, poolAdditionalRulesLabel, poolAdditionalRulesValue,
          poolNameLabel, poolNameLabelDivider, poolNameValue, poolSettingsSponsor,
          poolSettingsTitle, poolSettingsToolbar, rulesContainer, uneditablePoolSettingsAppbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the id as written in the layout. This local may share the label's name because Java keeps
    // labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a mismatch between layout and binding fail at bind time instead of at
    // the first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
