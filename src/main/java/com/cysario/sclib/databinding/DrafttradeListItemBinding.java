/*
 * Binds the drafttrade_list_item layout, whose root is a RelativeLayout. bind casts the root and
 * then finds six children in order: two logo ImageViews and four TextViews. It returns a binding
 * only when all six are present and otherwise throws a NullPointerException that names the first
 * missing id. Both inflate overloads go through bind, so every instance is checked the same way.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class DrafttradeListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout drafttradeListItem;

  @NonNull
  public final ImageView leftLogo;

  @NonNull
  public final ImageView rightLogo;

  @NonNull
  public final TextView roundtext;

  @NonNull
  public final TextView sharetext;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tradeTeams;

  private DrafttradeListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout drafttradeListItem, @NonNull ImageView leftLogo,
      @NonNull ImageView rightLogo, @NonNull TextView roundtext, @NonNull TextView sharetext,
      @NonNull TextView text, @NonNull TextView tradeTeams) {
    this.rootView = rootView;
    this.drafttradeListItem = drafttradeListItem;
    this.leftLogo = leftLogo;
    this.rightLogo = rightLogo;
    this.roundtext = roundtext;
    this.sharetext = sharetext;
    this.text = text;
    this.tradeTeams = tradeTeams;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrafttradeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent, leaving the caller to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrafttradeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the item root comes back for bind. When attachToParent is true, parent
    // must be non-null for the manual addView.
    View root = inflater.inflate(R.layout.drafttrade_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrafttradeListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup. If left_logo and right_logo resolve but roundtext does
    // not, id is R.id.roundtext at the break and the later lookups are skipped.
    missingId: {
      // A root that is not a RelativeLayout throws ClassCastException here, before any child is
      // looked up.
      RelativeLayout drafttradeListItem = (RelativeLayout) rootView;

      id = R.id.left_logo;
      ImageView leftLogo = ViewBindings.findChildViewById(rootView, id);
      if (leftLogo == null) {
        break missingId;
      }

      id = R.id.right_logo;
      ImageView rightLogo = ViewBindings.findChildViewById(rootView, id);
      if (rightLogo == null) {
        break missingId;
      }

      id = R.id.roundtext;
      TextView roundtext = ViewBindings.findChildViewById(rootView, id);
      if (roundtext == null) {
        break missingId;
      }

      id = R.id.sharetext;
      TextView sharetext = ViewBindings.findChildViewById(rootView, id);
      if (sharetext == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.trade_teams;
      TextView tradeTeams = ViewBindings.findChildViewById(rootView, id);
      if (tradeTeams == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views.
      return new DrafttradeListItemBinding((RelativeLayout) rootView, drafttradeListItem, leftLogo,
          rightLogo, roundtext, sharetext, text, tradeTeams);
    }
    // Builds the message from the resource name of whichever id was stored last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
