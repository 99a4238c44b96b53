/*
 * Collects typed references to the fragment_picking_tools layout: a toolbar with a close image and
 * title, a divider, a progress bar and a FragmentContainerView. inflate creates the tree and
 * passes its root to bind. bind resolves each child by id, casts the root to LinearLayout partway
 * through, and hands all views to the private constructor. When a child is absent, bind throws a
 * NullPointerException naming the first missing id, so a returned binding has no null fields.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentPickingToolsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as pickingToolsLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView pickingPreferencesFragmentContainer;

  @NonNull
  public final LinearLayout pickingToolsLayout;

  @NonNull
  public final ProgressBar pickingToolsProgress;

  @NonNull
  public final MaterialToolbar pickingToolsToolbar;

  @NonNull
  public final ImageView pickingToolsToolbarClose;

  @NonNull
  public final TextView pickingToolsToolbarTitle;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View toolbarDivider;

  private FragmentPickingToolsBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView pickingPreferencesFragmentContainer,
      @NonNull LinearLayout pickingToolsLayout, @NonNull ProgressBar pickingToolsProgress,
      @NonNull MaterialToolbar pickingToolsToolbar, @NonNull ImageView pickingToolsToolbarClose,
      @NonNull TextView pickingToolsToolbarTitle, @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.pickingPreferencesFragmentContainer = pickingPreferencesFragmentContainer;
    this.pickingToolsLayout = pickingToolsLayout;
    this.pickingToolsProgress = pickingToolsProgress;
    this.pickingToolsToolbar = pickingToolsToolbar;
    this.pickingToolsToolbarClose = pickingToolsToolbarClose;
    this.pickingToolsToolbarTitle = pickingToolsToolbarTitle;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickingToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickingToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params. Adding to it is done separately and
    // requires it to be non-null.
    View root = inflater.inflate(R.layout.fragment_picking_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickingToolsBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in this order: fragment container, root cast, progress, toolbar, close icon,
    // title, divider. A break leaves id at the first lookup that came back null.
    missingId: {
      id = R.id.picking_preferences_fragment_container;
      FragmentContainerView pickingPreferencesFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickingPreferencesFragmentContainer == null) {
        break missingId;
      }

      // This cast sits between lookups. If the container is missing, that is reported first.
      // Otherwise a non-LinearLayout root fails here with a ClassCastException before the
      // remaining ids are checked.
      LinearLayout pickingToolsLayout = (LinearLayout) rootView;

      id = R.id.picking_tools_progress;
      ProgressBar pickingToolsProgress = ViewBindings.findChildViewById(rootView, id);
      if (pickingToolsProgress == null) {
        break missingId;
      }

      id = R.id.picking_tools_toolbar;
      MaterialToolbar pickingToolsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pickingToolsToolbar == null) {
        break missingId;
      }

      id = R.id.picking_tools_toolbar_close;
      ImageView pickingToolsToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (pickingToolsToolbarClose == null) {
        break missingId;
      }

      id = R.id.picking_tools_toolbar_title;
      TextView pickingToolsToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickingToolsToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_divider;
      // Because the target type is View, this lookup can fail only by returning null, never by a
      // type mismatch.
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      return new FragmentPickingToolsBinding((LinearLayout) rootView,
          pickingPreferencesFragmentContainer, pickingToolsLayout, pickingToolsProgress,
          pickingToolsToolbar, pickingToolsToolbarClose, pickingToolsToolbarTitle, toolbarDivider);
    }
    // Example: if only the close icon is missing, the container, progress and toolbar checks pass.
    // id is then R.id.picking_tools_toolbar_close, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
