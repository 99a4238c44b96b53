/*
 * Gives typed access to the views of the activity_simple_article_details layout. inflate creates
 * the tree and passes its root to bind, which treats the root itself as one field. bind then finds
 * three required children by ID and throws an exception naming the first one that is absent.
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

public final class ActivitySimpleArticleDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind fills it with the root, so this field and getRoot() return the same
   * LinearLayout object.
   */
  @NonNull
  public final LinearLayout simpleArticleActivityCoordinator;

  @NonNull
  public final FragmentContainerView simpleArticleActivityFragmentContainer;

  @NonNull
  public final MaterialToolbar simpleArticleActivityToolbar;

  @NonNull
  public final AppBarLayout simpleGameArticleAppBar;

  private ActivitySimpleArticleDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout simpleArticleActivityCoordinator,
      @NonNull FragmentContainerView simpleArticleActivityFragmentContainer,
      @NonNull MaterialToolbar simpleArticleActivityToolbar,
      @NonNull AppBarLayout simpleGameArticleAppBar) {
    this.rootView = rootView;
    this.simpleArticleActivityCoordinator = simpleArticleActivityCoordinator;
    this.simpleArticleActivityFragmentContainer = simpleArticleActivityFragmentContainer;
    this.simpleArticleActivityToolbar = simpleArticleActivityToolbar;
    this.simpleGameArticleAppBar = simpleGameArticleAppBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleArticleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleArticleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned View is the layout root; when attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_simple_article_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleArticleDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block with id holding the missing ID, reaching
    // the exception code below instead of the return.
    missingId: {
      // The cast comes before any lookup and does not set id, so a root that is not a LinearLayout
      // fails with ClassCastException ahead of any missing-view check.
      LinearLayout simpleArticleActivityCoordinator = (LinearLayout) rootView;

      // Checked first among the three, so with several views absent the message names the fragment
      // container.
      id = R.id.simple_article_activity_fragment_container;
      FragmentContainerView simpleArticleActivityFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (simpleArticleActivityFragmentContainer == null) {
        break missingId;
      }

      id = R.id.simple_article_activity_toolbar;
      MaterialToolbar simpleArticleActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (simpleArticleActivityToolbar == null) {
        break missingId;
      }

      id = R.id.simple_game_article_app_bar;
      AppBarLayout simpleGameArticleAppBar = ViewBindings.findChildViewById(rootView, id);
      if (simpleGameArticleAppBar == null) {
        break missingId;
      }

      return new ActivitySimpleArticleDetailsBinding((LinearLayout) rootView,
          simpleArticleActivityCoordinator, simpleArticleActivityFragmentContainer,
          simpleArticleActivityToolbar, simpleGameArticleAppBar);
    }
    // Resolves the recorded ID to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
