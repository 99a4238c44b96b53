/*
 * Binds the activity_test_notifications layout, a LinearLayout root holding an app bar, a toolbar
 * and a RecyclerView, to typed fields. The inflate overloads inflate the layout without attaching
 * it, optionally add it to a parent, and pass it to bind. bind looks up each child by id in a
 * fixed order and either builds the binding or throws, naming the first id it could not find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.cysario.sclib.R;

public final class ActivityTestNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout testNotificationAppbar;

  @NonNull
  public final RecyclerView testRecyclerView;

  @NonNull
  public final Toolbar testToolbar;

  private ActivityTestNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout testNotificationAppbar, @NonNull RecyclerView testRecyclerView,
      @NonNull Toolbar testToolbar) {
    this.rootView = rootView;
    this.testNotificationAppbar = testNotificationAppbar;
    this.testRecyclerView = testRecyclerView;
    this.testToolbar = testToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, so the returned view is the layout root and
    // can go straight to bind.
    View root = inflater.inflate(R.layout.activity_test_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestNotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the lookup that came back null,
    // and the code after this block reports exactly that view.
    missingId: {
      id = R.id.test_notification_appbar;
      // findChildViewById searches the views below rootView, so the root's own id is never matched
      // by these lookups.
      AppBarLayout testNotificationAppbar = ViewBindings.findChildViewById(rootView, id);
      if (testNotificationAppbar == null) {
        break missingId;
      }

      id = R.id.test_recycler_view;
      RecyclerView testRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (testRecyclerView == null) {
        break missingId;
      }

      id = R.id.test_toolbar;
      Toolbar testToolbar = ViewBindings.findChildViewById(rootView, id);
      if (testToolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityTestNotificationsBinding((LinearLayout) rootView, testNotificationAppbar,
          testRecyclerView, testToolbar);
    }
    // For example, with the app bar found but the RecyclerView absent, id is
    // R.id.test_recycler_view and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
