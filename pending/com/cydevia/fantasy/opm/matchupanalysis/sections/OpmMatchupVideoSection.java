/*
 * Shows a tappable card for the first video attached to the matchup and launches the on-demand
 * player when it is tapped. bind hides the card when there is no usable video; otherwise it shows
 * it, sets the title and wires the click to playVideo, which needs the OmnitureData given to the
 * constructor.
 */
package com.cydevia.fantasy.opm.matchupanalysis.sections;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cydevia.common.ViewGuidProvider;
import com.cydevia.common.video.VideoUtil;
import com.cydevia.common.video.model.PlayVideoConfigWrapper;
import com.cydevia.common.video.model.VideoModel.Video;
import com.cydevia.fantasy.opm.create.model.FantasyMatchupResponse.MatchupAnalysis;
import com.cydevia.utils.OmnitureData;
import com.cydevia.utils.Utils;
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper;
import com.cysario.sclib.R;

/**
 *
 * This view shows the video for the matchup analysis.
 */
public class OpmMatchupVideoSection extends OpmMatchupAnalysisSection
{
  private TextView title;
  private View container;
  private final OmnitureData omnitureData;


  public OpmMatchupVideoSection(Context context, OmnitureData omnitureData)
  {
    super(context);
    this.omnitureData = omnitureData;
    init(context);
  }

  private void init(Context context)
  {
    View root = inflate(context, R.layout.opm_matchup_analysis_section_video, this);
    container = root.findViewById(R.id.container);
    title = root.findViewById(R.id.title);
  }

  @Override
  public void bind(MatchupAnalysis matchupAnalysis)
  {
    if (matchupAnalysis.video == null
        || Utils.isTrue(matchupAnalysis.video.has_video) == false
        || Utils.isEmpty(matchupAnalysis.video.getVideoList()))
    {
      clearViews();
      return;
    }

    container.setVisibility(VISIBLE);
    final Video video = matchupAnalysis.video.getVideoList().get(0);

    // An empty title leaves the text from an earlier bind in place.
    if (!TextUtils.isEmpty(video.getTitle()))
    {
      title.setText(video.getTitle());
    }

    container.setOnClickListener(view -> playVideo(video));
  }

  private void playVideo(Video video)
  {
    // With no OmnitureData the tap is ignored, since createVodConfig and the launcher both take
    // it.
    if (omnitureData != null)
    {
      PlayVideoConfigWrapper videoConfig = VideoUtil.createVodConfig(video, omnitureData);

      VideoPlayerLaunchHelper.INSTANCE.launchVODPlayer(getContext(), videoConfig, ViewGuidProvider.getInstance().get(), omnitureData, null, video.getPlaylist(), 0, video);
    }
  }

  private void clearViews()
  {
    title.setText(null);
    // GONE rather than INVISIBLE, so a matchup without a video takes up no space.
    container.setVisibility(GONE);
  }
}
