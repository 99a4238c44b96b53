/*
 * Gives typed access to the settings activity's three required views: a fragment container, an app
 * bar and a toolbar. Both inflate overloads finish in bind, which can also wrap a root the caller
 * inflated. bind finds each child by id and throws on the first one absent, so a returned binding
 * never holds a null view.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view to LinearLayout, so the layout's root element must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView settingsHostFragment;

  @NonNull
  public final AppBarLayout settingsMainAppbar;

  @NonNull
  public final MaterialToolbar settingsMainToolbar;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView settingsHostFragment,
      @NonNull AppBarLayout settingsMainAppbar, @NonNull MaterialToolbar settingsMainToolbar) {
    this.rootView = rootView;
    this.settingsHostFragment = settingsHostFragment;
    this.settingsMainAppbar = settingsMainAppbar;
    this.settingsMainToolbar = settingsMainToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false defers attaching: parent only shapes the layout params, and addView below attaches
    // when asked. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first missing view.
    int id;
    missingId: {
      // The order of checks sets which id is reported. A layout lacking both the fragment
      // container and the toolbar reports the container.
      id = R.id.settings_host_fragment;
      FragmentContainerView settingsHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (settingsHostFragment == null) {
        break missingId;
      }

      id = R.id.settings_main_appbar;
      AppBarLayout settingsMainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsMainAppbar == null) {
        break missingId;
      }

      id = R.id.settings_main_toolbar;
      MaterialToolbar settingsMainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsMainToolbar == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((LinearLayout) rootView, settingsHostFragment,
          settingsMainAppbar, settingsMainToolbar);
    }
    // Resolves the recorded id to its resource name, so the message shows which layout id is
    // missing instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
