/*
 * Binds the bracket entry screen, holding typed references to its ad view, app bar, toolbar, two
 * fragment containers, save-related views, sponsor image, title and loading indicator. Both
 * inflate overloads lead to bind, which finds each child by ID and throws on the first absent one.
 * The root must be a CoordinatorLayout and is exposed twice, through getRoot and through
 * entryActivityRoot, both of which bind fills with the same object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

/**
 * A view binding for the Bracket Entry activity
 */
public final class ActivityBracketEntryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SportsAdView adView;

  @NonNull
  public final AppBarLayout bracketEntryAppbar;

  /**
   * Bound as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View bracketEntryBarrier;

  @NonNull
  public final FragmentContainerView bracketEntryFragmentContainer;

  @NonNull
  public final FrameLayout bracketEntrySave;

  @NonNull
  public final ImageView bracketEntrySponsor;

  @NonNull
  public final TextView bracketEntryTitle;

  @NonNull
  public final MaterialToolbar bracketEntryToolbar;

  @NonNull
  public final View bracketSaveComplete;

  @NonNull
  public final TextView bracketSaveLabel;

  @NonNull
  public final ProgressBar bracketSaveProgress;

  /**
   * Same object as rootView; bind assigns it from the root cast rather than from a child lookup.
   */
  @NonNull
  public final CoordinatorLayout entryActivityRoot;

  @NonNull
  public final ProgressBar entryLoadingIndicator;

  @NonNull
  public final FragmentContainerView tipContainer;

  /**
   * Private, so a binding is built only by bind after all thirteen child lookups succeed; argument
   * order matches the fields.
   */
  private ActivityBracketEntryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SportsAdView adView, @NonNull AppBarLayout bracketEntryAppbar,
      @NonNull View bracketEntryBarrier,
      @NonNull FragmentContainerView bracketEntryFragmentContainer,
      @NonNull FrameLayout bracketEntrySave, @NonNull ImageView bracketEntrySponsor,
      @NonNull TextView bracketEntryTitle, @NonNull MaterialToolbar bracketEntryToolbar,
      @NonNull View bracketSaveComplete, @NonNull TextView bracketSaveLabel,
      @NonNull ProgressBar bracketSaveProgress, @NonNull CoordinatorLayout entryActivityRoot,
      @NonNull ProgressBar entryLoadingIndicator, @NonNull FragmentContainerView tipContainer) {
    this.rootView = rootView;
    this.adView = adView;
    this.bracketEntryAppbar = bracketEntryAppbar;
    this.bracketEntryBarrier = bracketEntryBarrier;
    this.bracketEntryFragmentContainer = bracketEntryFragmentContainer;
    this.bracketEntrySave = bracketEntrySave;
    this.bracketEntrySponsor = bracketEntrySponsor;
    this.bracketEntryTitle = bracketEntryTitle;
    this.bracketEntryToolbar = bracketEntryToolbar;
    this.bracketSaveComplete = bracketSaveComplete;
    this.bracketSaveLabel = bracketSaveLabel;
    this.bracketSaveProgress = bracketSaveProgress;
    this.entryActivityRoot = entryActivityRoot;
    this.entryLoadingIndicator = entryLoadingIndicator;
    this.tipContainer = tipContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBracketEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached, so the caller must place getRoot in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBracketEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root rather than parent.
    // parent only shapes layout params, and addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.activity_bracket_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBracketEntryBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so breaking out of this block leaves it naming the first
    // missing view. For example, with adView and the app bar present but bracket_entry_barrier
    // absent, the error names the barrier and no later view is checked.
    missingId: {
      id = R.id.adView;
      SportsAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.bracket_entry_appbar;
      AppBarLayout bracketEntryAppbar = ViewBindings.findChildViewById(rootView, id);
      if (bracketEntryAppbar == null) {
        break missingId;
      }

      id = R.id.bracket_entry_barrier;
      View bracketEntryBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bracketEntryBarrier == null) {
        break missingId;
      }

      id = R.id.bracket_entry_fragment_container;
      FragmentContainerView bracketEntryFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bracketEntryFragmentContainer == null) {
        break missingId;
      }

      id = R.id.bracket_entry_save;
      // The generic lookup is cast on assignment, so a view with this ID that is not a FrameLayout
      // throws ClassCastException rather than taking the missing-view path.
      FrameLayout bracketEntrySave = ViewBindings.findChildViewById(rootView, id);
      if (bracketEntrySave == null) {
        break missingId;
      }

      id = R.id.bracket_entry_sponsor;
      ImageView bracketEntrySponsor = ViewBindings.findChildViewById(rootView, id);
      if (bracketEntrySponsor == null) {
        break missingId;
      }

      id = R.id.bracket_entry_title;
      TextView bracketEntryTitle = ViewBindings.findChildViewById(rootView, id);
      if (bracketEntryTitle == null) {
        break missingId;
      }

      id = R.id.bracket_entry_toolbar;
      MaterialToolbar bracketEntryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bracketEntryToolbar == null) {
        break missingId;
      }

      id = R.id.bracket_save_complete;
      View bracketSaveComplete = ViewBindings.findChildViewById(rootView, id);
      if (bracketSaveComplete == null) {
        break missingId;
      }

      id = R.id.bracket_save_label;
      TextView bracketSaveLabel = ViewBindings.findChildViewById(rootView, id);
      if (bracketSaveLabel == null) {
        break missingId;
      }

      id = R.id.bracket_save_progress;
      ProgressBar bracketSaveProgress = ViewBindings.findChildViewById(rootView, id);
      if (bracketSaveProgress == null) {
        break missingId;
      }

      // No lookup and no id update happen here: the root itself fills this field, and a root of
      // another type throws ClassCastException here instead of the missing-view error.
      CoordinatorLayout entryActivityRoot = (CoordinatorLayout) rootView;

      id = R.id.entry_loading_indicator;
      ProgressBar entryLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (entryLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.tip_container;
      FragmentContainerView tipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipContainer == null) {
        break missingId;
      }

      // Reached only if no lookup broke out, so every argument is non-null.
      return new ActivityBracketEntryBinding((CoordinatorLayout) rootView, adView, bracketEntryAppbar,
          bracketEntryBarrier, bracketEntryFragmentContainer, bracketEntrySave, bracketEntrySponsor,
          bracketEntryTitle, bracketEntryToolbar, bracketSaveComplete, bracketSaveLabel,
          bracketSaveProgress, entryActivityRoot, entryLoadingIndicator, tipContainer);
    }
    // getResourceName turns the int ID into its package-qualified name, so the message identifies
    // the absent view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
