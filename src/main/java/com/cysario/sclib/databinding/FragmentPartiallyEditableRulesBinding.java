/*
 * Binds the fragment_partially_editable_rules layout, whose root must be a LinearLayout, to
 * fifteen typed fields. The fields cover an AppBarLayout and MaterialToolbar, an ImageView,
 * TextViews, Material text input views, plain Views, a nested LinearLayout and a ProgressBar.
 * Either inflate overload builds the layout and hands the root to bind, which checks fourteen IDs
 * in field order, stops at the first absent view and throws a NullPointerException carrying its
 * resource name. The fifteenth field, partiallyEditableRulesLayout, is the root itself rather than
 * a looked-up child. Every field is final and set only by the private constructor.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cysario.sclib.R;

public final class FragmentPartiallyEditableRulesBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object that partiallyEditableRulesLayout holds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText bracketPoolNameTextEdit;

  @NonNull
  public final TextInputLayout bracketsPoolAdditionalRulesTextInputLayout;

  @NonNull
  public final AppBarLayout partiallyEditableRulesAppbar;

  /**
   * Not found by ID: bind casts the root view and stores it here, so this field and getRoot()
   * refer to one view.
   */
  @NonNull
  public final LinearLayout partiallyEditableRulesLayout;

  @NonNull
  public final ImageView partiallyEditableRulesSponsor;

  @NonNull
  public final MaterialToolbar partiallyEditableRulesToolbar;

  @NonNull
  public final View poolAdditionalEditableRulesDivider;

  @NonNull
  public final TextView poolAdditionalEditableRulesLabel;

  @NonNull
  public final TextInputEditText poolAdditionalEditableRulesValue;

  @NonNull
  public final LinearLayout poolAdditionalEditableRulesView;

  @NonNull
  public final TextView poolNameLabel;

  @NonNull
  public final View poolNameLabelDivider;

  @NonNull
  public final TextInputLayout poolNameValue;

  @NonNull
  public final TextView poolRulesTitle;

  @NonNull
  public final ProgressBar poolSettingsLoadingIndicator;

  /**
   * Private, so every instance comes from bind, which passes only views it has confirmed are
   * non-null.
   */
  private FragmentPartiallyEditableRulesBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText bracketPoolNameTextEdit,
      @NonNull TextInputLayout bracketsPoolAdditionalRulesTextInputLayout,
      @NonNull AppBarLayout partiallyEditableRulesAppbar,
      @NonNull LinearLayout partiallyEditableRulesLayout,
      @NonNull ImageView partiallyEditableRulesSponsor,
      @NonNull MaterialToolbar partiallyEditableRulesToolbar,
      @NonNull View poolAdditionalEditableRulesDivider,
      @NonNull TextView poolAdditionalEditableRulesLabel,
      @NonNull TextInputEditText poolAdditionalEditableRulesValue,
      @NonNull LinearLayout poolAdditionalEditableRulesView, @NonNull TextView poolNameLabel,
      @NonNull View poolNameLabelDivider, @NonNull TextInputLayout poolNameValue,
      @NonNull TextView poolRulesTitle, @NonNull ProgressBar poolSettingsLoadingIndicator) {
    this.rootView = rootView;
    this.bracketPoolNameTextEdit = bracketPoolNameTextEdit;
    this.bracketsPoolAdditionalRulesTextInputLayout = bracketsPoolAdditionalRulesTextInputLayout;
    this.partiallyEditableRulesAppbar = partiallyEditableRulesAppbar;
    this.partiallyEditableRulesLayout = partiallyEditableRulesLayout;
    this.partiallyEditableRulesSponsor = partiallyEditableRulesSponsor;
    this.partiallyEditableRulesToolbar = partiallyEditableRulesToolbar;
    this.poolAdditionalEditableRulesDivider = poolAdditionalEditableRulesDivider;
    this.poolAdditionalEditableRulesLabel = poolAdditionalEditableRulesLabel;
    this.poolAdditionalEditableRulesValue = poolAdditionalEditableRulesValue;
    this.poolAdditionalEditableRulesView = poolAdditionalEditableRulesView;
    this.poolNameLabel = poolNameLabel;
    this.poolNameLabelDivider = poolNameLabelDivider;
    this.poolNameValue = poolNameValue;
    this.poolRulesTitle = poolRulesTitle;
    this.poolSettingsLoadingIndicator = poolSettingsLoadingIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the caller must add the returned root to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentPartiallyEditableRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartiallyEditableRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; attach is false here because
    // attaching happens in the check below.
    View root = inflater.inflate(R.layout.fragment_partially_editable_rules, parent, false);
    // addView is called on parent directly, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartiallyEditableRulesBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding its ID, skipping
    // the return and landing on the throw. Finding all fourteen children is the only way to reach
    // the constructor.
    missingId: {
      id = R.id.bracket_pool_name_text_edit;
      TextInputEditText bracketPoolNameTextEdit = ViewBindings.findChildViewById(rootView, id);
      if (bracketPoolNameTextEdit == null) {
        break missingId;
      }

      id = R.id.brackets_pool_additional_rules_text_input_layout;
      TextInputLayout bracketsPoolAdditionalRulesTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (bracketsPoolAdditionalRulesTextInputLayout == null) {
        break missingId;
      }

      id = R.id.partially_editable_rules_appbar;
      AppBarLayout partiallyEditableRulesAppbar = ViewBindings.findChildViewById(rootView, id);
      if (partiallyEditableRulesAppbar == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, and id keeps the previous ID. This cast runs
      // only after the first three lookups succeed. If one of those three is missing, the
      // missing-view error comes first; otherwise a root that is not a LinearLayout throws a
      // ClassCastException here.
      LinearLayout partiallyEditableRulesLayout = (LinearLayout) rootView;

      id = R.id.partially_editable_rules_sponsor;
      ImageView partiallyEditableRulesSponsor = ViewBindings.findChildViewById(rootView, id);
      if (partiallyEditableRulesSponsor == null) {
        break missingId;
      }

      id = R.id.partially_editable_rules_toolbar;
      MaterialToolbar partiallyEditableRulesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (partiallyEditableRulesToolbar == null) {
        break missingId;
      }

      id = R.id.pool_additional_editable_rules_divider;
      View poolAdditionalEditableRulesDivider = ViewBindings.findChildViewById(rootView, id);
      if (poolAdditionalEditableRulesDivider == null) {
        break missingId;
      }

      id = R.id.pool_additional_editable_rules_label;
      TextView poolAdditionalEditableRulesLabel = ViewBindings.findChildViewById(rootView, id);
      if (poolAdditionalEditableRulesLabel == null) {
        break missingId;
      }

      id = R.id.pool_additional_editable_rules_value;
      TextInputEditText poolAdditionalEditableRulesValue = ViewBindings.findChildViewById(rootView, id);
      if (poolAdditionalEditableRulesValue == null) {
        break missingId;
      }

      id = R.id.pool_additional_editable_rules_view;
      LinearLayout poolAdditionalEditableRulesView = ViewBindings.findChildViewById(rootView, id);
      if (poolAdditionalEditableRulesView == null) {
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
      TextInputLayout poolNameValue = ViewBindings.findChildViewById(rootView, id);
      if (poolNameValue == null) {
        break missingId;
      }

      id = R.id.pool_rules_title;
      TextView poolRulesTitle = ViewBindings.findChildViewById(rootView, id);
      if (poolRulesTitle == null) {
        break missingId;
      }

      id = R.id.pool_settings_loading_indicator;
      ProgressBar poolSettingsLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (poolSettingsLoadingIndicator == null) {
        break missingId;
      }

      // The root is cast a second time for the private root field, so that field and
      // partiallyEditableRulesLayout end up as the same LinearLayout.
      return new FragmentPartiallyEditableRulesBinding((LinearLayout) rootView,
          bracketPoolNameTextEdit, bracketsPoolAdditionalRulesTextInputLayout,
          partiallyEditableRulesAppbar, partiallyEditableRulesLayout, partiallyEditableRulesSponsor,
          partiallyEditableRulesToolbar, poolAdditionalEditableRulesDivider,
          poolAdditionalEditableRulesLabel, poolAdditionalEditableRulesValue,
          poolAdditionalEditableRulesView, poolNameLabel, poolNameLabelDivider, poolNameValue,
          poolRulesTitle, poolSettingsLoadingIndicator);
    }
    // getResourceName gives the package:type/entry form for the ID of the lookup that failed. For
    // example, if pool_name_label is missing, the nine lookups before it succeed, id holds
    // R.id.pool_name_label, and the message ends with id/pool_name_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
