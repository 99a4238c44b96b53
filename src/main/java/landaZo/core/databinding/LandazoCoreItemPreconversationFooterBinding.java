/*
 * Binds the pre-conversation footer, a LinearLayout holding a logo image and four text views.
 * inflate creates the root and delegates to bind. bind resolves the logo, then the brand, privacy,
 * powered and terms texts, and passes the five views to the private constructor in that order.
 * bind stops at the first missing view and throws a NullPointerException naming it, so no partial
 * binding is ever returned.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

/**
 * Binding for R.layout.landazo_core_item_preconversation_footer, whose root must be a LinearLayout.
 */
public final class LandazoCoreItemPreconversationFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView landazoCoreLogo;

  @NonNull
  public final TextView landazoCoreTextBrand;

  @NonNull
  public final TextView landazoCoreTextPrivacy;

  @NonNull
  public final TextView landazoCoreTextPowered;

  @NonNull
  public final TextView landazoCoreTextTerms;

  /**
   * Parameter order matches the lookup order in bind; reordering here requires reordering the call
   * at the end of the labelled block.
   */
  private LandazoCoreItemPreconversationFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView landazoCoreLogo, @NonNull TextView landazoCoreTextBrand,
      @NonNull TextView landazoCoreTextPrivacy, @NonNull TextView landazoCoreTextPowered,
      @NonNull TextView landazoCoreTextTerms) {
    this.rootView = rootView;
    this.landazoCoreLogo = landazoCoreLogo;
    this.landazoCoreTextBrand = landazoCoreTextBrand;
    this.landazoCoreTextPrivacy = landazoCoreTextPrivacy;
    this.landazoCoreTextPowered = landazoCoreTextPowered;
    this.landazoCoreTextTerms = landazoCoreTextTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Covariant override: callers get the LinearLayout without casting the ViewBinding root.
    return rootView;
  }

  @NonNull
  public static LandazoCoreItemPreconversationFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreItemPreconversationFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the footer root, and parent, if any, only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.landazo_core_item_preconversation_footer, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreItemPreconversationFooterBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // Five lookups run in order. Example: with the logo, brand and privacy views present but the
      // powered view absent, id ends as R.id.landazo_core_text_powered, and the terms view is
      // never looked up.
      id = R.id.landazo_core_logo;
      ImageView landazoCoreLogo = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreLogo == null) {
        break missingId;
      }

      id = R.id.landazo_core_text_brand;
      TextView landazoCoreTextBrand = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreTextBrand == null) {
        break missingId;
      }

      id = R.id.landazo_core_text_privacy;
      TextView landazoCoreTextPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreTextPrivacy == null) {
        break missingId;
      }

      id = R.id.landazo_core_text_powered;
      TextView landazoCoreTextPowered = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreTextPowered == null) {
        break missingId;
      }

      // The last lookup; passing it means all five views exist and construction proceeds.
      id = R.id.landazo_core_text_terms;
      TextView landazoCoreTextTerms = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreTextTerms == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCoreItemPreconversationFooterBinding((LinearLayout) rootView,
          landazoCoreLogo, landazoCoreTextBrand, landazoCoreTextPrivacy, landazoCoreTextPowered,
          landazoCoreTextTerms);
    }
    // id here names the single view that failed, turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
