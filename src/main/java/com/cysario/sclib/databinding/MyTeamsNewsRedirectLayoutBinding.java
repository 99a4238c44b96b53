/*
 * Binds the my_teams_news_redirect_layout: a ConstraintLayout root holding three TextViews and an
 * ImageView. The inflate overloads build the tree and pass it to bind, which resolves all four
 * children by id and constructs the holder only when each is found; the first missing one is
 * reported by name in a NullPointerException.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class MyTeamsNewsRedirectLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView latestButton;

  @NonNull
  public final ImageView noNewsIcon;

  @NonNull
  public final TextView redirectSub;

  @NonNull
  public final TextView redirectTitle;

  /**
   * Parameters are filled positionally from bind; three of them are TextViews, so swapping their
   * order in one place without the other would compile and misassign views.
   */
  private MyTeamsNewsRedirectLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView latestButton, @NonNull ImageView noNewsIcon, @NonNull TextView redirectSub,
      @NonNull TextView redirectTitle) {
    this.rootView = rootView;
    this.latestButton = latestButton;
    this.noNewsIcon = noNewsIcon;
    this.redirectSub = redirectSub;
    this.redirectTitle = redirectTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTeamsNewsRedirectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTeamsNewsRedirectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent; the addView below attaches when asked and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.my_teams_news_redirect_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTeamsNewsRedirectLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Each break exits here to the error path, keeping id at the failed lookup.
    missingId: {
      id = R.id.latest_button;
      // Searches the root's descendants by id; it returns null when none matches, and a view of
      // the wrong type fails the assignment with ClassCastException.
      TextView latestButton = ViewBindings.findChildViewById(rootView, id);
      if (latestButton == null) {
        break missingId;
      }

      id = R.id.no_news_icon;
      ImageView noNewsIcon = ViewBindings.findChildViewById(rootView, id);
      if (noNewsIcon == null) {
        break missingId;
      }

      id = R.id.redirect_sub;
      TextView redirectSub = ViewBindings.findChildViewById(rootView, id);
      if (redirectSub == null) {
        break missingId;
      }

      id = R.id.redirect_title;
      TextView redirectTitle = ViewBindings.findChildViewById(rootView, id);
      if (redirectTitle == null) {
        break missingId;
      }

      return new MyTeamsNewsRedirectLayoutBinding((ConstraintLayout) rootView, latestButton,
          noNewsIcon, redirectSub, redirectTitle);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
