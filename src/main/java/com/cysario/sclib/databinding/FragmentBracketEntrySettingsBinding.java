/*
 * Binds the fragment_bracket_entry_settings layout, a LinearLayout root holding an app bar, a
 * toolbar, a fragment container and two text views. Both inflate overloads end by calling bind, so
 * inflated and pre-existing views go through the same checks. bind resolves the five children in a
 * fixed order. It either returns a binding with every reference set or throws, so callers never
 * receive a partly filled binding.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentBracketEntrySettingsBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout bracketToolsAppbar;

  @NonNull
  public final FragmentContainerView bracketToolsFragmentContainer;

  @NonNull
  public final MaterialToolbar bracketToolsToolbar;

  @NonNull
  public final TextView bracketsDeleteEntryBtn;

  @NonNull
  public final TextView bracketsEntrySettingsDeleteMessage;

  private FragmentBracketEntrySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout bracketToolsAppbar,
      @NonNull FragmentContainerView bracketToolsFragmentContainer,
      @NonNull MaterialToolbar bracketToolsToolbar, @NonNull TextView bracketsDeleteEntryBtn,
      @NonNull TextView bracketsEntrySettingsDeleteMessage) {
    this.rootView = rootView;
    this.bracketToolsAppbar = bracketToolsAppbar;
    this.bracketToolsFragmentContainer = bracketToolsFragmentContainer;
    this.bracketToolsToolbar = bracketToolsToolbar;
    this.bracketsDeleteEntryBtn = bracketsDeleteEntryBtn;
    this.bracketsEntrySettingsDeleteMessage = bracketsEntrySettingsDeleteMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBracketEntrySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no layout params from a parent and comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBracketEntrySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToRoot stays false so the addView below
    // is the one place the view is attached, and a non-null parent is needed whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bracket_entry_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBracketEntrySettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the ID of the first one missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still names the view that was not
      // found. For example, if the app bar is found but bracket_tools_fragment_container is not,
      // the exception names the fragment container and the later three are never searched.
      id = R.id.bracket_tools_appbar;
      AppBarLayout bracketToolsAppbar = ViewBindings.findChildViewById(rootView, id);
      if (bracketToolsAppbar == null) {
        break missingId;
      }

      id = R.id.bracket_tools_fragment_container;
      FragmentContainerView bracketToolsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bracketToolsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.bracket_tools_toolbar;
      MaterialToolbar bracketToolsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bracketToolsToolbar == null) {
        break missingId;
      }

      id = R.id.brackets_delete_entry_btn;
      TextView bracketsDeleteEntryBtn = ViewBindings.findChildViewById(rootView, id);
      if (bracketsDeleteEntryBtn == null) {
        break missingId;
      }

      id = R.id.brackets_entry_settings_delete_message;
      TextView bracketsEntrySettingsDeleteMessage = ViewBindings.findChildViewById(rootView, id);
      if (bracketsEntrySettingsDeleteMessage == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new FragmentBracketEntrySettingsBinding((LinearLayout) rootView, bracketToolsAppbar,
          bracketToolsFragmentContainer, bracketToolsToolbar, bracketsDeleteEntryBtn,
          bracketsEntrySettingsDeleteMessage);
    }
    // Runs only after a break, turning the numeric ID left in id into a readable resource name for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
