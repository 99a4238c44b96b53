/*
 * Wraps the pre-conversation layout, whose LinearLayout root holds two sub-layouts, a compact one
 * and a regular one. Instead of keeping raw views, bind turns each found child into its own nested
 * binding by calling that type's bind on it, so one call yields a small tree of bindings. The
 * steps run strictly in order: compact lookup, compact bind, regular lookup, regular bind, then
 * the root cast.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

/**
 * Binding for R.layout.landazo_core_fragment_preconversation, whose root must be a LinearLayout.
 */
public final class LandazoCoreFragmentPreconversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding, not a view. The compact sub-layout's views are reached through this
   * object's own fields.
   */
  @NonNull
  public final LandazoCorePreconversationCompactBinding bindingCompact;

  @NonNull
  public final LandazoCorePreconversationRegularBinding bindingRegular;

  private LandazoCoreFragmentPreconversationBinding(@NonNull LinearLayout rootView,
      @NonNull LandazoCorePreconversationCompactBinding bindingCompact,
      @NonNull LandazoCorePreconversationRegularBinding bindingRegular) {
    this.rootView = rootView;
    this.bindingCompact = bindingCompact;
    this.bindingRegular = bindingRegular;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreFragmentPreconversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreFragmentPreconversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.landazo_core_fragment_preconversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreFragmentPreconversationBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.binding_compact;
      View bindingCompact = ViewBindings.findChildViewById(rootView, id);
      if (bindingCompact == null) {
        break missingId;
      }
      // The nested bind runs before the regular child is looked up, so anything it throws surfaces
      // first and the regular lookup never happens.
      LandazoCorePreconversationCompactBinding binding_bindingCompact = LandazoCorePreconversationCompactBinding.bind(bindingCompact);

      id = R.id.binding_regular;
      View bindingRegular = ViewBindings.findChildViewById(rootView, id);
      if (bindingRegular == null) {
        break missingId;
      }
      // Same nesting for the regular child: the view found under R.id.binding_regular becomes the
      // nested binding's root.
      LandazoCorePreconversationRegularBinding binding_bindingRegular = LandazoCorePreconversationRegularBinding.bind(bindingRegular);

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCoreFragmentPreconversationBinding((LinearLayout) rootView,
          binding_bindingCompact, binding_bindingRegular);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
