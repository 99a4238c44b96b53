/*
 * Binds one live, upcoming or past video to a card or list row in a span-based grid. Two flags are
 * fixed at construction: isScoresView suppresses the large thumbnail, and isCard picks a card or
 * plain-row background. With a thumbnail, bindToHolder shows a white 22 dip title over a gradient
 * and a fading-in image. Without one, it shows a themed 15 dip title plus an optional league
 * label. It also writes a status line and tags the root with the video for the shared click
 * listener. getSpanSize gives tablets one column and other layouts the full row.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.ImageLoader;
import com.handmark.data.LiveVideoItem;
import com.handmark.sportcaster.R;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;
import com.cydevia.widget.PercentageCropImageView;

class LiveVideoRV implements SpanSizeProvider{
    private boolean isScoresView = false;
    private boolean isCard = false;
    /**
     * Parsed from the title's HTML on the first bind and reused on every later bind of this item.
     */
    private CharSequence title;

    private LiveVideoItem videoItem;

    LiveVideoRV(LiveVideoItem videoItem, boolean is_scores, boolean is_card)
    {
        this.videoItem = videoItem;
        isScoresView = is_scores;
        isCard = is_card;
    }

    public static class ViewHolder
    {
        View root;
        TextView status;
        TextView title;
        TextView league;
        PercentageCropImageView image;
        View image_gradient;

        ViewHolder(View v)
        {
            root = v;
            status = (TextView) v.findViewById(R.id.watch_live_text);
            title = (TextView) v.findViewById(R.id.watch_live_title);
            league = (TextView) v.findViewById(R.id.watch_live_league);
            image = (PercentageCropImageView) v.findViewById(R.id.watch_live_image);
            image_gradient = v.findViewById(R.id.image_gradient);
            title.setTypeface(Configuration.getProximaNovaExtraBoldFont());
            final View livevideo_card = v.findViewById(R.id.livevideo_card);
            // Only the card layout is expected to contain livevideo_card; the foreground selector
            // is added only there and only on SDK 21 and above.
            if (livevideo_card != null && livevideo_card instanceof CardView)
            {
                CardView card = (CardView) livevideo_card;
                if (Build.VERSION.SDK_INT >= 21)
                    card.setForeground(ContextCompat.getDrawable(root.getContext(), R.drawable.list_selector_holo_dark));
            }
        }
    }

    public static View createViewForHolder(ViewGroup parent)
    {
        // Without an explicit choice, the card layout is inflated.
        return createViewForHolder(parent, true);
    }

    public static View createViewForHolder(ViewGroup parent, boolean is_card)
    {
        if (is_card)
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.livevideo_card, parent, false);
        else
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.livevideo_item, parent, false);
    }

    public static Object generateHolder(View v)
    {
        return new ViewHolder(v);
    }

    public void bindToHolder(ViewHolder holder, View.OnClickListener listener)
    {
        final Context context = holder.root.getContext();
        final String thumbnail = videoItem.getPropertyValue("large_thumbnail");

        if (title == null)
            title = Html.fromHtml(videoItem.getTitle());
        holder.title.setText(title);

        // For example, a non-empty thumbnail in the scores view still yields false, so the
        // text-only look is used.
        final boolean is_bmp = thumbnail.length() > 0 && !isScoresView;
        // Hidden first so a recycled holder does not keep a league label from an earlier bind; the
        // text-only branch may show it again.
        holder.league.setVisibility(View.GONE);
        if (!is_bmp)
        {
            ThemeHelper.setPrimaryTextColor(holder.title);
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            holder.image_gradient.setVisibility(View.GONE);

            // For CBS SN items the raw "league" property is shown upper-cased. Other items show
            // the display value only when it is non-empty.
            if (videoItem.isCbsSN)
            {
                holder.league.setVisibility(View.VISIBLE);
                ThemeHelper.setAccentTextColor(holder.league);
                holder.league.setText(videoItem.getPropertyValue("league").toUpperCase());
            } else {
                final String league = videoItem.getPropertyDisplay("league");
                if (league != null && league.length() > 0)
                {
                    holder.league.setVisibility(View.VISIBLE);
                    ThemeHelper.setAccentTextColor(holder.league);
                    holder.league.setText(league);
                }
            }
        }
        else
        {
            holder.title.setTextColor(Color.WHITE);
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            holder.image_gradient.setVisibility(View.VISIBLE);
        }

        // Live takes precedence over upcoming. Anything else shows its formatted start time.
        if (videoItem.isLive())
            holder.status.setText("WATCH LIVE");
        else if (videoItem.isUpcoming())
            holder.status.setText("UPCOMING - " + Utils.formatTimeShortest(context, videoItem.getStartDate()));
        else
            holder.status.setText(Utils.formatTime(context, videoItem.getStartDate(), false));

        // Cleared first so a recycled view does not show another video's image while loading or in
        // the text-only look.
        holder.image.setImageBitmap(null);
        if (is_bmp)
        {
            // A 350×240 dip rectangle passed to the image callback as the target bounds.
            Rect rcBounds = new Rect(0, 0, Utils.getDIP(350), Utils.getDIP(240));
            // On extra-large layouts the image height is forced to 240 dip in landscape or 150 dip
            // in portrait. Other layouts keep the height from the layout file.
            if (Configuration.isXLargeLayout())
            {
                int height = Utils.getDIP(240);
                if (Configuration.isPortrait())
                {
                    height = Utils.getDIP(150);
                }
                android.view.ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
                lp.height = height;
            }
            // Crops centered horizontally and anchored to the top edge of the image.
            holder.image.setCropXCenterOffsetPct(.5f);
            holder.image.setCropYCenterOffsetPct(0);
            ImageCallback ic = new MyImageCallback(thumbnail, holder.image, rcBounds);
            ImageLoader.displayImage(ic, holder.image);
        }

        if (isCard)
        {
            View livevideo_card = holder.root.findViewById(R.id.livevideo_card);
            if (livevideo_card != null && livevideo_card instanceof CardView)
                ((CardView) livevideo_card).setCardBackgroundColor(ThemeHelper.getColor(16));
        }
        else
        {
            if (ThemeHelper.isDarkTheme())
                holder.root.setBackgroundResource(R.drawable.bg_scores_item_preevent);
            else
                holder.root.setBackgroundResource(R.drawable.bg_scores_item_preevent_light);
        }

        holder.root.setOnClickListener(listener);
        // The tag carries the video so the shared listener knows which item was tapped.
        holder.root.setTag(videoItem);
    }

    @Override
    public int getSpanSize(int viewtype, int nSpanCount) {
        // For example, with 3 columns a phone returns 3 so the item fills the row, while a tablet
        // returns 1.
        return Configuration.isTabletLayout() ? 1 : nSpanCount;
    }

    /**
     * Fades the image view in over 300 ms once a bitmap arrives. A null result skips the
     * animation.
     */
    private static class MyImageCallback extends ImageCallback {
        MyImageCallback(String url, View view, Rect rc) {
            super(url, view, rc);
        }

        @Override
        protected void onReady(Bitmap image) {
            super.onReady(image);
            if (image != null && view != null) {
                AnimationUtils.fadeIn((View) view, null, 0, 300);
            }
        }
    }

}
