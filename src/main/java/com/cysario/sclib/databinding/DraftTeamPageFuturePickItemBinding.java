/*
 * Binds draft_team_page_future_pick_item, a LinearLayout root with two TextViews for the round and
 * the selection. inflate hands the root to bind, which resolves draft_round and then
 * draft_selection. If either is absent, bind throws a NullPointerException whose message is built
 * from that id's resource name.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class DraftTeamPageFuturePickItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView draftRound;

  @NonNull
  public final TextView draftSelection;

  private DraftTeamPageFuturePickItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView draftRound, @NonNull TextView draftSelection) {
    this.rootView = rootView;
    this.draftRound = draftRound;
    this.draftSelection = draftSelection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftTeamPageFuturePickItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftTeamPageFuturePickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, not the parent; the parent only
    // provides layout params, and the root is added to it afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.draft_team_page_future_pick_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftTeamPageFuturePickItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // If draft_round is missing, the block is left at once and draft_selection is not searched.
    missingId: {
      id = R.id.draft_round;
      TextView draftRound = ViewBindings.findChildViewById(rootView, id);
      if (draftRound == null) {
        break missingId;
      }

      id = R.id.draft_selection;
      TextView draftSelection = ViewBindings.findChildViewById(rootView, id);
      if (draftSelection == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DraftTeamPageFuturePickItemBinding((LinearLayout) rootView, draftRound,
          draftSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
