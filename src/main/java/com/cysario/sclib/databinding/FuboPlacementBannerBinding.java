/*
 * Binds a dismissible banner: a ConstraintLayout root, also exposed as the container field, with a
 * divider, two icons, a label, a region text and a text view used as a button. bind resolves six
 * children by id in a fixed order and builds the binding only after all are found. The first
 * absent id ends the labeled block and is named in the thrown exception.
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

import com.cysario.sclib.R;

public final class FuboPlacementBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so bind does no cast for it and accepts any view type carrying this id.
   */
  @NonNull
  public final View fuboBottomDivider;

  /**
   * This is the same object as rootView, set by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout fuboContainer;

  @NonNull
  public final ImageView fuboDismissIcon;

  @NonNull
  public final ImageView fuboIcon;

  @NonNull
  public final TextView fuboLabel;

  @NonNull
  public final TextView fuboRegionText;

  @NonNull
  public final TextView fuboWatchButton;

  private FuboPlacementBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fuboBottomDivider, @NonNull ConstraintLayout fuboContainer,
      @NonNull ImageView fuboDismissIcon, @NonNull ImageView fuboIcon, @NonNull TextView fuboLabel,
      @NonNull TextView fuboRegionText, @NonNull TextView fuboWatchButton) {
    this.rootView = rootView;
    this.fuboBottomDivider = fuboBottomDivider;
    this.fuboContainer = fuboContainer;
    this.fuboDismissIcon = fuboDismissIcon;
    this.fuboIcon = fuboIcon;
    this.fuboLabel = fuboLabel;
    this.fuboRegionText = fuboRegionText;
    this.fuboWatchButton = fuboWatchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuboPlacementBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuboPlacementBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens afterward and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fubo_placement_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuboPlacementBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fubo_bottom_divider;
      // With no cast, this check fails only when the id is absent.
      View fuboBottomDivider = rootView.findViewById(id);
      if (fuboBottomDivider == null) {
        break missingId;
      }

      // This sits between lookups in field order, but since it is the root it cannot be missing
      // and it leaves id untouched.
      ConstraintLayout fuboContainer = (ConstraintLayout) rootView;

      id = R.id.fubo_dismiss_icon;
      ImageView fuboDismissIcon = (ImageView) rootView.findViewById(id);
      if (fuboDismissIcon == null) {
        break missingId;
      }

      id = R.id.fubo_icon;
      ImageView fuboIcon = (ImageView) rootView.findViewById(id);
      if (fuboIcon == null) {
        break missingId;
      }

      id = R.id.fubo_label;
      TextView fuboLabel = (TextView) rootView.findViewById(id);
      if (fuboLabel == null) {
        break missingId;
      }

      id = R.id.fubo_region_text;
      TextView fuboRegionText = (TextView) rootView.findViewById(id);
      if (fuboRegionText == null) {
        break missingId;
      }

      // Declared as a TextView, so any TextView subclass in the layout, such as a Button, passes
      // this cast.
      id = R.id.fubo_watch_button;
      TextView fuboWatchButton = (TextView) rootView.findViewById(id);
      if (fuboWatchButton == null) {
        break missingId;
      }

      return new FuboPlacementBannerBinding((ConstraintLayout) rootView, fuboBottomDivider,
          fuboContainer, fuboDismissIcon, fuboIcon, fuboLabel, fuboRegionText, fuboWatchButton);
    }
    // For example, if only the region text is missing, the checks for the divider, dismiss icon,
    // icon and label pass. id is left at fubo_region_text, and the message ends in
    // "id/fubo_region_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
