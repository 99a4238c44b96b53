/*
 * Wraps the inflated create-pool success screen and gives typed references to its scroll view and
 * scroll layout, check mark, texts, app bar, toolbar, five buttons and button container. inflate
 * builds the tree from the success-screen layout and passes the root to bind. bind can also be
 * called on an existing tree. bind runs fourteen ID lookups in a fixed order and takes the root
 * itself by cast. Only when all of them succeed does it call the private constructor. The
 * resulting fields are final and never null, so code holding the binding can use any of them
 * without checks.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentPickemCreatePoolSuccessScreenBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout, so getRoot hands callers that type without a cast. bind requires
     * the inflated root to be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This layout and the scroll view are found by separate IDs. The binding does not depend on
     * how they are nested, only on both existing somewhere under the root.
     */
    @NonNull
    public final LinearLayout createPoolSuccessScrollLayout;

    @NonNull
    public final ScrollView createPoolSuccessScrollview;

    @NonNull
    public final ImageView pickemCpSuccessCheckMark;

    @NonNull
    public final TextView pickemCpSuccessCheckSuccessText;

    @NonNull
    public final AppBarLayout pickemCreatePoolSuccessAppbar;

    /**
     * These five buttons are separate fields with separate IDs. bind checks them one after
     * another, from copy link to pool finances.
     */
    @NonNull
    public final PrimeButton pickemCreatePoolSuccessCopyLink;

    @NonNull
    public final PrimeButton pickemCreatePoolSuccessCustomizePool;

    @NonNull
    public final PrimeButton pickemCreatePoolSuccessFinishBtn;

    @NonNull
    public final PrimeButton pickemCreatePoolSuccessInviteFriends;

    @NonNull
    public final PrimeButton pickemCreatePoolSuccessPoolFinances;

    /**
     * This refers to the same object as rootView, filled by a cast in bind rather than a lookup.
     */
    @NonNull
    public final ConstraintLayout pickemCreatePoolSuccessScreen;

    @NonNull
    public final TextView pickemCreatePoolSuccessSubtitle1;

    @NonNull
    public final TextView pickemCreatePoolSuccessSubtitle2;

    @NonNull
    public final MaterialToolbar pickemCreatePoolSuccessToolbar;

    /**
     * This field uses the same R.id.pool_button_container constant as the other pool bindings, so
     * this layout must declare a view with that ID as well.
     */
    @NonNull
    public final FrameLayout poolButtonContainer;

    /**
     * Private, so an instance exists only after bind has found all fifteen views. The constructor
     * stores the arguments without checking them, and relies on bind for that.
     */
    private FragmentPickemCreatePoolSuccessScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout createPoolSuccessScrollLayout,
            @NonNull ScrollView createPoolSuccessScrollview,
            @NonNull ImageView pickemCpSuccessCheckMark,
            @NonNull TextView pickemCpSuccessCheckSuccessText,
            @NonNull AppBarLayout pickemCreatePoolSuccessAppbar,
            @NonNull PrimeButton pickemCreatePoolSuccessCopyLink,
            @NonNull PrimeButton pickemCreatePoolSuccessCustomizePool,
            @NonNull PrimeButton pickemCreatePoolSuccessFinishBtn,
            @NonNull PrimeButton pickemCreatePoolSuccessInviteFriends,
            @NonNull PrimeButton pickemCreatePoolSuccessPoolFinances,
            @NonNull ConstraintLayout pickemCreatePoolSuccessScreen,
            @NonNull TextView pickemCreatePoolSuccessSubtitle1,
            @NonNull TextView pickemCreatePoolSuccessSubtitle2,
            @NonNull MaterialToolbar pickemCreatePoolSuccessToolbar,
            @NonNull FrameLayout poolButtonContainer) {
        this.rootView = rootView;
        this.createPoolSuccessScrollLayout = createPoolSuccessScrollLayout;
        this.createPoolSuccessScrollview = createPoolSuccessScrollview;
        this.pickemCpSuccessCheckMark = pickemCpSuccessCheckMark;
        this.pickemCpSuccessCheckSuccessText = pickemCpSuccessCheckSuccessText;
        this.pickemCreatePoolSuccessAppbar = pickemCreatePoolSuccessAppbar;
        this.pickemCreatePoolSuccessCopyLink = pickemCreatePoolSuccessCopyLink;
        this.pickemCreatePoolSuccessCustomizePool = pickemCreatePoolSuccessCustomizePool;
        this.pickemCreatePoolSuccessFinishBtn = pickemCreatePoolSuccessFinishBtn;
        this.pickemCreatePoolSuccessInviteFriends = pickemCreatePoolSuccessInviteFriends;
        this.pickemCreatePoolSuccessPoolFinances = pickemCreatePoolSuccessPoolFinances;
        this.pickemCreatePoolSuccessScreen = pickemCreatePoolSuccessScreen;
        this.pickemCreatePoolSuccessSubtitle1 = pickemCreatePoolSuccessSubtitle1;
        this.pickemCreatePoolSuccessSubtitle2 = pickemCreatePoolSuccessSubtitle2;
        this.pickemCreatePoolSuccessToolbar = pickemCreatePoolSuccessToolbar;
        this.poolButtonContainer = poolButtonContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attaching. The root's layout_
     * attributes then have no container to resolve against.
     */
    @NonNull
    public static FragmentPickemCreatePoolSuccessScreenBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPickemCreatePoolSuccessScreenBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root itself. If true
        // were passed, it would return the parent, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.fragment_pickem_create_pool_success_screen, parent, false);
        // With attachToParent true, parent must not be null, since addView is called on it
        // directly. Attaching happens before bind, so a failed bind still leaves the root added to
        // the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPickemCreatePoolSuccessScreenBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be named in the exception.
        int id;
        // A break from this labelled block skips the return and falls through to the throw. id
        // then holds the ID of the lookup that returned null.
        missingId: {
            // Lookups run in this fixed order and stop at the first one that fails. If both the
            // scroll layout and the toolbar are missing, only the scroll layout is reported.
            id = R.id.create_pool_success_scroll_layout;
            LinearLayout createPoolSuccessScrollLayout = ViewBindings.findChildViewById(rootView, id);
            if (createPoolSuccessScrollLayout == null) {
                break missingId;
            }

            id = R.id.create_pool_success_scrollview;
            ScrollView createPoolSuccessScrollview = ViewBindings.findChildViewById(rootView, id);
            if (createPoolSuccessScrollview == null) {
                break missingId;
            }

            id = R.id.pickem_cp_success_check_mark;
            ImageView pickemCpSuccessCheckMark = ViewBindings.findChildViewById(rootView, id);
            if (pickemCpSuccessCheckMark == null) {
                break missingId;
            }

            id = R.id.pickem_cp_success_check_success_text;
            TextView pickemCpSuccessCheckSuccessText = ViewBindings.findChildViewById(rootView, id);
            if (pickemCpSuccessCheckSuccessText == null) {
                break missingId;
            }

            id = R.id.pickem_create_pool_success_appbar;
            AppBarLayout pickemCreatePoolSuccessAppbar = ViewBindings.findChildViewById(rootView, id);
            if (pickemCreatePoolSuccessAppbar == null) {
                break missingId;
            }

            id = R.id.pickem_create_pool_success_copy_link;
            PrimeButton pickemCreatePoolSuccessCopyLink = ViewBindings.findChildViewById(rootView, id);
            if (pickemCreatePoolSuccessCopyLink == null) {
                break missingId;
            }

            id = R.id.pickem_create_pool_success_customize_pool;
            PrimeButton pickemCreatePoolSuccessCustomizePool = ViewBindings.findChildViewById(rootView, id);
            if (pickemCreatePoolSuccessCustomizePool == null) {
                break missingId;
            }

            id = R.id.pickem_create_pool_success_finish_btn;
            PrimeButton pickemCreatePoolSuccessFinishBtn = ViewBindings.findChildViewById(rootView, id);
            if (pickemCreatePoolSuccessFinishBtn == null) {
                break missingId;
            }

            id = R.id.pickem_create_pool_success_invite_friends;
            PrimeButton pickemCreatePoolSuccessInviteFriends = ViewBindings.findChildViewById(rootView, id);
            if (pickemCreatePoolSuccessInviteFriends == null) {
                break missingId;
            }

            id = R.id.pickem_create_pool_success_pool_finances;
            PrimeButton pickemCreatePoolSuccessPoolFinances = ViewBindings.findChildViewById(rootView, id);
            if (pickemCreatePoolSuccessPoolFinances == null) {
                break missingId;
            }

            // The screen field is the root itself, so no lookup is needed. A root of any other
            // type throws a ClassCastException here, after the first ten lookups have already
            // passed.
            ConstraintLayout pickemCreatePoolSuccessScreen = (ConstraintLayout) rootView;

            id = R.id.pickem_create_pool_success_subtitle1;
            TextView pickemCreatePoolSuccessSubtitle1 = ViewBindings.findChildViewById(rootView, id);
            if (pickemCreatePoolSuccessSubtitle1 == null) {
                break missingId;
            }

            id = R.id.pickem_create_pool_success_subtitle2;
            TextView pickemCreatePoolSuccessSubtitle2 = ViewBindings.findChildViewById(rootView, id);
            if (pickemCreatePoolSuccessSubtitle2 == null) {
                break missingId;
            }

            id = R.id.pickem_create_pool_success_toolbar;
            MaterialToolbar pickemCreatePoolSuccessToolbar = ViewBindings.findChildViewById(rootView, id);
            if (pickemCreatePoolSuccessToolbar == null) {
                break missingId;
            }

            id = R.id.pool_button_container;
            FrameLayout poolButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (poolButtonContainer == null) {
                break missingId;
            }

            // The root is cast a second time for the private rootView field. It is the same object
            // as pickemCreatePoolSuccessScreen.
            return new FragmentPickemCreatePoolSuccessScreenBinding((ConstraintLayout) rootView,
                    createPoolSuccessScrollLayout, createPoolSuccessScrollview, pickemCpSuccessCheckMark,
                    pickemCpSuccessCheckSuccessText, pickemCreatePoolSuccessAppbar,
                    pickemCreatePoolSuccessCopyLink, pickemCreatePoolSuccessCustomizePool,
                    pickemCreatePoolSuccessFinishBtn, pickemCreatePoolSuccessInviteFriends,
                    pickemCreatePoolSuccessPoolFinances, pickemCreatePoolSuccessScreen,
                    pickemCreatePoolSuccessSubtitle1, pickemCreatePoolSuccessSubtitle2,
                    pickemCreatePoolSuccessToolbar, poolButtonContainer);
        }
        // For example, a layout without subtitle2 passes the first eleven lookups, fails at
        // R.id.pickem_create_pool_success_subtitle2, and produces a name ending in
        // id/pickem_create_pool_success_subtitle2.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix joined to that resource name. A caller catching this
        // must catch NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
