/*
 * Displays one video-on-demand entry in the highlights list. The constructor inflates the item
 * layout and looks up its image, title and duration views, and bind fills them from the item and
 * wires a tap on the image to the listener. The layout resource id doubles as the view type, so
 * the adapter can compare against getType.
 */
package com.cydevia.eventdetails.v1.common.highlights;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.common.highlights.OnHighlightClickedListener;
import com.cydevia.common.video.VideoOnDemandInterface;
import com.cydevia.glide.GlideWrapper;
import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

class HighlightViewHolder extends RecyclerView.ViewHolder {

    private PercentageCropImageView image;
    private TextView title;
    private TextView duration;

    HighlightViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
        this.image = itemView.findViewById(R.id.highlight_item_image);
        this.title = itemView.findViewById(R.id.highlight_item_title);
        this.duration = itemView.findViewById(R.id.highlight_item_duration);
    }

    /**
     * Returns the layout resource id as the view type; the adapter's getItemViewType and
     * onCreateViewHolder both compare against this value.
     */
    static int getType() {
        return getLayout();
    }

    void bind(VideoOnDemandInterface vodi, final OnHighlightClickedListener listener) {
        // Clearing the drawable and click listener first stops a recycled holder from showing the
        // previous item's thumbnail, or launching its video, when the new item has no thumbnail or
        // no video URL.
        image.setImageDrawable(null);
        image.setOnClickListener(null);
        if (!TextUtils.isEmpty(vodi.getVideoUrl())) {
            image.setOnClickListener(view -> {
                if (listener != null) {
                    // The autoplay argument is always passed as null from here.
                    listener.onHighlightClicked(vodi, null);
                }
            });
        }

        String url = vodi.getVideoThumbnailUrl();
        if (!TextUtils.isEmpty(url)) {
            GlideWrapper.loadWith(itemView.getContext(), url)
                    .into(image);
        }

        title.setText(vodi.getTitle());
        duration.setText(vodi.getVideoDuration().toString());
    }

    private static int getLayout() {
        return R.layout.highlight_item;
    }
}
