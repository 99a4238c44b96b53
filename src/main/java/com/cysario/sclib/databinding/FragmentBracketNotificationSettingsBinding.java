/*
 * Binds the fragment_bracket_notification_settings layout, a CoordinatorLayout root with an app
 * bar, a toolbar, a TextView, a ProgressBar and a RecyclerView. inflate builds the view tree and
 * passes it to bind, the single place where children are resolved. bind checks the five IDs in a
 * fixed sequence and returns a binding only when all are present; otherwise it throws with the
 * name of the first missing one. So every public field of a returned binding is non-null.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentBracketNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout bracketNotificationAppBarLayout;

  @NonNull
  public final ProgressBar bracketNotificationSettingsProgress;

  @NonNull
  public final RecyclerView bracketNotificationSettingsRecyclerview;

  @NonNull
  public final TextView bracketNotificationTitle;

  @NonNull
  public final MaterialToolbar bracketNotificationToolbar;

  private FragmentBracketNotificationSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout bracketNotificationAppBarLayout,
      @NonNull ProgressBar bracketNotificationSettingsProgress,
      @NonNull RecyclerView bracketNotificationSettingsRecyclerview,
      @NonNull TextView bracketNotificationTitle,
      @NonNull MaterialToolbar bracketNotificationToolbar) {
    this.rootView = rootView;
    this.bracketNotificationAppBarLayout = bracketNotificationAppBarLayout;
    this.bracketNotificationSettingsProgress = bracketNotificationSettingsProgress;
    this.bracketNotificationSettingsRecyclerview = bracketNotificationSettingsRecyclerview;
    this.bracketNotificationTitle = bracketNotificationTitle;
    this.bracketNotificationToolbar = bracketNotificationToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBracketNotificationSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the root is returned detached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBracketNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done separately below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bracket_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBracketNotificationSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the ID of the first one missing.
    int id;
    missingId: {
      // If the app bar and progress bar are found but the recycler view is not, id equals
      // bracket_notification_settings_recyclerview at the break. The title and toolbar are then
      // never looked up, and the message names the recycler view.
      id = R.id.bracket_notification_app_bar_layout;
      AppBarLayout bracketNotificationAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bracketNotificationAppBarLayout == null) {
        break missingId;
      }

      id = R.id.bracket_notification_settings_progress;
      // The found view is cast to ProgressBar on assignment, so a view of another class under this
      // ID throws ClassCastException instead of breaking out.
      ProgressBar bracketNotificationSettingsProgress = ViewBindings.findChildViewById(rootView, id);
      if (bracketNotificationSettingsProgress == null) {
        break missingId;
      }

      id = R.id.bracket_notification_settings_recyclerview;
      RecyclerView bracketNotificationSettingsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (bracketNotificationSettingsRecyclerview == null) {
        break missingId;
      }

      id = R.id.bracket_notification_title;
      TextView bracketNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (bracketNotificationTitle == null) {
        break missingId;
      }

      id = R.id.bracket_notification_toolbar;
      MaterialToolbar bracketNotificationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bracketNotificationToolbar == null) {
        break missingId;
      }

      // All five lookups succeeded. The root must be a CoordinatorLayout, or this cast throws
      // ClassCastException.
      return new FragmentBracketNotificationSettingsBinding((CoordinatorLayout) rootView,
          bracketNotificationAppBarLayout, bracketNotificationSettingsProgress,
          bracketNotificationSettingsRecyclerview, bracketNotificationTitle,
          bracketNotificationToolbar);
    }
    // Reached only via break; getResourceName turns the numeric ID into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
