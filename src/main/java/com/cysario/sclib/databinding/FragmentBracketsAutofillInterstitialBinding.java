/*
 * Holds typed references to the views of one inflated layout: a ConstraintLayout root, an app bar
 * with a toolbar and a close image, and two cards that each hold an inner layout, an icon, a
 * header, a description and a chevron image, plus two more text views. Either inflate overload
 * builds the view tree and passes its root to bind, or a caller passes an already inflated root
 * straight to bind. bind looks up seventeen children by id in a fixed order and builds the object
 * only if every one is found. Otherwise it throws, naming the first id that was missing.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.cysario.sclib.R;

public final class FragmentBracketsAutofillInterstitialBinding implements ViewBinding {
  /**
   * The root passed to bind, narrowed to ConstraintLayout by a cast. It is reachable only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is a descendant of rootView found by id in bind. The constructor runs
   * only after every lookup succeeded, so none of these is null once the object exists.
   */
  @NonNull
  public final MaterialCardView autofillCard;

  @NonNull
  public final ConstraintLayout autofillCardLayout;

  @NonNull
  public final ImageView autofillChevronRight;

  @NonNull
  public final TextView autofillDescription;

  @NonNull
  public final TextView autofillHeader;

  @NonNull
  public final ImageView autofillIcon;

  @NonNull
  public final AppBarLayout autofillInterstitialAppBar;

  @NonNull
  public final ImageView autofillInterstitialClose;

  @NonNull
  public final MaterialToolbar autofillInterstitialToolBar;

  @NonNull
  public final TextView fillOutBracketText;

  @NonNull
  public final MaterialCardView manualCard;

  @NonNull
  public final ConstraintLayout manualCardLayout;

  @NonNull
  public final ImageView manualChevronRight;

  @NonNull
  public final TextView manualDescription;

  @NonNull
  public final TextView manualHeader;

  @NonNull
  public final ImageView manualIcon;

  @NonNull
  public final TextView scoresLayoutPreferencesTitle;

  /**
   * Private, so bind is the only caller, and every argument has already been null-checked. There
   * are six TextView and five ImageView parameters, so swapping two same-typed arguments here or
   * in bind's call would still compile but would bind the wrong view.
   */
  private FragmentBracketsAutofillInterstitialBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView autofillCard, @NonNull ConstraintLayout autofillCardLayout,
      @NonNull ImageView autofillChevronRight, @NonNull TextView autofillDescription,
      @NonNull TextView autofillHeader, @NonNull ImageView autofillIcon,
      @NonNull AppBarLayout autofillInterstitialAppBar,
      @NonNull ImageView autofillInterstitialClose,
      @NonNull MaterialToolbar autofillInterstitialToolBar, @NonNull TextView fillOutBracketText,
      @NonNull MaterialCardView manualCard, @NonNull ConstraintLayout manualCardLayout,
      @NonNull ImageView manualChevronRight, @NonNull TextView manualDescription,
      @NonNull TextView manualHeader, @NonNull ImageView manualIcon,
      @NonNull TextView scoresLayoutPreferencesTitle) {
    this.rootView = rootView;
    this.autofillCard = autofillCard;
    this.autofillCardLayout = autofillCardLayout;
    this.autofillChevronRight = autofillChevronRight;
    this.autofillDescription = autofillDescription;
    this.autofillHeader = autofillHeader;
    this.autofillIcon = autofillIcon;
    this.autofillInterstitialAppBar = autofillInterstitialAppBar;
    this.autofillInterstitialClose = autofillInterstitialClose;
    this.autofillInterstitialToolBar = autofillInterstitialToolBar;
    this.fillOutBracketText = fillOutBracketText;
    this.manualCard = manualCard;
    this.manualCardLayout = manualCardLayout;
    this.manualChevronRight = manualChevronRight;
    this.manualDescription = manualDescription;
    this.manualHeader = manualHeader;
    this.manualIcon = manualIcon;
    this.scoresLayoutPreferencesTitle = scoresLayoutPreferencesTitle;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout methods
   * without a cast. It returns the same object that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBracketsAutofillInterstitialBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are dropped and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBracketsAutofillInterstitialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build the root's LayoutParams. Attaching
    // is done by hand below, because inflating with true would return the parent instead of the
    // layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_brackets_autofill_interstitial, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBracketsAutofillInterstitialBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // Any failed lookup breaks out to the throw below, and the return inside the block is the only
    // way to succeed. Lookups run in the order listed, so if both autofill_card and manual_icon
    // are absent, the error names autofill_card.
    missingId: {
      id = R.id.autofill_card;
      // findChildViewById searches the root's descendants, and its generic result is cast to the
      // declared type on assignment. A view with this id but a different class therefore fails
      // with ClassCastException, not the missing-id error.
      MaterialCardView autofillCard = ViewBindings.findChildViewById(rootView, id);
      if (autofillCard == null) {
        break missingId;
      }

      id = R.id.autofill_card_layout;
      ConstraintLayout autofillCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (autofillCardLayout == null) {
        break missingId;
      }

      id = R.id.autofill_chevron_right;
      ImageView autofillChevronRight = ViewBindings.findChildViewById(rootView, id);
      if (autofillChevronRight == null) {
        break missingId;
      }

      id = R.id.autofill_description;
      TextView autofillDescription = ViewBindings.findChildViewById(rootView, id);
      if (autofillDescription == null) {
        break missingId;
      }

      id = R.id.autofill_header;
      TextView autofillHeader = ViewBindings.findChildViewById(rootView, id);
      if (autofillHeader == null) {
        break missingId;
      }

      id = R.id.autofill_icon;
      ImageView autofillIcon = ViewBindings.findChildViewById(rootView, id);
      if (autofillIcon == null) {
        break missingId;
      }

      id = R.id.autofill_interstitial_app_bar;
      AppBarLayout autofillInterstitialAppBar = ViewBindings.findChildViewById(rootView, id);
      if (autofillInterstitialAppBar == null) {
        break missingId;
      }

      id = R.id.autofill_interstitial_close;
      ImageView autofillInterstitialClose = ViewBindings.findChildViewById(rootView, id);
      if (autofillInterstitialClose == null) {
        break missingId;
      }

      id = R.id.autofill_interstitial_tool_bar;
      MaterialToolbar autofillInterstitialToolBar = ViewBindings.findChildViewById(rootView, id);
      if (autofillInterstitialToolBar == null) {
        break missingId;
      }

      id = R.id.fill_out_bracket_text;
      TextView fillOutBracketText = ViewBindings.findChildViewById(rootView, id);
      if (fillOutBracketText == null) {
        break missingId;
      }

      id = R.id.manual_card;
      MaterialCardView manualCard = ViewBindings.findChildViewById(rootView, id);
      if (manualCard == null) {
        break missingId;
      }

      id = R.id.manual_card_layout;
      ConstraintLayout manualCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (manualCardLayout == null) {
        break missingId;
      }

      id = R.id.manual_chevron_right;
      ImageView manualChevronRight = ViewBindings.findChildViewById(rootView, id);
      if (manualChevronRight == null) {
        break missingId;
      }

      id = R.id.manual_description;
      TextView manualDescription = ViewBindings.findChildViewById(rootView, id);
      if (manualDescription == null) {
        break missingId;
      }

      id = R.id.manual_header;
      TextView manualHeader = ViewBindings.findChildViewById(rootView, id);
      if (manualHeader == null) {
        break missingId;
      }

      id = R.id.manual_icon;
      ImageView manualIcon = ViewBindings.findChildViewById(rootView, id);
      if (manualIcon == null) {
        break missingId;
      }

      id = R.id.scores_layout_preferences_title;
      TextView scoresLayoutPreferencesTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoresLayoutPreferencesTitle == null) {
        break missingId;
      }

      // Requires the layout root itself to be a ConstraintLayout. Any other root throws
      // ClassCastException here, even after all seventeen children were found.
      return new FragmentBracketsAutofillInterstitialBinding((ConstraintLayout) rootView,
          autofillCard, autofillCardLayout, autofillChevronRight, autofillDescription,
          autofillHeader, autofillIcon, autofillInterstitialAppBar, autofillInterstitialClose,
          autofillInterstitialToolBar, fillOutBracketText, manualCard, manualCardLayout,
          manualChevronRight, manualDescription, manualHeader, manualIcon,
          scoresLayoutPreferencesTitle);
    }
    // Reached only by a break. It turns the integer id into its package:type/entry resource name
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
