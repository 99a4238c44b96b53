/*
 * Binds the fragment_pickem_user_settings layout: a LinearLayout root with an app bar, a toolbar
 * carrying title and subtitle text, and a RecyclerView. inflate builds the views and calls bind.
 * bind resolves five children by id, then casts the root and constructs the binding. Every field
 * is final and non-null once bind returns. The first missing id aborts with a NullPointerException
 * naming it.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentPickemUserSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It refers to the same view as pickemUserSettingsLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout pickemPoolUserSettingsAppBar;

  @NonNull
  public final RecyclerView pickemPoolUserSettingsRecyclerView;

  @NonNull
  public final MaterialToolbar pickemPoolUserSettingsToolBar;

  @NonNull
  public final TextView pickemPoolUserSettingsToolBarSubtitle;

  @NonNull
  public final TextView pickemPoolUserSettingsToolBarTitle;

  /**
   * Not looked up by id; bind fills it with the root view itself.
   */
  @NonNull
  public final LinearLayout pickemUserSettingsLayout;

  private FragmentPickemUserSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout pickemPoolUserSettingsAppBar,
      @NonNull RecyclerView pickemPoolUserSettingsRecyclerView,
      @NonNull MaterialToolbar pickemPoolUserSettingsToolBar,
      @NonNull TextView pickemPoolUserSettingsToolBarSubtitle,
      @NonNull TextView pickemPoolUserSettingsToolBarTitle,
      @NonNull LinearLayout pickemUserSettingsLayout) {
    this.rootView = rootView;
    this.pickemPoolUserSettingsAppBar = pickemPoolUserSettingsAppBar;
    this.pickemPoolUserSettingsRecyclerView = pickemPoolUserSettingsRecyclerView;
    this.pickemPoolUserSettingsToolBar = pickemPoolUserSettingsToolBar;
    this.pickemPoolUserSettingsToolBarSubtitle = pickemPoolUserSettingsToolBarSubtitle;
    this.pickemPoolUserSettingsToolBarTitle = pickemPoolUserSettingsToolBarTitle;
    this.pickemUserSettingsLayout = pickemUserSettingsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickemUserSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickemUserSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root, not the parent. A given parent
    // contributes only layout params.
    View root = inflater.inflate(R.layout.fragment_pickem_user_settings, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers passing true must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickemUserSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return. id still holds the child whose lookup
    // returned null, and that id feeds the message below.
    missingId: {
      id = R.id.pickem_pool_user_settings_app_bar;
      AppBarLayout pickemPoolUserSettingsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolUserSettingsAppBar == null) {
        break missingId;
      }

      id = R.id.pickem_pool_user_settings_recycler_view;
      // findChildViewById searches under rootView and returns null when the id is absent, which
      // sends control to the throw.
      RecyclerView pickemPoolUserSettingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolUserSettingsRecyclerView == null) {
        break missingId;
      }

      id = R.id.pickem_pool_user_settings_tool_bar;
      MaterialToolbar pickemPoolUserSettingsToolBar = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolUserSettingsToolBar == null) {
        break missingId;
      }

      id = R.id.pickem_pool_user_settings_tool_bar_subtitle;
      TextView pickemPoolUserSettingsToolBarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolUserSettingsToolBarSubtitle == null) {
        break missingId;
      }

      id = R.id.pickem_pool_user_settings_tool_bar_title;
      TextView pickemPoolUserSettingsToolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolUserSettingsToolBarTitle == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a layout missing children
      // reports the missing id instead of a cast failure.
      LinearLayout pickemUserSettingsLayout = (LinearLayout) rootView;

      return new FragmentPickemUserSettingsBinding((LinearLayout) rootView,
          pickemPoolUserSettingsAppBar, pickemPoolUserSettingsRecyclerView,
          pickemPoolUserSettingsToolBar, pickemPoolUserSettingsToolBarSubtitle,
          pickemPoolUserSettingsToolBarTitle, pickemUserSettingsLayout);
    }
    // The resource name, in package:type/entry form, identifies which required view the layout
    // lacked. Lookups that would have come later are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
