/*
 * Binds the fragment_pool_settings_editable_rules_container layout: a LinearLayout root with an
 * AppBarLayout, an ImageView, a MaterialToolbar, a FragmentContainerView and a ProgressBar.
 * inflate builds the view tree and hands it to bind. bind finds the five children by id in a fixed
 * order and either builds the binding from all of them or throws, naming the first id it could not
 * find. The fields are final and set once, so a binding keeps pointing at the views found when it
 * was built.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentPoolSettingsEditableRulesContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout editableRulesAppbar;

  @NonNull
  public final ImageView poolSettingsEditSponsor;

  @NonNull
  public final MaterialToolbar poolSettingsEditToolbar;

  /**
   * Typed as FragmentContainerView, so the view found under this id must be of that class.
   * Otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final FragmentContainerView poolSettingsEditableRulesContainer;

  @NonNull
  public final ProgressBar poolSettingsLoadingIndicator;

  /**
   * Private; bind calls it only after all five lookups returned non-null views.
   */
  private FragmentPoolSettingsEditableRulesContainerBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout editableRulesAppbar, @NonNull ImageView poolSettingsEditSponsor,
      @NonNull MaterialToolbar poolSettingsEditToolbar,
      @NonNull FragmentContainerView poolSettingsEditableRulesContainer,
      @NonNull ProgressBar poolSettingsLoadingIndicator) {
    this.rootView = rootView;
    this.editableRulesAppbar = editableRulesAppbar;
    this.poolSettingsEditSponsor = poolSettingsEditSponsor;
    this.poolSettingsEditToolbar = poolSettingsEditToolbar;
    this.poolSettingsEditableRulesContainer = poolSettingsEditableRulesContainer;
    this.poolSettingsLoadingIndicator = poolSettingsLoadingIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoolSettingsEditableRulesContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoolSettingsEditableRulesContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view is added to it afterwards and only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pool_settings_editable_rules_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoolSettingsEditableRulesContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Each step records the id in the outer variable before looking it up, which lets the code
      // after the block name the id that failed. For example, a layout lacking only the loading
      // indicator passes four checks and leaves id at R.id.pool_settings_loading_indicator.
      id = R.id.editable_rules_appbar;
      AppBarLayout editableRulesAppbar = ViewBindings.findChildViewById(rootView, id);
      if (editableRulesAppbar == null) {
        break missingId;
      }

      id = R.id.pool_settings_edit_sponsor;
      ImageView poolSettingsEditSponsor = ViewBindings.findChildViewById(rootView, id);
      if (poolSettingsEditSponsor == null) {
        break missingId;
      }

      id = R.id.pool_settings_edit_toolbar;
      MaterialToolbar poolSettingsEditToolbar = ViewBindings.findChildViewById(rootView, id);
      if (poolSettingsEditToolbar == null) {
        break missingId;
      }

      id = R.id.pool_settings_editable_rules_container;
      FragmentContainerView poolSettingsEditableRulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (poolSettingsEditableRulesContainer == null) {
        break missingId;
      }

      id = R.id.pool_settings_loading_indicator;
      ProgressBar poolSettingsLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (poolSettingsLoadingIndicator == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the given tree is not a LinearLayout.
      return new FragmentPoolSettingsEditableRulesContainerBinding((LinearLayout) rootView,
          editableRulesAppbar, poolSettingsEditSponsor, poolSettingsEditToolbar,
          poolSettingsEditableRulesContainer, poolSettingsLoadingIndicator);
    }
    // getResourceName turns the int id into its package:type/name form for the message; it throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
