/*
 * Holds typed references to the views of the scores preferences dialog layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate overloads, both
 * of which end in bind, or pass an already inflated root straight to bind. bind looks up five
 * child views by ID and throws a NullPointerException naming the first one it cannot find, so an
 * instance exists only when every field is non-null.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class ScoresPreferencesDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar myTeamsToolbar;

  @NonNull
  public final FragmentContainerView preferencesContainer;

  @NonNull
  public final AppBarLayout scoresLayoutPreferencesAppbar;

  @NonNull
  public final ImageView scoresLayoutPreferencesClose;

  @NonNull
  public final TextView scoresLayoutPreferencesTitle;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been checked
   * for null.
   */
  private ScoresPreferencesDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar myTeamsToolbar, @NonNull FragmentContainerView preferencesContainer,
      @NonNull AppBarLayout scoresLayoutPreferencesAppbar,
      @NonNull ImageView scoresLayoutPreferencesClose,
      @NonNull TextView scoresLayoutPreferencesTitle) {
    this.rootView = rootView;
    this.myTeamsToolbar = myTeamsToolbar;
    this.preferencesContainer = preferencesContainer;
    this.scoresLayoutPreferencesAppbar = scoresLayoutPreferencesAppbar;
    this.scoresLayoutPreferencesClose = scoresLayoutPreferencesClose;
    this.scoresLayoutPreferencesTitle = scoresLayoutPreferencesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoresPreferencesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not applied until a caller
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoresPreferencesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout parameters. The view is added by
    // hand below, so parent must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.scores_preferences_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoresPreferencesDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this labeled block leaves id holding the ID
    // that failed. For example, if the toolbar is present but preferences_container is absent, the
    // second check breaks and the message names preferences_container.
    missingId: {
      id = R.id.my_teams_toolbar;
      MaterialToolbar myTeamsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myTeamsToolbar == null) {
        break missingId;
      }

      id = R.id.preferences_container;
      FragmentContainerView preferencesContainer = ViewBindings.findChildViewById(rootView, id);
      if (preferencesContainer == null) {
        break missingId;
      }

      id = R.id.scores_layout_preferences_appbar;
      AppBarLayout scoresLayoutPreferencesAppbar = ViewBindings.findChildViewById(rootView, id);
      if (scoresLayoutPreferencesAppbar == null) {
        break missingId;
      }

      id = R.id.scores_layout_preferences_close;
      ImageView scoresLayoutPreferencesClose = ViewBindings.findChildViewById(rootView, id);
      if (scoresLayoutPreferencesClose == null) {
        break missingId;
      }

      id = R.id.scores_layout_preferences_title;
      TextView scoresLayoutPreferencesTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoresLayoutPreferencesTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after every
      // child was found.
      return new ScoresPreferencesDialogBinding((LinearLayout) rootView, myTeamsToolbar,
          preferencesContainer, scoresLayoutPreferencesAppbar, scoresLayoutPreferencesClose,
          scoresLayoutPreferencesTitle);
    }
    // Java keeps labels and variables apart, so this local can share the label's name. The
    // resource name is looked up only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
