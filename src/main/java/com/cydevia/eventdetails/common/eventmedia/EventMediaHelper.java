/*
 * Builds the list of videos shown for an event from an IEventMediaDataModel, with tag-matched
 * videos first and then highlights. Whether the model reports a recap drives two choices through
 * isRecap: which AppConfigManager tag list the videos must match, and whether highlights tagged
 * PREVIEW are dropped.
 */
package com.cydevia.eventdetails.common.eventmedia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydevia.common.appconfig.AppConfigManager;
import com.cydevia.common.video.VideoOnDemandInterface;
import com.cydevia.common.video.model.VideoModel;
import com.cydevia.common.video.model.HighlightModel;
import com.cydevia.eventdetails.common.eventmedia.model.IEventMediaDataModel;

import java.util.ArrayList;
import java.util.List;

public class EventMediaHelper {
    private static final String TAG_PREVIEW = "PREVIEW";

    private IEventMediaDataModel dataModel;

    public EventMediaHelper(@NonNull IEventMediaDataModel dataModel){
        this.dataModel = dataModel;
    }

    @Nullable
    public List<VideoOnDemandInterface> getVideos(){
        // A null model yields null rather than an empty list, so callers must handle both.
        if (dataModel == null){
            return null;
        }
        List<VideoOnDemandInterface> videos = new ArrayList<>();

        // Recap events match against the recap tag list and others against the preview tag list;
        // the matched videos are added before the highlights, so they lead the result.
        List<String> vodTags = isRecap() ? AppConfigManager.INSTANCE.getRecapVodTags() : AppConfigManager.INSTANCE.getPreviewVodTags();
        videos.addAll(getCbsVideosMarkedAs(dataModel, vodTags));
        videos.addAll(getHighlights(dataModel));

        return videos;
    }

    /**
    * The "Recap View" shouldn't show anything that's tagged as "PREVIEW"
    *
    * */
    @NonNull
    private List<VideoOnDemandInterface> getHighlights(@NonNull IEventMediaDataModel dataModel){
        if (isRecap()){
            List<VideoOnDemandInterface> highlights = new ArrayList<>();
            // In recap mode only HighlightModel entries can pass; any other VideoOnDemandInterface
            // in the highlights is dropped here, though the non-recap branch keeps it.
            for (VideoOnDemandInterface vodi : dataModel.getHighlights()){
                if (vodi instanceof HighlightModel){
                    if (!((HighlightModel) vodi).getContentTags().contains(TAG_PREVIEW)){
                        highlights.add(vodi);
                    }
                }
            }
            return highlights;
        } else {
            // Outside recap mode the model's highlight list is returned as is, PREVIEW items
            // included.
            return dataModel.getHighlights();
        }
    }

    @NonNull
    private List<VideoOnDemandInterface> getCbsVideosMarkedAs(@NonNull IEventMediaDataModel dataModel, @NonNull List<String> matchTags){
        List<VideoOnDemandInterface> videos = new ArrayList<>();
        for (VideoOnDemandInterface vodi : dataModel.getVideos()){
            // Only VideoModel.Video entries with a tag list are considered, and the break adds a
            // video once at its first matching slug, so a video with two matching tags is not
            // duplicated.
            if (vodi instanceof VideoModel.Video){
                List<VideoModel.Tag> tags = ((VideoModel.Video) vodi).getTags();
                if (tags == null){
                    continue;
                }
                for (VideoModel.Tag tag : tags){
                    if (matchTags.contains(tag.getSlug())){
                        videos.add(vodi);
                        break;
                    }
                }
            }
        }
        return videos;
    }

    public boolean isRecap(){
        // False when there is no model, so getVideos then uses the preview tags.
        return dataModel != null && dataModel.hasRecap();
    }

}
