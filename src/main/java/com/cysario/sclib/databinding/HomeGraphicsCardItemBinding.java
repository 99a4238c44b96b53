/*
 * Gives typed access to the six required children of the home_graphics_card_item layout under its
 * ConstraintLayout root: expert title and subtitle, a constraint Barrier, metadata and
 * overflow-menu views, and a thumbnail. inflate builds the tree, optionally attaches it to a
 * parent, and passes it to bind. bind checks the ids in a fixed order and either returns a fully
 * populated instance or throws, naming the first absent id. The constructor is private, so callers
 * only receive instances whose fields bind has already verified.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataView;
import com.cydevia.leaguesections.home.common.ui.views.ContentOverflowMenuView;
import com.cysario.sclib.R;

public final class HomeGraphicsCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView graphicsCardExpertSubtitle;

  /**
   * A ConstraintLayout helper that draws nothing and places a line at the outer edge of the views
   * it references; bind still requires it to be present, like the visible children.
   */
  @NonNull
  public final Barrier graphicsCardExpertTextBottomBarrier;

  @NonNull
  public final TextView graphicsCardExpertTitle;

  @NonNull
  public final ContentMetaDataView graphicsCardMetadata;

  @NonNull
  public final ContentOverflowMenuView graphicsCardOverflowMenu;

  @NonNull
  public final ImageView graphicsCardThumbnail;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private HomeGraphicsCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView graphicsCardExpertSubtitle,
      @NonNull Barrier graphicsCardExpertTextBottomBarrier,
      @NonNull TextView graphicsCardExpertTitle,
      @NonNull ContentMetaDataView graphicsCardMetadata,
      @NonNull ContentOverflowMenuView graphicsCardOverflowMenu,
      @NonNull ImageView graphicsCardThumbnail) {
    this.rootView = rootView;
    this.graphicsCardExpertSubtitle = graphicsCardExpertSubtitle;
    this.graphicsCardExpertTextBottomBarrier = graphicsCardExpertTextBottomBarrier;
    this.graphicsCardExpertTitle = graphicsCardExpertTitle;
    this.graphicsCardMetadata = graphicsCardMetadata;
    this.graphicsCardOverflowMenu = graphicsCardOverflowMenu;
    this.graphicsCardThumbnail = graphicsCardThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGraphicsCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the card root is inflated without container LayoutParams and
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGraphicsCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent only generates root
    // LayoutParams, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.home_graphics_card_item, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGraphicsCardItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every miss leaves the labeled block via break with id still set to the id just searched;
    // success leaves it only through the return, so the lines after the block run only on failure.
    missingId: {
      id = R.id.graphics_card_expert_subtitle;
      TextView graphicsCardExpertSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (graphicsCardExpertSubtitle == null) {
        break missingId;
      }

      // The Barrier goes through the same null check, so a layout without it is rejected even
      // though it shows nothing.
      id = R.id.graphics_card_expert_text_bottom_barrier;
      Barrier graphicsCardExpertTextBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (graphicsCardExpertTextBottomBarrier == null) {
        break missingId;
      }

      id = R.id.graphics_card_expert_title;
      TextView graphicsCardExpertTitle = ViewBindings.findChildViewById(rootView, id);
      if (graphicsCardExpertTitle == null) {
        break missingId;
      }

      id = R.id.graphics_card_metadata;
      ContentMetaDataView graphicsCardMetadata = ViewBindings.findChildViewById(rootView, id);
      if (graphicsCardMetadata == null) {
        break missingId;
      }

      id = R.id.graphics_card_overflow_menu;
      ContentOverflowMenuView graphicsCardOverflowMenu = ViewBindings.findChildViewById(rootView, id);
      if (graphicsCardOverflowMenu == null) {
        break missingId;
      }

      id = R.id.graphics_card_thumbnail;
      ImageView graphicsCardThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (graphicsCardThumbnail == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast fails with ClassCastException if the root is not a
      // ConstraintLayout.
      return new HomeGraphicsCardItemBinding((ConstraintLayout) rootView, graphicsCardExpertSubtitle,
          graphicsCardExpertTextBottomBarrier, graphicsCardExpertTitle, graphicsCardMetadata,
          graphicsCardOverflowMenu, graphicsCardThumbnail);
    }
    // Example: if graphics_card_metadata is absent while the three ids before it were found, id
    // still holds graphics_card_metadata and the message ends with id/graphics_card_metadata.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
