/*
 * Holds typed references to the four required views of the debug settings layout: app bar,
 * fragment container, toolbar and a suggestions list. The inflate overloads inflate the layout and
 * pass its root to bind, and bind may also be called directly on an existing root. bind resolves
 * each view by id in a fixed order, then either returns a binding with all four set or throws
 * naming the first missing id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class ActivitySettingsDebugBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is set from the view passed to bind after a cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout settingsDebugAppbar;

  @NonNull
  public final FragmentContainerView settingsDebugFragment;

  @NonNull
  public final MaterialToolbar settingsDebugToolbar;

  /**
   * Only the reference is held here; nothing in this class sets an adapter or layout manager on
   * the list.
   */
  @NonNull
  public final RecyclerView suggestionsListView;

  private ActivitySettingsDebugBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout settingsDebugAppbar,
      @NonNull FragmentContainerView settingsDebugFragment,
      @NonNull MaterialToolbar settingsDebugToolbar, @NonNull RecyclerView suggestionsListView) {
    this.rootView = rootView;
    this.settingsDebugAppbar = settingsDebugAppbar;
    this.settingsDebugFragment = settingsDebugFragment;
    this.settingsDebugToolbar = settingsDebugToolbar;
    this.suggestionsListView = suggestionsListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as a null parent with false, so the root gets no parent-based layout params
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_settings_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsDebugBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first missing view.
    int id;
    missingId: {
      // Checks follow field order, so a layout missing both the app bar and suggestions_list_view
      // reports settings_debug_appbar.
      id = R.id.settings_debug_appbar;
      AppBarLayout settingsDebugAppbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsDebugAppbar == null) {
        break missingId;
      }

      id = R.id.settings_debug_fragment;
      FragmentContainerView settingsDebugFragment = ViewBindings.findChildViewById(rootView, id);
      if (settingsDebugFragment == null) {
        break missingId;
      }

      id = R.id.settings_debug_toolbar;
      MaterialToolbar settingsDebugToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsDebugToolbar == null) {
        break missingId;
      }

      id = R.id.suggestions_list_view;
      RecyclerView suggestionsListView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsListView == null) {
        break missingId;
      }

      return new ActivitySettingsDebugBinding((LinearLayout) rootView, settingsDebugAppbar,
          settingsDebugFragment, settingsDebugToolbar, suggestionsListView);
    }
    // Turns the id of the first missing view into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
