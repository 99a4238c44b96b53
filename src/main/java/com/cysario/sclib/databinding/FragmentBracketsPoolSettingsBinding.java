/*
 * Gives typed access to the views of fragment_brackets_pool_settings: an app bar, a toolbar and
 * its title, a sponsor image, a recycler view and the LinearLayout root. inflate builds the tree
 * and delegates to bind, which resolves five children by ID in a fixed order and only then casts
 * the root. A missing child stops bind with a NullPointerException naming that ID, so a returned
 * binding has every field set.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentBracketsPoolSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout bracketsPoolUserSettingsAppBar;

  @NonNull
  public final RecyclerView bracketsPoolUserSettingsRecyclerView;

  @NonNull
  public final ImageView bracketsPoolUserSettingsSponsor;

  @NonNull
  public final MaterialToolbar bracketsPoolUserSettingsToolBar;

  @NonNull
  public final TextView bracketsPoolUserSettingsToolBarTitle;

  /**
   * Filled by casting the root rather than by an ID lookup, so it is the same view that getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout bracketsUserSettingsLayout;

  private FragmentBracketsPoolSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout bracketsPoolUserSettingsAppBar,
      @NonNull RecyclerView bracketsPoolUserSettingsRecyclerView,
      @NonNull ImageView bracketsPoolUserSettingsSponsor,
      @NonNull MaterialToolbar bracketsPoolUserSettingsToolBar,
      @NonNull TextView bracketsPoolUserSettingsToolBarTitle,
      @NonNull LinearLayout bracketsUserSettingsLayout) {
    this.rootView = rootView;
    this.bracketsPoolUserSettingsAppBar = bracketsPoolUserSettingsAppBar;
    this.bracketsPoolUserSettingsRecyclerView = bracketsPoolUserSettingsRecyclerView;
    this.bracketsPoolUserSettingsSponsor = bracketsPoolUserSettingsSponsor;
    this.bracketsPoolUserSettingsToolBar = bracketsPoolUserSettingsToolBar;
    this.bracketsPoolUserSettingsToolBarTitle = bracketsPoolUserSettingsToolBarTitle;
    this.bracketsUserSettingsLayout = bracketsUserSettingsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBracketsPoolSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBracketsPoolSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: with true the inflater would return the parent, not the new
    // root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_brackets_pool_settings, parent, false);
    // A true attachToParent needs a non-null parent, or this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBracketsPoolSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID is reported when several views are absent; if both the app bar
    // and the sponsor are missing, only brackets_pool_user_settings_app_bar is named, because the
    // first break ends the search.
    missingId: {
      id = R.id.brackets_pool_user_settings_app_bar;
      AppBarLayout bracketsPoolUserSettingsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bracketsPoolUserSettingsAppBar == null) {
        break missingId;
      }

      id = R.id.brackets_pool_user_settings_recycler_view;
      RecyclerView bracketsPoolUserSettingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bracketsPoolUserSettingsRecyclerView == null) {
        break missingId;
      }

      id = R.id.brackets_pool_user_settings_sponsor;
      ImageView bracketsPoolUserSettingsSponsor = ViewBindings.findChildViewById(rootView, id);
      if (bracketsPoolUserSettingsSponsor == null) {
        break missingId;
      }

      id = R.id.brackets_pool_user_settings_tool_bar;
      MaterialToolbar bracketsPoolUserSettingsToolBar = ViewBindings.findChildViewById(rootView, id);
      if (bracketsPoolUserSettingsToolBar == null) {
        break missingId;
      }

      id = R.id.brackets_pool_user_settings_tool_bar_title;
      TextView bracketsPoolUserSettingsToolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (bracketsPoolUserSettingsToolBarTitle == null) {
        break missingId;
      }

      // The root is cast after all five lookups here, so a missing child is reported first; a
      // layout with every child present but a root that is not a LinearLayout fails with
      // ClassCastException instead.
      LinearLayout bracketsUserSettingsLayout = (LinearLayout) rootView;

      return new FragmentBracketsPoolSettingsBinding((LinearLayout) rootView,
          bracketsPoolUserSettingsAppBar, bracketsPoolUserSettingsRecyclerView,
          bracketsPoolUserSettingsSponsor, bracketsPoolUserSettingsToolBar,
          bracketsPoolUserSettingsToolBarTitle, bracketsUserSettingsLayout);
    }
    // Uses the id left by the failing lookup, turning it into a package:id/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
