/*
 * Gives typed access to the thirteen required views of the activity_prime_button_xml_debug layout,
 * whose root is a LinearLayout: an app bar, a scroll view, a toolbar and ten PrimeButton
 * instances. Both inflate overloads build the view tree and then call bind. bind looks up each
 * view by id in field order and builds the binding only if every lookup succeeds. The first
 * missing view stops the search and produces a NullPointerException that names its id, so the
 * layout and this class must keep the same set of ids.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.google.android.material.appbar.AppBarLayout;
import com.cysario.sclib.R;

public final class ActivityPrimeButtonXmlDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout primeButtonXmlDebugAppbar;

  @NonNull
  public final ScrollView primeButtonXmlDebugScroll;

  @NonNull
  public final Toolbar primeButtonXmlDebugToolbar;

  /**
   * The ten PrimeButton fields from here to primeButtonXmlTertiarySmall are each found by their
   * own id. bind checks this one first, then the primary, secondary and tertiary groups, each in
   * large, medium, small order.
   */
  @NonNull
  public final PrimeButton primeButtonXmlDisabled;

  @NonNull
  public final PrimeButton primeButtonXmlPrimaryLarge;

  @NonNull
  public final PrimeButton primeButtonXmlPrimaryMedium;

  @NonNull
  public final PrimeButton primeButtonXmlPrimarySmall;

  @NonNull
  public final PrimeButton primeButtonXmlSecondaryLarge;

  @NonNull
  public final PrimeButton primeButtonXmlSecondaryMedium;

  @NonNull
  public final PrimeButton primeButtonXmlSecondarySmall;

  @NonNull
  public final PrimeButton primeButtonXmlTertiaryLarge;

  @NonNull
  public final PrimeButton primeButtonXmlTertiaryMedium;

  @NonNull
  public final PrimeButton primeButtonXmlTertiarySmall;

  /**
   * The constructor is private and called only from bind, after every argument has been checked
   * non-null. A binding therefore never holds a null view.
   */
  private ActivityPrimeButtonXmlDebugBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout primeButtonXmlDebugAppbar,
      @NonNull ScrollView primeButtonXmlDebugScroll, @NonNull Toolbar primeButtonXmlDebugToolbar,
      @NonNull PrimeButton primeButtonXmlDisabled, @NonNull PrimeButton primeButtonXmlPrimaryLarge,
      @NonNull PrimeButton primeButtonXmlPrimaryMedium,
      @NonNull PrimeButton primeButtonXmlPrimarySmall,
      @NonNull PrimeButton primeButtonXmlSecondaryLarge,
      @NonNull PrimeButton primeButtonXmlSecondaryMedium,
      @NonNull PrimeButton primeButtonXmlSecondarySmall,
      @NonNull PrimeButton primeButtonXmlTertiaryLarge,
      @NonNull PrimeButton primeButtonXmlTertiaryMedium,
      @NonNull PrimeButton primeButtonXmlTertiarySmall) {
    this.rootView = rootView;
    this.primeButtonXmlDebugAppbar = primeButtonXmlDebugAppbar;
    this.primeButtonXmlDebugScroll = primeButtonXmlDebugScroll;
    this.primeButtonXmlDebugToolbar = primeButtonXmlDebugToolbar;
    this.primeButtonXmlDisabled = primeButtonXmlDisabled;
    this.primeButtonXmlPrimaryLarge = primeButtonXmlPrimaryLarge;
    this.primeButtonXmlPrimaryMedium = primeButtonXmlPrimaryMedium;
    this.primeButtonXmlPrimarySmall = primeButtonXmlPrimarySmall;
    this.primeButtonXmlSecondaryLarge = primeButtonXmlSecondaryLarge;
    this.primeButtonXmlSecondaryMedium = primeButtonXmlSecondaryMedium;
    this.primeButtonXmlSecondarySmall = primeButtonXmlSecondarySmall;
    this.primeButtonXmlTertiaryLarge = primeButtonXmlTertiaryLarge;
    this.primeButtonXmlTertiaryMedium = primeButtonXmlTertiaryMedium;
    this.primeButtonXmlTertiarySmall = primeButtonXmlTertiarySmall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrimeButtonXmlDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrimeButtonXmlDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lets the inflater build matching layout params. Attaching is done separately by
    // addView, so the returned binding always wraps the inflated LinearLayout, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_prime_button_xml_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrimeButtonXmlDebugBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup assigns id before searching, so a break leaves id pointing at the view that was
    // not found. For example, if the three chrome views and the disabled button are found but
    // prime_button_xml_primary_large is not, the eight later lookups are skipped and the message
    // names prime_button_xml_primary_large.
    missingId: {
      // The app bar, scroll view and toolbar are checked before any button. If several views are
      // missing, one of these is reported first.
      id = R.id.prime_button_xml_debug_appbar;
      AppBarLayout primeButtonXmlDebugAppbar = ViewBindings.findChildViewById(rootView, id);
      if (primeButtonXmlDebugAppbar == null) {
        break missingId;
      }

      id = R.id.prime_button_xml_debug_scroll;
      ScrollView primeButtonXmlDebugScroll = ViewBindings.findChildViewById(rootView, id);
      if (primeButtonXmlDebugScroll == null) {
        break missingId;
      }

      id = R.id.prime_button_xml_debug_toolbar;
      Toolbar primeButtonXmlDebugToolbar = ViewBindings.findChildViewById(rootView, id);
      if (primeButtonXmlDebugToolbar == null) {
        break missingId;
      }

      id = R.id.prime_button_xml_disabled;
      PrimeButton primeButtonXmlDisabled = ViewBindings.findChildViewById(rootView, id);
      if (primeButtonXmlDisabled == null) {
        break missingId;
      }

      id = R.id.prime_button_xml_primary_large;
      PrimeButton primeButtonXmlPrimaryLarge = ViewBindings.findChildViewById(rootView, id);
      if (primeButtonXmlPrimaryLarge == null) {
        break missingId;
      }

      id = R.id.prime_button_xml_primary_medium;
      PrimeButton primeButtonXmlPrimaryMedium = ViewBindings.findChildViewById(rootView, id);
      if (primeButtonXmlPrimaryMedium == null) {
        break missingId;
      }

      id = R.id.prime_button_xml_primary_small;
      PrimeButton primeButtonXmlPrimarySmall = ViewBindings.findChildViewById(rootView, id);
      if (primeButtonXmlPrimarySmall == null) {
        break missingId;
      }

      id = R.id.prime_button_xml_secondary_large;
      PrimeButton primeButtonXmlSecondaryLarge = ViewBindings.findChildViewById(rootView, id);
      if (primeButtonXmlSecondaryLarge == null) {
        break missingId;
      }

      id = R.id.prime_button_xml_secondary_medium;
      PrimeButton primeButtonXmlSecondaryMedium = ViewBindings.findChildViewById(rootView, id);
      if (primeButtonXmlSecondaryMedium == null) {
        break missingId;
      }

      id = R.id.prime_button_xml_secondary_small;
      PrimeButton primeButtonXmlSecondarySmall = ViewBindings.findChildViewById(rootView, id);
      if (primeButtonXmlSecondarySmall == null) {
        break missingId;
      }

      id = R.id.prime_button_xml_tertiary_large;
      PrimeButton primeButtonXmlTertiaryLarge = ViewBindings.findChildViewById(rootView, id);
      if (primeButtonXmlTertiaryLarge == null) {
        break missingId;
      }

      id = R.id.prime_button_xml_tertiary_medium;
      PrimeButton primeButtonXmlTertiaryMedium = ViewBindings.findChildViewById(rootView, id);
      if (primeButtonXmlTertiaryMedium == null) {
        break missingId;
      }

      // This is the thirteenth and last lookup; passing it means all required views exist.
      id = R.id.prime_button_xml_tertiary_small;
      PrimeButton primeButtonXmlTertiarySmall = ViewBindings.findChildViewById(rootView, id);
      if (primeButtonXmlTertiarySmall == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed, so a root of the wrong
      // type gives ClassCastException here instead of the missing-id exception.
      return new ActivityPrimeButtonXmlDebugBinding((LinearLayout) rootView,
          primeButtonXmlDebugAppbar, primeButtonXmlDebugScroll, primeButtonXmlDebugToolbar,
          primeButtonXmlDisabled, primeButtonXmlPrimaryLarge, primeButtonXmlPrimaryMedium,
          primeButtonXmlPrimarySmall, primeButtonXmlSecondaryLarge, primeButtonXmlSecondaryMedium,
          primeButtonXmlSecondarySmall, primeButtonXmlTertiaryLarge, primeButtonXmlTertiaryMedium,
          primeButtonXmlTertiarySmall);
    }
    // getResourceName converts the failing numeric id into its package:type/entry name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
