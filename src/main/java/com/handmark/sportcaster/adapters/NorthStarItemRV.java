/*
 * Shows one promotional item, described by an ScCode, as a card or a plain row in a RecyclerView.
 * createViewForHolder picks the layout, generateHolder wraps it, and bindToHolder fills it from
 * the code's description, name and properties. A non-empty "path-and" property turns the item into
 * a fixed-height banner with a background image. A non-empty "list" property makes the whole item
 * clickable, and onNorthStarClicked then follows the link. Holders are recycled between banner and
 * plain items, so bindToHolder undoes banner sizing and colour when it binds a plain item.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.data.ScCode;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.InternalLinkHandler;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.cydevia.widget.PercentageCropImageView;

// FIXME: Descend from a base class of RV Adapter that can return a View and a static function specific to its type
class NorthStarItemRV implements SpanSizeProvider {
    ScCode myCode;
    /**
     * Resolved once, when the class is initialized, from the application context, so Configuration
     * must already have that context.
     */
    private static final int GREEN = ContextCompat.getColor(Configuration.getApplicationContext(), R.color.green);

    NorthStarItemRV(ScCode northStarItem) {
        myCode = northStarItem;
    }

    /**
     * Passes the "list" and "ad-unit-id" properties to InternalLinkHandler. The browser bar is
     * hidden only when "hidebrowserbar" is exactly "true". Any exception is logged instead of
     * thrown.
     */
    static void onNorthStarClicked(final String TAG, final Context context, final ScCode northStarItem) {
        try {
            if (northStarItem != null) {
                InternalLinkHandler.go(TAG, context,
                        northStarItem.getPropertyValue("list"),
                        northStarItem.getPropertyValue("ad-unit-id"),
                        "true".equals(northStarItem.getPropertyValue("hidebrowserbar")));
            } else if (Diagnostics.getInstance().isEnabled()) {
                // A null item is logged only when diagnostics are enabled; otherwise the click
                // does nothing.
                Diagnostics.e(TAG, "NorthStar cell didn't have a valid tag!");
            }
        } catch (Exception ex) {
            Diagnostics.e(TAG, ex);
        }
    }

    static public class ViewHolder {
        TextView desc;
        ImageView hide;
        TextView action;
        PercentageCropImageView background;
        View root;

        /**
         * A new holder starts in the plain, non-banner look: green on a CardView, the northstar
         * drawable on other views.
         */
        ViewHolder(View v) {
            root = v;
            if(root instanceof CardView) {
                CardView card = (CardView)root;
                card.setCardBackgroundColor(GREEN);
            } else {
                root.setBackgroundResource(R.drawable.bg_scores_item_northstar);
            }
            desc = (TextView) root.findViewById(R.id.top_description);
            hide = (ImageView) root.findViewById(R.id.hide_item);
            action = (TextView) root.findViewById(R.id.action_item);
            background = (PercentageCropImageView) root.findViewById(R.id.background_image);
        }
    }

    public static Object generateHolder(View v) {
        return new NorthStarItemRV.ViewHolder(v);
    }

    public static View createViewForHolder(ViewGroup parent) {
        // The card layout is the default; the scores row layout needs isOnCard false.
        return createViewForHolder(parent, true);
    }

    public static View createViewForHolder(ViewGroup parent, boolean isOnCard) {
        if (isOnCard) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.news_northstar_card, parent, false);
        } else {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.scores_northstar_row, parent, false);
        }
    }

    /**
     * onItemClickListener is attached only when the item has a "list" link. onHideListener is
     * always attached to the hide button.
     */
    public void bindToHolder(final ViewHolder vh, final View.OnClickListener onItemClickListener, final View.OnClickListener onHideListener) {
        vh.desc.setText(myCode.getDescription());

        String backgroundPath = myCode.getPropertyValue("path-and");
        if (backgroundPath.length() > 0) {
            // It's a card! A _banner_ card!
            ViewGroup.LayoutParams vlp = vh.root.getLayoutParams();
            final int height = Utils.getDIP(120);
            // The layout params are reassigned only when the height differs, which avoids an extra
            // layout pass on rebinds of a banner.
            if (vlp.height != height) {
                vlp.height = height;
                vh.root.setLayoutParams(vlp);
            }
            // Configure the crop to get the panel in a reasonable spot!
            vh.background.setCropXCenterOffsetPct(0f);
            // Example: offsets 0 and 0.5 keep the left edge and the vertical middle of the
            // background image.
            vh.background.setCropYCenterOffsetPct(0.5f);
            // While the background image view is not visible, the card is filled with theme colour
            // 14 instead of green.
            if (vh.background.getVisibility() != View.VISIBLE) {
                if (vh.root instanceof CardView) {
                    CardView card = (CardView) vh.root;
                    card.setCardBackgroundColor(ThemeHelper.getColor(14));
                } else {
                    vh.root.setBackgroundColor(ThemeHelper.getColor(14));
                }
            }
            ImageLoader.displayImage(new ImageCallback(backgroundPath, vh.background), vh.background);
        } else { // No background path
            // A visible background or the banner height marks a holder last used for a banner. Restoring wrap-content
            // height and green keeps a plain item from inheriting the banner's size and look.
            if (vh.background.getVisibility() == View.VISIBLE
                    || vh.root.getLayoutParams().height == Utils.getDIP(120)) { // We've used the views before, so we need to fix them
                ViewGroup.LayoutParams vlp = vh.root.getLayoutParams();
                vlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                vh.root.setLayoutParams(vlp);
                if (vh.root instanceof CardView) {
                    CardView card = (CardView) vh.root;
                    card.setCardBackgroundColor(GREEN);
                } else {
                    vh.root.setBackgroundResource(R.drawable.bg_scores_item_northstar);
                }
                vh.background.setVisibility(View.GONE);
            }
        }

        if (myCode.getPropertyValue("list").length() > 0) {
            // Show button if there's a list (autoupdate) property for the NorthStar!
            vh.action.setVisibility(View.VISIBLE);
            // The action button shows the code's name in upper case.
            vh.action.setText(myCode.getName().toUpperCase());
            // Effectively makes the whole card a touch target
            vh.root.setOnClickListener(onItemClickListener);
            vh.root.setTag(myCode);
        } else {
            // Clearing the listener, the clickable flag and the tag keeps a recycled holder from
            // opening the link of a previous item.
            vh.action.setVisibility(View.GONE);
            vh.root.setOnClickListener(null);
            vh.root.setClickable(false);
            vh.root.setTag(null);
        }
        // Tags the hide button with this item, so the hide listener can tell which item to remove.
        vh.hide.setTag(this);
        vh.hide.setOnClickListener(onHideListener);
    }

    @Override
    public int getSpanSize(int league, int max) {
        if (Configuration.isTabletLayout())
            return 1; // Show only one northstar on tablets
        else
            return max;
    }
}
