package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

/**
 * Binding for fragment_lobby_container_tabbed; every field is required, so a layout variant
 * lacking any of these six views makes bind throw instead of returning.
 */
public final class FragmentLobbyContainerTabbedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout bracketHomeAppbarLayout;

  @NonNull
  public final ImageView bracketHomeSponsor;

  @NonNull
  public final TextView bracketHomeTitle;

  @NonNull
  public final MaterialToolbar bracketHomeToolbar;

  @NonNull
  public final FragmentContainerView bracketLobbyContainer;

  @NonNull
  public final TabLayout bracketLobbyTabs;

  private FragmentLobbyContainerTabbedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout bracketHomeAppbarLayout, @NonNull ImageView bracketHomeSponsor,
      @NonNull TextView bracketHomeTitle, @NonNull MaterialToolbar bracketHomeToolbar,
      @NonNull FragmentContainerView bracketLobbyContainer,
      @NonNull TabLayout bracketLobbyTabs) {
    this.rootView = rootView;
    this.bracketHomeAppbarLayout = bracketHomeAppbarLayout;
    this.bracketHomeSponsor = bracketHomeSponsor;
    this.bracketHomeTitle = bracketHomeTitle;
    this.bracketHomeToolbar = bracketHomeToolbar;
    this.bracketLobbyContainer = bracketLobbyContainer;
    this.bracketLobbyTabs = bracketLobbyTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLobbyContainerTabbedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLobbyContainerTabbedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attachToParent is true, so the returned view is the layout
    // root rather than parent; addView then attaches it by hand.
    View root = inflater.inflate(R.layout.fragment_lobby_container_tabbed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLobbyContainerTabbedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block stands in for nested ifs: each failed lookup breaks out with id naming
    // that view, and the return is reached only when all six were found.
    missingId: {
      id = R.id.bracket_home_appbar_layout;
      AppBarLayout bracketHomeAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bracketHomeAppbarLayout == null) {
        break missingId;
      }

      id = R.id.bracket_home_sponsor;
      ImageView bracketHomeSponsor = ViewBindings.findChildViewById(rootView, id);
      if (bracketHomeSponsor == null) {
        break missingId;
      }

      id = R.id.bracket_home_title;
      TextView bracketHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (bracketHomeTitle == null) {
        break missingId;
      }

      id = R.id.bracket_home_toolbar;
      MaterialToolbar bracketHomeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bracketHomeToolbar == null) {
        break missingId;
      }

      id = R.id.bracket_lobby_container;
      // The container is only located here; no fragment is placed into it by this binding.
      FragmentContainerView bracketLobbyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bracketLobbyContainer == null) {
        break missingId;
      }

      id = R.id.bracket_lobby_tabs;
      TabLayout bracketLobbyTabs = ViewBindings.findChildViewById(rootView, id);
      if (bracketLobbyTabs == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentLobbyContainerTabbedBinding((ConstraintLayout) rootView,
          bracketHomeAppbarLayout, bracketHomeSponsor, bracketHomeTitle, bracketHomeToolbar,
          bracketLobbyContainer, bracketLobbyTabs);
    }
    // For example, a missing toolbar reports the resource name of R.id.bracket_home_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
