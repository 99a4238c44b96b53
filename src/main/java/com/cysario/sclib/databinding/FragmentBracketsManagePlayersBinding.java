/*
 * Holds references to the views of a layout whose LinearLayout root contains an app bar with a
 * toolbar and a title, a ConstraintLayout header, a RecyclerView, a progress bar, a sponsor image,
 * a ConstraintLayout Group, two Guidelines and three pairs of count and label text views. inflate
 * builds the tree and passes its root to bind, which resolves sixteen children by id in a fixed
 * order. The object is built only when all sixteen exist; otherwise bind throws with the resource
 * name of the first one missing. The root is exposed twice, through getRoot and as
 * bracketsUserSettingsLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentBracketsManagePlayersBinding implements ViewBinding {
  /**
   * The LinearLayout root given to bind. It is the same object as bracketsUserSettingsLayout and
   * the value getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field except bracketsUserSettingsLayout is a descendant found by id. The
   * constructor is reached only after each lookup returned non-null.
   */
  @NonNull
  public final ProgressBar bracketsManagePlayersProgressBar;

  @NonNull
  public final AppBarLayout bracketsManagePlayersSettingsAppBar;

  @NonNull
  public final ConstraintLayout bracketsManagePlayersSettingsHeader;

  @NonNull
  public final RecyclerView bracketsManagePlayersSettingsRecyclerView;

  @NonNull
  public final MaterialToolbar bracketsManagePlayersSettingsToolBar;

  @NonNull
  public final TextView bracketsManagePlayersSettingsToolBarTitle;

  /**
   * Group and the two Guidelines are ConstraintLayout helper views. Because they are Views with
   * ids, they are looked up and null-checked like the rest, and a layout without them fails to
   * bind.
   */
  @NonNull
  public final Group bracketsManagerPlayersCountsGroup;

  @NonNull
  public final TextView bracketsManagerPlayersMembersCount;

  @NonNull
  public final TextView bracketsManagerPlayersMembersLabel;

  @NonNull
  public final TextView bracketsManagerPlayersTotalEntriesCount;

  @NonNull
  public final TextView bracketsManagerPlayersTotalEntriesLabel;

  @NonNull
  public final TextView bracketsManagerPlayersWithPicksCount;

  @NonNull
  public final TextView bracketsManagerPlayersWithPicksLabel;

  @NonNull
  public final ImageView bracketsPoolManagePlayersSponsor;

  /**
   * Not a child view: bind sets it from rootView by cast, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout bracketsUserSettingsLayout;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  /**
   * Private, so only bind constructs this, after all null checks pass. Seven parameters are
   * TextViews and two are Guidelines, so the argument order in bind must match this list exactly;
   * a swap would compile and bind the wrong view.
   */
  private FragmentBracketsManagePlayersBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar bracketsManagePlayersProgressBar,
      @NonNull AppBarLayout bracketsManagePlayersSettingsAppBar,
      @NonNull ConstraintLayout bracketsManagePlayersSettingsHeader,
      @NonNull RecyclerView bracketsManagePlayersSettingsRecyclerView,
      @NonNull MaterialToolbar bracketsManagePlayersSettingsToolBar,
      @NonNull TextView bracketsManagePlayersSettingsToolBarTitle,
      @NonNull Group bracketsManagerPlayersCountsGroup,
      @NonNull TextView bracketsManagerPlayersMembersCount,
      @NonNull TextView bracketsManagerPlayersMembersLabel,
      @NonNull TextView bracketsManagerPlayersTotalEntriesCount,
      @NonNull TextView bracketsManagerPlayersTotalEntriesLabel,
      @NonNull TextView bracketsManagerPlayersWithPicksCount,
      @NonNull TextView bracketsManagerPlayersWithPicksLabel,
      @NonNull ImageView bracketsPoolManagePlayersSponsor,
      @NonNull LinearLayout bracketsUserSettingsLayout, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2) {
    this.rootView = rootView;
    this.bracketsManagePlayersProgressBar = bracketsManagePlayersProgressBar;
    this.bracketsManagePlayersSettingsAppBar = bracketsManagePlayersSettingsAppBar;
    this.bracketsManagePlayersSettingsHeader = bracketsManagePlayersSettingsHeader;
    this.bracketsManagePlayersSettingsRecyclerView = bracketsManagePlayersSettingsRecyclerView;
    this.bracketsManagePlayersSettingsToolBar = bracketsManagePlayersSettingsToolBar;
    this.bracketsManagePlayersSettingsToolBarTitle = bracketsManagePlayersSettingsToolBarTitle;
    this.bracketsManagerPlayersCountsGroup = bracketsManagerPlayersCountsGroup;
    this.bracketsManagerPlayersMembersCount = bracketsManagerPlayersMembersCount;
    this.bracketsManagerPlayersMembersLabel = bracketsManagerPlayersMembersLabel;
    this.bracketsManagerPlayersTotalEntriesCount = bracketsManagerPlayersTotalEntriesCount;
    this.bracketsManagerPlayersTotalEntriesLabel = bracketsManagerPlayersTotalEntriesLabel;
    this.bracketsManagerPlayersWithPicksCount = bracketsManagerPlayersWithPicksCount;
    this.bracketsManagerPlayersWithPicksLabel = bracketsManagerPlayersWithPicksLabel;
    this.bracketsPoolManagePlayersSponsor = bracketsPoolManagePlayersSponsor;
    this.bracketsUserSettingsLayout = bracketsUserSettingsLayout;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
  }

  /**
   * Returns the root typed as LinearLayout instead of View, the same instance passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBracketsManagePlayersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no LayoutParams to map onto
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBracketsManagePlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the layout root itself.
    // Parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_brackets_manage_players, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBracketsManagePlayersBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id of the failed lookup is still available to the
    // throw after a break.
    int id;
    // Each null result breaks to the throw after the block. For example, if both the progress bar
    // and guideline2 are absent, the progress bar is checked first, so its id is the one reported.
    missingId: {
      id = R.id.brackets_manage_players_progress_bar;
      // Searches the root's descendants, and the generic result is cast to ProgressBar on
      // assignment. A view with this id but another type throws ClassCastException, not the
      // missing-id error.
      ProgressBar bracketsManagePlayersProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bracketsManagePlayersProgressBar == null) {
        break missingId;
      }

      id = R.id.brackets_manage_players_settings_app_bar;
      AppBarLayout bracketsManagePlayersSettingsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bracketsManagePlayersSettingsAppBar == null) {
        break missingId;
      }

      id = R.id.brackets_manage_players_settings_header;
      ConstraintLayout bracketsManagePlayersSettingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (bracketsManagePlayersSettingsHeader == null) {
        break missingId;
      }

      id = R.id.brackets_manage_players_settings_recycler_view;
      RecyclerView bracketsManagePlayersSettingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bracketsManagePlayersSettingsRecyclerView == null) {
        break missingId;
      }

      id = R.id.brackets_manage_players_settings_tool_bar;
      MaterialToolbar bracketsManagePlayersSettingsToolBar = ViewBindings.findChildViewById(rootView, id);
      if (bracketsManagePlayersSettingsToolBar == null) {
        break missingId;
      }

      id = R.id.brackets_manage_players_settings_tool_bar_title;
      TextView bracketsManagePlayersSettingsToolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (bracketsManagePlayersSettingsToolBarTitle == null) {
        break missingId;
      }

      id = R.id.brackets_manager_players_counts_group;
      Group bracketsManagerPlayersCountsGroup = ViewBindings.findChildViewById(rootView, id);
      if (bracketsManagerPlayersCountsGroup == null) {
        break missingId;
      }

      id = R.id.brackets_manager_players_members_count;
      TextView bracketsManagerPlayersMembersCount = ViewBindings.findChildViewById(rootView, id);
      if (bracketsManagerPlayersMembersCount == null) {
        break missingId;
      }

      id = R.id.brackets_manager_players_members_label;
      TextView bracketsManagerPlayersMembersLabel = ViewBindings.findChildViewById(rootView, id);
      if (bracketsManagerPlayersMembersLabel == null) {
        break missingId;
      }

      id = R.id.brackets_manager_players_total_entries_count;
      TextView bracketsManagerPlayersTotalEntriesCount = ViewBindings.findChildViewById(rootView, id);
      if (bracketsManagerPlayersTotalEntriesCount == null) {
        break missingId;
      }

      id = R.id.brackets_manager_players_total_entries_label;
      TextView bracketsManagerPlayersTotalEntriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (bracketsManagerPlayersTotalEntriesLabel == null) {
        break missingId;
      }

      id = R.id.brackets_manager_players_with_picks_count;
      TextView bracketsManagerPlayersWithPicksCount = ViewBindings.findChildViewById(rootView, id);
      if (bracketsManagerPlayersWithPicksCount == null) {
        break missingId;
      }

      id = R.id.brackets_manager_players_with_picks_label;
      TextView bracketsManagerPlayersWithPicksLabel = ViewBindings.findChildViewById(rootView, id);
      if (bracketsManagerPlayersWithPicksLabel == null) {
        break missingId;
      }

      id = R.id.brackets_pool_manage_players_sponsor;
      ImageView bracketsPoolManagePlayersSponsor = ViewBindings.findChildViewById(rootView, id);
      if (bracketsPoolManagePlayersSponsor == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException here. That happens before guideline1 and guideline2 are checked, so
      // their absence would then go unreported.
      LinearLayout bracketsUserSettingsLayout = (LinearLayout) rootView;

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // The root is cast again for the private field; by this point it has already passed the same
      // cast above.
      return new FragmentBracketsManagePlayersBinding((LinearLayout) rootView,
          bracketsManagePlayersProgressBar, bracketsManagePlayersSettingsAppBar,
          bracketsManagePlayersSettingsHeader, bracketsManagePlayersSettingsRecyclerView,
          bracketsManagePlayersSettingsToolBar, bracketsManagePlayersSettingsToolBarTitle,
          bracketsManagerPlayersCountsGroup, bracketsManagerPlayersMembersCount,
          bracketsManagerPlayersMembersLabel, bracketsManagerPlayersTotalEntriesCount,
          bracketsManagerPlayersTotalEntriesLabel, bracketsManagerPlayersWithPicksCount,
          bracketsManagerPlayersWithPicksLabel, bracketsPoolManagePlayersSponsor,
          bracketsUserSettingsLayout, guideline1, guideline2);
    }
    // Converts the failing id into its package:type/entry name for the message, and throws
    // NullPointerException as the missing-view signal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
