/*
 * Gives typed access to the views of the banner_ad_debug layout: a RelativeLayout root holding a
 * message TextView, a SportsAdView, a progress bar, a PrimeButton, a site-id edit field and a
 * LinearLayout group. Both inflate overloads build the view tree and pass it to bind. bind finds
 * every child by id in a fixed order and calls the private constructor, so inflate or bind is the
 * way to get an instance.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class BannerAdDebugBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adMessages;

  @NonNull
  public final SportsAdView adview;

  @NonNull
  public final ProgressBar bannerAdDebugProgressBar;

  @NonNull
  public final PrimeButton requestAd;

  @NonNull
  public final AppCompatEditText siteIdEdit;

  @NonNull
  public final LinearLayout topGroup;

  /**
   * Receives views that bind has already checked, so no argument is null here.
   */
  private BannerAdDebugBinding(@NonNull RelativeLayout rootView, @NonNull TextView adMessages,
      @NonNull SportsAdView adview, @NonNull ProgressBar bannerAdDebugProgressBar,
      @NonNull PrimeButton requestAd, @NonNull AppCompatEditText siteIdEdit,
      @NonNull LinearLayout topGroup) {
    this.rootView = rootView;
    this.adMessages = adMessages;
    this.adview = adview;
    this.bannerAdDebugProgressBar = bannerAdDebugProgressBar;
    this.requestAd = requestAd;
    this.siteIdEdit = siteIdEdit;
    this.topGroup = topGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerAdDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerAdDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params come from it, while false keeps inflation from
    // attaching; attaching happens below, and only on request.
    View root = inflater.inflate(R.layout.banner_ad_debug, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerAdDebugBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it on the view that failed. If ad_messages
      // is found but adview is not, the message names adview.
      id = R.id.ad_messages;
      TextView adMessages = ViewBindings.findChildViewById(rootView, id);
      if (adMessages == null) {
        break missingId;
      }

      id = R.id.adview;
      SportsAdView adview = ViewBindings.findChildViewById(rootView, id);
      if (adview == null) {
        break missingId;
      }

      id = R.id.banner_ad_debug_progress_bar;
      ProgressBar bannerAdDebugProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdDebugProgressBar == null) {
        break missingId;
      }

      id = R.id.request_ad;
      PrimeButton requestAd = ViewBindings.findChildViewById(rootView, id);
      if (requestAd == null) {
        break missingId;
      }

      id = R.id.site_id_edit;
      AppCompatEditText siteIdEdit = ViewBindings.findChildViewById(rootView, id);
      if (siteIdEdit == null) {
        break missingId;
      }

      id = R.id.top_group;
      LinearLayout topGroup = ViewBindings.findChildViewById(rootView, id);
      if (topGroup == null) {
        break missingId;
      }

      // The root of the layout must be a RelativeLayout for this cast to succeed.
      return new BannerAdDebugBinding((RelativeLayout) rootView, adMessages, adview,
          bannerAdDebugProgressBar, requestAd, siteIdEdit, topGroup);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
