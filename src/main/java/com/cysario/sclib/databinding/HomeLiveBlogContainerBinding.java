/*
 * Binds the home_live_blog_container layout, whose root ConstraintLayout holds a content label, a
 * ComposeView for the blog entry, metadata and overflow-menu views, and a FrameLayout slot. Both
 * inflate overloads funnel into bind. bind resolves the five children by ID in order and builds
 * the binding only once all are found; otherwise it throws, naming the first absent ID. bind only
 * locates the ComposeView and sets no content on it.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataView;
import com.cydevia.leaguesections.home.common.ui.views.ContentOverflowMenuView;
import com.cysario.sclib.R;

/**
 * View binding for {@code home_live_blog_container.xml}. The blog entry renders
 * inside the {@link #blogEntryCompose} {@link androidx.compose.ui.platform.ComposeView}.
 */
public final class HomeLiveBlogContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView blogContentLabel;

    @NonNull
    public final ComposeView blogEntryCompose;

    @NonNull
    public final ContentMetaDataView blogMetadata;

    @NonNull
    public final ContentOverflowMenuView blogOverflowMenu;

    @NonNull
    public final FrameLayout hudSlot;

    private HomeLiveBlogContainerBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull TextView blogContentLabel,
                                         @NonNull ComposeView blogEntryCompose,
                                         @NonNull ContentMetaDataView blogMetadata,
                                         @NonNull ContentOverflowMenuView blogOverflowMenu,
                                         @NonNull FrameLayout hudSlot) {
        this.rootView = rootView;
        this.blogContentLabel = blogContentLabel;
        this.blogEntryCompose = blogEntryCompose;
        this.blogMetadata = blogMetadata;
        this.blogOverflowMenu = blogOverflowMenu;
        this.hudSlot = hudSlot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeLiveBlogContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeLiveBlogContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root, which bind
        // needs, rather than the parent. Attaching happens on the next lines and requires parent
        // to be non-null.
        View root = inflater.inflate(R.layout.home_live_blog_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeLiveBlogContainerBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block skips the return, and id then names the lookup that failed. For
        // example, with the label, ComposeView and metadata present but no overflow menu, id is
        // R.id.blog_overflow_menu.
        missing: {
        id = R.id.blog_content_label;
        TextView contentLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (contentLabel == null) {
            break missing;
        }

        id = R.id.blog_entry_compose;
        ComposeView compose = (ComposeView) ViewBindings.findChildViewById(rootView, id);
        if (compose == null) {
            break missing;
        }

        id = R.id.blog_metadata;
        ContentMetaDataView metaData = (ContentMetaDataView) ViewBindings.findChildViewById(rootView, id);
        if (metaData == null) {
            break missing;
        }

        id = R.id.blog_overflow_menu;
        ContentOverflowMenuView overflow = (ContentOverflowMenuView) ViewBindings.findChildViewById(rootView, id);
        if (overflow == null) {
            break missing;
        }

        // R.id.hud_slot is the same ID constant the inline video item binding uses. Each binding
        // searches only below its own root, so the two lookups do not collide.
        id = R.id.hud_slot;
        FrameLayout hudSlot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (hudSlot == null) {
            break missing;
        }

        // The root cast holds only if the layout's top element is a ConstraintLayout, and it runs
        // only after every lookup has succeeded.
        return new HomeLiveBlogContainerBinding((ConstraintLayout) rootView, contentLabel,
                compose, metaData, overflow, hudSlot);
        }
        String missingId;
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
