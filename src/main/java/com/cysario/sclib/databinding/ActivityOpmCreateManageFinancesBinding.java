/*
 * Gives typed access to the views of the activity_opm_create_manage_finances layout: a toolbar, a
 * text view with id toolbar_button, a TabLayout and a ViewPager under a LinearLayout root. The
 * inflate overloads inflate the layout and hand it to bind. bind requires all four children and
 * builds the binding only when every one of them is found.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class ActivityOpmCreateManageFinancesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView toolbarButton;

  @NonNull
  public final ViewPager viewPager;

  private ActivityOpmCreateManageFinancesBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar myToolbar, @NonNull TabLayout tabLayout, @NonNull TextView toolbarButton,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.myToolbar = myToolbar;
    this.tabLayout = tabLayout;
    this.toolbarButton = toolbarButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpmCreateManageFinancesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root has no container layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpmCreateManageFinancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so parent is used only to build the root's
    // layout params. Passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_opm_create_manage_finances, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpmCreateManageFinancesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order my_toolbar, tab_layout, toolbar_button, view_pager, and id is set
    // before each, so a null result breaks with id on that view. For example, with tab_layout
    // absent the exception names tab_layout and nothing after it is searched.
    missingId: {
      id = R.id.my_toolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_button;
      TextView toolbarButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityOpmCreateManageFinancesBinding((LinearLayout) rootView, myToolbar,
          tabLayout, toolbarButton, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
