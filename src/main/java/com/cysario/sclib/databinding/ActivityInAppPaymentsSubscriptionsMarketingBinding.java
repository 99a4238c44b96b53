/*
 * Binds the views of the in-app payments subscriptions marketing layout, a LinearLayout root with
 * an app bar, a toolbar and a fragment container, to typed final fields. inflate inflates the
 * layout and hands the root to bind. bind looks up the three required views by ID and builds the
 * binding only if all are found. Otherwise it throws, naming the first ID that had no match.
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

public final class ActivityInAppPaymentsSubscriptionsMarketingBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind obtains it by casting the view it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout inAppPaymentsSubscriptionsActivityAppbar;

  @NonNull
  public final FragmentContainerView inAppPaymentsSubscriptionsActivityFragmentContainer;

  @NonNull
  public final MaterialToolbar inAppPaymentsSubscriptionsActivityToolbar;

  /**
   * Private, so each instance comes from bind after all three lookups have passed their null
   * checks.
   */
  private ActivityInAppPaymentsSubscriptionsMarketingBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout inAppPaymentsSubscriptionsActivityAppbar,
      @NonNull FragmentContainerView inAppPaymentsSubscriptionsActivityFragmentContainer,
      @NonNull MaterialToolbar inAppPaymentsSubscriptionsActivityToolbar) {
    this.rootView = rootView;
    this.inAppPaymentsSubscriptionsActivityAppbar = inAppPaymentsSubscriptionsActivityAppbar;
    this.inAppPaymentsSubscriptionsActivityFragmentContainer = inAppPaymentsSubscriptionsActivityFragmentContainer;
    this.inAppPaymentsSubscriptionsActivityToolbar = inAppPaymentsSubscriptionsActivityToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInAppPaymentsSubscriptionsMarketingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false so bind receives the layout root, then attaches it to parent
   * only when asked; a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActivityInAppPaymentsSubscriptionsMarketingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_in_app_payments_subscriptions_marketing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast in the return throws ClassCastException. The
   * three views are searched for among its descendants.
   */
  @NonNull
  public static ActivityInAppPaymentsSubscriptionsMarketingBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out of this block, leaving id set to that view's
    // ID for the error path.
    missingId: {
      id = R.id.in_app_payments_subscriptions_activity_appbar;
      AppBarLayout inAppPaymentsSubscriptionsActivityAppbar = ViewBindings.findChildViewById(rootView, id);
      if (inAppPaymentsSubscriptionsActivityAppbar == null) {
        break missingId;
      }

      id = R.id.in_app_payments_subscriptions_activity_fragment_container;
      FragmentContainerView inAppPaymentsSubscriptionsActivityFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (inAppPaymentsSubscriptionsActivityFragmentContainer == null) {
        break missingId;
      }

      id = R.id.in_app_payments_subscriptions_activity_toolbar;
      MaterialToolbar inAppPaymentsSubscriptionsActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (inAppPaymentsSubscriptionsActivityToolbar == null) {
        break missingId;
      }

      return new ActivityInAppPaymentsSubscriptionsMarketingBinding((LinearLayout) rootView,
          inAppPaymentsSubscriptionsActivityAppbar, inAppPaymentsSubscriptionsActivityFragmentContainer,
          inAppPaymentsSubscriptionsActivityToolbar);
    }
    // Turns the failed ID into its resource name. For example, a missing toolbar gives a message
    // ending in id/in_app_payments_subscriptions_activity_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
