/*
 * Gives typed, final-field access to the views of the picks_autofill_option layout, whose root is
 * a ConstraintLayout. Both inflate overloads create the layout and pass its root to bind, and bind
 * can also be called on a root inflated elsewhere. bind looks up each required child by id and
 * throws a NullPointerException naming the first id it cannot find, so a binding it returns has
 * every field set. The root is stored twice, as rootView and as autofillOptionView.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class PicksAutofillOptionBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as autofillOptionView, because bind casts the root
   * for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton autofillOptionRadioBtn;

  @NonNull
  public final TextView autofillOptionSubtitle;

  @NonNull
  public final TextView autofillOptionTitle;

  @NonNull
  public final ConstraintLayout autofillOptionView;

  @NonNull
  public final View sportslineButtonBorder;

  @NonNull
  public final PrimeButton sportslineSubscribeButton;

  /**
   * A ConstraintLayout Group helper: visibility set on it applies to the views it references, not
   * to views it contains.
   */
  @NonNull
  public final Group sportslineSubscribeItems;

  @NonNull
  public final Barrier subtitleButtonBottomBarrier;

  /**
   * Private, so instances only come from bind after every child lookup has succeeded.
   */
  private PicksAutofillOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton autofillOptionRadioBtn, @NonNull TextView autofillOptionSubtitle,
      @NonNull TextView autofillOptionTitle, @NonNull ConstraintLayout autofillOptionView,
      @NonNull View sportslineButtonBorder, @NonNull PrimeButton sportslineSubscribeButton,
      @NonNull Group sportslineSubscribeItems, @NonNull Barrier subtitleButtonBottomBarrier) {
    this.rootView = rootView;
    this.autofillOptionRadioBtn = autofillOptionRadioBtn;
    this.autofillOptionSubtitle = autofillOptionSubtitle;
    this.autofillOptionTitle = autofillOptionTitle;
    this.autofillOptionView = autofillOptionView;
    this.sportslineButtonBorder = sportslineButtonBorder;
    this.sportslineSubscribeButton = sportslineSubscribeButton;
    this.sportslineSubscribeItems = sportslineSubscribeItems;
    this.subtitleButtonBottomBarrier = subtitleButtonBottomBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksAutofillOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's LayoutParams from, so the
    // layout_ attributes on the root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksAutofillOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutParams can be built; attaching is left to addView so that
    // inflate returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.picks_autofill_option, parent, false);
    // attachToParent true with a null parent throws NullPointerException on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksAutofillOptionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and any null result breaks out of this block to the throw
    // below, so id then names the missing view.
    missingId: {
      id = R.id.autofill_option_radio_btn;
      // The generic result is cast on assignment, so a view of another type with this id throws
      // ClassCastException rather than reaching the missing-view path.
      RadioButton autofillOptionRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (autofillOptionRadioBtn == null) {
        break missingId;
      }

      id = R.id.autofill_option_subtitle;
      TextView autofillOptionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (autofillOptionSubtitle == null) {
        break missingId;
      }

      id = R.id.autofill_option_title;
      TextView autofillOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (autofillOptionTitle == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, so it has no id check; a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout autofillOptionView = (ConstraintLayout) rootView;

      id = R.id.sportsline_button_border;
      View sportslineButtonBorder = ViewBindings.findChildViewById(rootView, id);
      if (sportslineButtonBorder == null) {
        break missingId;
      }

      id = R.id.sportsline_subscribe_button;
      PrimeButton sportslineSubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (sportslineSubscribeButton == null) {
        break missingId;
      }

      id = R.id.sportsline_subscribe_items;
      Group sportslineSubscribeItems = ViewBindings.findChildViewById(rootView, id);
      if (sportslineSubscribeItems == null) {
        break missingId;
      }

      id = R.id.subtitle_button_bottom_barrier;
      Barrier subtitleButtonBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (subtitleButtonBottomBarrier == null) {
        break missingId;
      }

      return new PicksAutofillOptionBinding((ConstraintLayout) rootView, autofillOptionRadioBtn,
          autofillOptionSubtitle, autofillOptionTitle, autofillOptionView, sportslineButtonBorder,
          sportslineSubscribeButton, sportslineSubscribeItems, subtitleButtonBottomBarrier);
    }
    // getResourceName gives the full package:type/entry name, so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
