/*
 * Binds the tent_pole_headline_hero_item layout: a ConstraintLayout root with a content label
 * TextView, a thumbnail ImageView and a title TextView. It also has a meta row that is bound
 * through its own TentPoleHeadlineMetaRowBinding. bind resolves the four children in declaration
 * order, binds the meta row as soon as it is found, and throws on the first absence. inflate
 * always finishes by calling bind.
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

public final class TentPoleHeadlineHeroItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tentpoleHeadlineContentLabel;

  /**
   * Holds what the nested bind returned; the raw meta row view is not kept in this binding.
   */
  @NonNull
  public final TentPoleHeadlineMetaRowBinding tentpoleHeadlineMetaRow;

  @NonNull
  public final ImageView tentpoleHeadlineThumbnail;

  @NonNull
  public final TextView tentpoleHeadlineTitle;

  private TentPoleHeadlineHeroItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tentpoleHeadlineContentLabel,
      @NonNull TentPoleHeadlineMetaRowBinding tentpoleHeadlineMetaRow,
      @NonNull ImageView tentpoleHeadlineThumbnail, @NonNull TextView tentpoleHeadlineTitle) {
    this.rootView = rootView;
    this.tentpoleHeadlineContentLabel = tentpoleHeadlineContentLabel;
    this.tentpoleHeadlineMetaRow = tentpoleHeadlineMetaRow;
    this.tentpoleHeadlineThumbnail = tentpoleHeadlineThumbnail;
    this.tentpoleHeadlineTitle = tentpoleHeadlineTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TentPoleHeadlineHeroItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TentPoleHeadlineHeroItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation is followed by at most one addView; attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.tent_pole_headline_hero_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TentPoleHeadlineHeroItemBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the id of the first missing one is reported.
    int id;
    // For example, with both tentpole_headline_thumbnail and tentpole_headline_title absent, the
    // thumbnail lookup breaks first and only its id is reported.
    missingId: {
      TextView tentpoleHeadlineContentLabel = ViewBindings.findChildViewById(rootView, R.id.tentpole_headline_content_label);
      if (tentpoleHeadlineContentLabel == null) {
        id = R.id.tentpole_headline_content_label;
        break missingId;
      }

      View tentpoleHeadlineMetaRow = ViewBindings.findChildViewById(rootView, R.id.tentpole_headline_meta_row);
      if (tentpoleHeadlineMetaRow == null) {
        id = R.id.tentpole_headline_meta_row;
        break missingId;
      }
      // Because the meta row is bound mid-sequence, any exception from the nested bind surfaces
      // before the thumbnail and title are checked.
      TentPoleHeadlineMetaRowBinding binding_tentpoleHeadlineMetaRow = TentPoleHeadlineMetaRowBinding.bind(tentpoleHeadlineMetaRow);

      ImageView tentpoleHeadlineThumbnail = ViewBindings.findChildViewById(rootView, R.id.tentpole_headline_thumbnail);
      if (tentpoleHeadlineThumbnail == null) {
        id = R.id.tentpole_headline_thumbnail;
        break missingId;
      }

      TextView tentpoleHeadlineTitle = ViewBindings.findChildViewById(rootView, R.id.tentpole_headline_title);
      if (tentpoleHeadlineTitle == null) {
        id = R.id.tentpole_headline_title;
        break missingId;
      }

      // All four children were found and the meta row bound; only the root cast can still fail,
      // with ClassCastException for a view that is not a ConstraintLayout.
      return new TentPoleHeadlineHeroItemBinding((ConstraintLayout) rootView,
          tentpoleHeadlineContentLabel, binding_tentpoleHeadlineMetaRow, tentpoleHeadlineThumbnail,
          tentpoleHeadlineTitle);
    }
    // id holds the first missing child's resource id, set just before break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
