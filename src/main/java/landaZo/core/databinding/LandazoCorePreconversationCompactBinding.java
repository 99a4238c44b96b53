/*
 * Wraps the compact pre-conversation layout: a LinearLayout root holding a visibility-tracking
 * container, a header, a ViewFlipper body, several included item layouts and a card. By default
 * inflate builds the view tree without attaching it and hands the root to bind. bind resolves each
 * child in a fixed order and, for each included layout, at once calls that layout's own binding on
 * the found view. Any view this class looks up that is absent ends the binding with an exception
 * instead of leaving a null field. The private constructor assigns each final field once.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;
import landaZo.core.view.VisibilityTrackingConstraintLayout;

/**
 * Binding for R.layout.landazo_core_preconversation_compact, whose root must be a LinearLayout.
 */
public final class LandazoCorePreconversationCompactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VisibilityTrackingConstraintLayout preConversationContainer;

  /**
   * Nested binding over the included header's root view; its own fields give access to that
   * layout's children.
   */
  @NonNull
  public final LandazoCoreItemPreconversationHeaderBinding landazoCoreItemHeaderCompact;

  @NonNull
  public final ViewFlipper landazoCoreItemBody;

  /**
   * Ended and empty use the same binding type over two separate included views, so they have the
   * same child structure but are distinct instances with their own views.
   */
  @NonNull
  public final LandazoCoreItemConversationEndedBinding landazoCoreItemEnded;

  @NonNull
  public final LandazoCoreItemConversationEndedBinding landazoCoreItemEmpty;

  @NonNull
  public final LandazoCoreItemPreconversationImageBinding landazoCoreItemImage;

  @NonNull
  public final LandazoCoreItemPreconversationErrorBinding landazoCoreItemError;

  @NonNull
  public final LandazoCoreItemPreconversationTextBinding landazoCoreItemText;

  @NonNull
  public final CardView cardView;

  /**
   * Private, so instances come only from bind, which has already null-checked every view it looked
   * up directly.
   */
  private LandazoCorePreconversationCompactBinding(@NonNull LinearLayout rootView,
      @NonNull VisibilityTrackingConstraintLayout preConversationContainer,
      @NonNull LandazoCoreItemPreconversationHeaderBinding landazoCoreItemHeaderCompact,
      @NonNull ViewFlipper landazoCoreItemBody,
      @NonNull LandazoCoreItemConversationEndedBinding landazoCoreItemEnded,
      @NonNull LandazoCoreItemConversationEndedBinding landazoCoreItemEmpty,
      @NonNull LandazoCoreItemPreconversationImageBinding landazoCoreItemImage,
      @NonNull LandazoCoreItemPreconversationErrorBinding landazoCoreItemError,
      @NonNull LandazoCoreItemPreconversationTextBinding landazoCoreItemText,
      @NonNull CardView cardView) {
    this.rootView = rootView;
    this.preConversationContainer = preConversationContainer;
    this.landazoCoreItemHeaderCompact = landazoCoreItemHeaderCompact;
    this.landazoCoreItemBody = landazoCoreItemBody;
    this.landazoCoreItemEnded = landazoCoreItemEnded;
    this.landazoCoreItemEmpty = landazoCoreItemEmpty;
    this.landazoCoreItemImage = landazoCoreItemImage;
    this.landazoCoreItemError = landazoCoreItemError;
    this.landazoCoreItemText = landazoCoreItemText;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCorePreconversationCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCorePreconversationCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach is false, so the view is added below at most
    // once.
    View root = inflater.inflate(R.layout.landazo_core_preconversation_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated root of this layout, such as one reached through an include in
   * another layout, not only one made by inflate.
   */
  @NonNull
  public static LandazoCorePreconversationCompactBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.pre_conversation_container;
      VisibilityTrackingConstraintLayout preConversationContainer = ViewBindings.findChildViewById(rootView, id);
      if (preConversationContainer == null) {
        break missingId;
      }

      id = R.id.landazo_core_item_header_compact;
      View landazoCoreItemHeaderCompact = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreItemHeaderCompact == null) {
        break missingId;
      }
      // An exception from the nested bind leaves this method at once, so the lookups after it
      // never run and the message comes from the nested binding rather than from the handler
      // below.
      LandazoCoreItemPreconversationHeaderBinding binding_landazoCoreItemHeaderCompact = LandazoCoreItemPreconversationHeaderBinding.bind(landazoCoreItemHeaderCompact);

      id = R.id.landazo_core_item_body;
      ViewFlipper landazoCoreItemBody = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreItemBody == null) {
        break missingId;
      }

      id = R.id.landazo_core_item_ended;
      View landazoCoreItemEnded = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreItemEnded == null) {
        break missingId;
      }
      LandazoCoreItemConversationEndedBinding binding_landazoCoreItemEnded = LandazoCoreItemConversationEndedBinding.bind(landazoCoreItemEnded);

      id = R.id.landazo_core_item_empty;
      View landazoCoreItemEmpty = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreItemEmpty == null) {
        break missingId;
      }
      // Same binding class as the ended item, bound to a different view, so the two fields never
      // share views.
      LandazoCoreItemConversationEndedBinding binding_landazoCoreItemEmpty = LandazoCoreItemConversationEndedBinding.bind(landazoCoreItemEmpty);

      id = R.id.landazo_core_item_image;
      View landazoCoreItemImage = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreItemImage == null) {
        break missingId;
      }
      LandazoCoreItemPreconversationImageBinding binding_landazoCoreItemImage = LandazoCoreItemPreconversationImageBinding.bind(landazoCoreItemImage);

      id = R.id.landazo_core_item_error;
      View landazoCoreItemError = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreItemError == null) {
        break missingId;
      }
      LandazoCoreItemPreconversationErrorBinding binding_landazoCoreItemError = LandazoCoreItemPreconversationErrorBinding.bind(landazoCoreItemError);

      id = R.id.landazo_core_item_text;
      View landazoCoreItemText = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreItemText == null) {
        break missingId;
      }
      LandazoCoreItemPreconversationTextBinding binding_landazoCoreItemText = LandazoCoreItemPreconversationTextBinding.bind(landazoCoreItemText);

      // Last lookup; the root is cast and the instance built only once it succeeds.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCorePreconversationCompactBinding((LinearLayout) rootView,
          preConversationContainer, binding_landazoCoreItemHeaderCompact, landazoCoreItemBody,
          binding_landazoCoreItemEnded, binding_landazoCoreItemEmpty, binding_landazoCoreItemImage,
          binding_landazoCoreItemError, binding_landazoCoreItemText, cardView);
    }
    // Example: if landazo_core_item_body is absent, id holds R.id.landazo_core_item_body here, the
    // header was already bound, and the lookups for ended, empty, image, error, text and card
    // never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
