/*
 * Inflates or wraps the fragment_league_web layout and exposes seven views under a LinearLayout
 * root: an ad view, four ImageViews, a LinearLayout with id navactions and a WebView. bind looks
 * each one up by id in a fixed order and builds the instance only after all seven are found.
 * Otherwise it throws a NullPointerException that names the first missing id. The class keeps no
 * state beyond these references and adds no listeners.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.cysario.sclib.R;

public final class FragmentLeagueWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SportsAdView leagueWebAdview;

  @NonNull
  public final ImageView navactionBack;

  @NonNull
  public final ImageView navactionForward;

  @NonNull
  public final ImageView navactionRefresh;

  @NonNull
  public final ImageView navactionShare;

  @NonNull
  public final LinearLayout navactions;

  @NonNull
  public final WebView webWebview;

  /**
   * Stores references only, and bind is its only caller.
   */
  private FragmentLeagueWebBinding(@NonNull LinearLayout rootView,
      @NonNull SportsAdView leagueWebAdview, @NonNull ImageView navactionBack,
      @NonNull ImageView navactionForward, @NonNull ImageView navactionRefresh,
      @NonNull ImageView navactionShare, @NonNull LinearLayout navactions,
      @NonNull WebView webWebview) {
    this.rootView = rootView;
    this.leagueWebAdview = leagueWebAdview;
    this.navactionBack = navactionBack;
    this.navactionForward = navactionForward;
    this.navactionRefresh = navactionRefresh;
    this.navactionShare = navactionShare;
    this.navactions = navactions;
    this.webWebview = webWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeagueWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeagueWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the root's layout params while
    // attaching stays explicit. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_league_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeagueWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On success the block returns, and any break carries id to the error path. Order decides the
    // message: if navaction_forward (third of seven) and web_webview were both absent,
    // navaction_forward is reported.
    missingId: {
      id = R.id.league_web_adview;
      SportsAdView leagueWebAdview = ViewBindings.findChildViewById(rootView, id);
      if (leagueWebAdview == null) {
        break missingId;
      }

      id = R.id.navaction_back;
      ImageView navactionBack = ViewBindings.findChildViewById(rootView, id);
      if (navactionBack == null) {
        break missingId;
      }

      id = R.id.navaction_forward;
      ImageView navactionForward = ViewBindings.findChildViewById(rootView, id);
      if (navactionForward == null) {
        break missingId;
      }

      id = R.id.navaction_refresh;
      ImageView navactionRefresh = ViewBindings.findChildViewById(rootView, id);
      if (navactionRefresh == null) {
        break missingId;
      }

      id = R.id.navaction_share;
      ImageView navactionShare = ViewBindings.findChildViewById(rootView, id);
      if (navactionShare == null) {
        break missingId;
      }

      id = R.id.navactions;
      // navactions is looked up by id like the image views, so it must be a LinearLayout below the
      // root, not the root itself.
      LinearLayout navactions = ViewBindings.findChildViewById(rootView, id);
      if (navactions == null) {
        break missingId;
      }

      id = R.id.web_webview;
      WebView webWebview = ViewBindings.findChildViewById(rootView, id);
      if (webWebview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated or passed root is not a LinearLayout.
      return new FragmentLeagueWebBinding((LinearLayout) rootView, leagueWebAdview, navactionBack,
          navactionForward, navactionRefresh, navactionShare, navactions, webWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
