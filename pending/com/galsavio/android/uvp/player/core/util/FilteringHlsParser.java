/*
 * Wraps ExoPlayer's HLS playlist parser so that each loaded playlist is parsed by an inner parser
 * and then inspected and trimmed before playback. For media playlists it writes live, DVR and
 * segment-size state into per-player ObjectStore entries, and it can raise a target-duration
 * warning. For master playlists it picks tracks in two passes of StreamKey selection followed by a
 * copy, and stores the rendition, audio and caption track data for the player. A factory method
 * must run before parse, because it sets the inner parser. Failures are reported to
 * PlaybackManager and rethrown as IOException.
 */
package com.galsavio.android.uvp.player.core.util;

import android.content.Context;
import android.net.Uri;

import com.galsavio.android.uvp.common.logging.AviaLog;
import com.galsavio.android.uvp.player.core.PlaybackManager;
import com.galsavio.android.uvp.player.core.VideoPlayer;
import com.galsavio.android.uvp.player.dao.MediaCapabilities;
import com.galsavio.android.uvp.player.dao.UVPEvent;
import com.galsavio.android.uvp.player.exception.PlaybackAssetAccessException;
import com.galsavio.android.uvp.player.exception.PlaybackException;
import com.galsavio.android.uvp.player.exception.PlaybackManifestException;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as both the factory and the parser. Each createPlaylistParser call replaces the inner
 * parser and returns this same object, so every parser handed out shares one inner parser and the
 * flags below.
 */
public class FilteringHlsParser implements HlsPlaylistParserFactory, ParsingLoadable.Parser <HlsPlaylist> {

	private static final String TAG = FilteringHlsParser.class.getName();
	private final String playerId;
	private final MediaCapabilities mediaCapabilities;
	/**
	 * Null until a factory method runs. A parse before that throws NullPointerException, which the
	 * catch block reports as a manifest error.
	 */
	private HlsPlaylistParser hlsPlaylistParser;
	private boolean loadingThumbnailsFlag;
	/**
	 * Belongs to the instance, so the mismatch warning is raised once for the lifetime of this
	 * object, not once per playlist.
	 */
	private boolean targetDurationErrorSendFlag;

	public FilteringHlsParser(String pid, MediaCapabilities mcs) {
		playerId = pid;
		mediaCapabilities = mcs;
		hlsPlaylistParser = null;
		loadingThumbnailsFlag = false;
		// send the target duration mismatch warning only once
		targetDurationErrorSendFlag = true;
	}

	@Override
	public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser() {
		hlsPlaylistParser = new HlsPlaylistParser();
		return this;
	}

	@Override
	public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser(HlsMasterPlaylist masterPlaylist) {
		// Hands the master playlist to ExoPlayer's parser so that media playlists listed by it are
		// parsed with the master's context.
		hlsPlaylistParser = new HlsPlaylistParser(masterPlaylist);
		return this;
	}

	@Override
	public HlsPlaylist parse(Uri uri, InputStream inputStream) throws IOException {

		// Start time for the parse-duration log written just before the result is returned.
		long parseStartTime = System.currentTimeMillis();

		// A missing key means false. A stored value that is not a Boolean throws
		// ClassCastException, which the catch block turns into a manifest error.
		Object disableForcedCaptions = ObjectStore.getInstance().get("AVIA.disableForcedCaptions_" + playerId);
		boolean disableForcedCaptionsFlag = false;
		if (disableForcedCaptions != null) {
			disableForcedCaptionsFlag = (Boolean)disableForcedCaptions;
		}

		Object enableSeekThumbnails = ObjectStore.getInstance().get("AVIA.enableSeekThumbnails_" + playerId);
		boolean seekThumbnailsFlag = false;
		if (enableSeekThumbnails != null) {
			seekThumbnailsFlag = (Boolean)enableSeekThumbnails;
		}

		// keep a copy of the manifest content for seek thumbnails
		ByteArrayInputStream byteArrayInputStream = null;
		try {
			if (seekThumbnailsFlag) {
				// The input stream can be read only once. When thumbnails are enabled the whole
				// body is buffered, saved as a string for thumbnail loading, and the parser then
				// reads from the in-memory copy instead of the original stream.
				byte[] content = Util.getStreamContent(inputStream);  
				ObjectStore.getInstance().put("AVIA.lastManifestContent_" + playerId, new String(content, Constants.CHARSET_ENCODING));
				byteArrayInputStream = new ByteArrayInputStream(content);
			} 
			
			HlsPlaylist baseHlsPlaylist = null;
			// May be null, in which case all of the live and DVR handling below is skipped.
			VideoPlayer.VideoData vd = Util.getVideoData(playerId);

			if (seekThumbnailsFlag) {
				baseHlsPlaylist = hlsPlaylistParser.parse(uri, byteArrayInputStream);
			} else {
				baseHlsPlaylist = hlsPlaylistParser.parse(uri, inputStream);
			}

			if (baseHlsPlaylist instanceof HlsMediaPlaylist) {

				// load thumbnails for seek 
				if (!loadingThumbnailsFlag && seekThumbnailsFlag) {
					Util.loadThumbnailInfo(playerId);
				}

				if(vd != null) {
					// dvrFlag is true only for a live video whose AVIA.dvr entry is Boolean true.
					Object dvr = ObjectStore.getInstance().get("AVIA.dvr_" + playerId);
					boolean dvrFlag = false;
					if (vd.getLiveFlag() && (dvr != null) && ((Boolean)dvr).booleanValue()) {
						dvrFlag = true;
					}

					// A live playlist with an end tag has been converted to VOD
					HlsMediaPlaylist mediaplaylist = (HlsMediaPlaylist)baseHlsPlaylist;

					if (vd.getLiveFlag() ) {
						// A live playlist that carries an end tag is recorded as live-to-VOD,
						// reported with event 31/41, and the video's live flag is cleared. Because
						// of that, the getLiveFlag check further down is false and the else branch
						// records the segment size.
						if (mediaplaylist.hasEndTag == true) {
							ObjectStore.getInstance().put("AVIA.liveToVod_" + playerId, true);
							UVPEvent uvpevt = new UVPEvent(playerId, 31, 41);
							Util.sendEventNotification(uvpevt);
							vd.setLive(Util.getInternalMethodKeyTag(), false);
						}
						// For DVR, the playlist start time is published in milliseconds as
						// metadata 427 before event 31/8 is sent.
						if (Util.isDVR(playerId)) {
							if(vd != null) {
								vd.setMetadata(Util.getInternalMethodKeyTag(), 427, mediaplaylist.startTimeUs/1000);
							}
							UVPEvent uvpevt = new UVPEvent(playerId, 31, 8);
							Util.sendEventNotification(uvpevt);
						}
						// The live edge offset is four target durations in milliseconds. For
						// example, a 6,000,000 us target gives 24000. This is written even when
						// the playlist was just switched to VOD above.
						ObjectStore.getInstance().put("AVIA.liveEdgeOffset_" + playerId, (4 * mediaplaylist.targetDurationUs)/1000);

						if (vd.getLiveFlag()) {
							// The longest segment is floored at 2 s (in microseconds). Both loops
							// compute the same maximum; the DVR branch also sets metadata 427 when
							// the playlist has program date-time.
							long maxSegmentDuration = 2000000L;
							if(dvrFlag) {
								if (mediaplaylist.hasProgramDateTime) {
									// set pdt time
									vd.setMetadata(Util.getInternalMethodKeyTag(), 427, mediaplaylist.startTimeUs/1000);
								}
								for (HlsMediaPlaylist.Segment s : mediaplaylist.segments) {
									if (s.durationUs > maxSegmentDuration ){
										maxSegmentDuration = s.durationUs;
									}
								}
							} else {
								for (HlsMediaPlaylist.Segment segment  : mediaplaylist.segments) {
									if (segment.durationUs > maxSegmentDuration ){
										maxSegmentDuration = segment.durationUs;
									}
								}
							}

							// Stored as whole seconds by truncation. For example, 6,006,000 us
							// becomes 6.
							ObjectStore.getInstance().put("AVIA.segmentSize_" + playerId, (int)(maxSegmentDuration / 1000000));
							AviaLog.d("Segment Size = " + (maxSegmentDuration / 1000000)); 
							// The warning fires when the target is at least 1.5 times the longest
							// segment. With 4 s segments and a 6 s target, 6,000,000 is not less
							// than 6,000,000, so the warning is raised. Because of the 2 s floor,
							// any target of 3 s or more fires this when all segments are short.
							if (1.5f * maxSegmentDuration <= mediaplaylist.targetDurationUs) {
								// Playlist TargetDuration Mismatch send error if its Live
								String s = "Playlist TargetDuration Mismatch: " + mediaplaylist.targetDurationUs / 1000 + " -> " + maxSegmentDuration / 1000 + " ms";  
								AviaLog.d(s);
								if (targetDurationErrorSendFlag) {
									PlaybackManager.getInstance().setWarning(playerId, "Manifest Error", s, new PlaybackException("Manifest Error", null), 48);
									targetDurationErrorSendFlag = false;			    		
								}
							}
						} else {
							// converted to VOD: record the longest segment
							long maxSegmentDuration = -1;
							// Starts from -1, so an empty segment list gives -1 / 1000000 = 0 as
							// the stored size.
							for (HlsMediaPlaylist.Segment segment  : mediaplaylist.segments) {
								if (segment.durationUs > maxSegmentDuration ){
									maxSegmentDuration = segment.durationUs;
								}
							}
							ObjectStore.getInstance().put("AVIA.segmentSize_" + playerId, (int)(maxSegmentDuration / 1000000));
							AviaLog.d("Segment Size = " + (maxSegmentDuration / 1000000)); 
						}
					}
				}
			}  

			if (baseHlsPlaylist instanceof HlsMasterPlaylist) {
				HlsMasterPlaylist m = (HlsMasterPlaylist) baseHlsPlaylist;
				List<VideoPlayer.Playlist> renditionManifest = new ArrayList<VideoPlayer.Playlist>();

				// Muxed caption formats in the master turn on embedded captions for non-live
				// playback.
				if ((m.muxedCaptionFormats != null) && (m.muxedCaptionFormats.size() > 0)) {
					ObjectStore.getInstance().put("AVIA.enableEmbeddedCaptionsForNonLive_" + playerId, true);
				}

				// Stays -1 when there are no variants. Otherwise it holds the smallest variant
				// bitrate.
				long lowestBitrate = -1;
				for (int i=0; i<m.variants.size(); i++) {
					HlsMasterPlaylist.Variant v = (HlsMasterPlaylist.Variant)m.variants.get(i);
					String u = v.url.toString();
					// Every variant is listed before any filtering. The same list is stored again
					// after track selection.
					VideoPlayer.Playlist renditionManifestItem = new VideoPlayer.Playlist(u);
					renditionManifestItem.setBitrate(v.format.bitrate);
					renditionManifest.add(renditionManifestItem);
					if (lowestBitrate == -1) {
						lowestBitrate = v.format.bitrate;
					} else if (v.format.bitrate < lowestBitrate) {
						lowestBitrate = v.format.bitrate;
					}
				}
				ObjectStore.getInstance().put("AVIA.lowestBitrate_" + playerId, lowestBitrate);
				ObjectStore.getInstance().put("AVIA.renditionManifest_" + playerId, renditionManifest);

				// load thumbnails for seek 
				if (!loadingThumbnailsFlag && seekThumbnailsFlag) {
					Util.loadThumbnailInfo(playerId);
				}

				// Set the top-level manifest url
				ObjectStore.getInstance().put("AVIA.topLevelManifest_" + playerId, uri.toString());

				// This key has no player id, so one setting covers all players.
				Object disablePremiumAudio = ObjectStore.getInstance().get("AVIA.disablePremiumAudio");
				boolean disablePremiumAudioFlag = false;
				if ((disablePremiumAudio != null) && ((Boolean)disablePremiumAudio).booleanValue()) {
					disablePremiumAudioFlag = true;
				}
				// -1 means no limit. Stored negative values are also treated as no limit.
				Object maxFrameRate_obj = ObjectStore.getInstance().get("AVIA.maxFrameRate_" + playerId);
				int maxFrameRate = -1;
				if ((maxFrameRate_obj != null) && (((Integer)maxFrameRate_obj).intValue() > -1)) {
					maxFrameRate = ((Integer)maxFrameRate_obj).intValue();
				}

				ArrayList<StreamKey> streamKeys = new ArrayList<StreamKey>();
				// Decides between the first-pass modes. The default mode checks only mime types,
				// while the other mode also requires an available decoder and applies the
				// frame-rate cap.
				if ((! disablePremiumAudioFlag) && (maxFrameRate <= -1)) {
					// no frame rate or premium audio limits, select default keys
					for (int i=0; i<m.variants.size(); i++) {
						HlsMasterPlaylist.Variant v = (HlsMasterPlaylist.Variant)m.variants.get(i);
						// The sample mime type wins. The container mime type is used only when the
						// sample type is null.
						String mimeType = (v.format.sampleMimeType != null ? v.format.sampleMimeType : v.format.containerMimeType);
						if (Util.isVideoMimeType(mimeType) || Util.isApplicationMimeType(mimeType)) {
							streamKeys.add(new StreamKey(HlsMasterPlaylist.GROUP_INDEX_VARIANT, i));
						}
					}
					for (int i=0; i<m.audios.size(); i++) {
						HlsMasterPlaylist.Rendition r = (HlsMasterPlaylist.Rendition)m.audios.get(i);
						if (r.url != null) {
							if (isAvailable(r.url)) {
								String mimeType = (r.format.sampleMimeType != null ? r.format.sampleMimeType : r.format.containerMimeType);
								if (Util.isAudioMimeType(mimeType) || Util.isApplicationMimeType(mimeType)) {
									streamKeys.add(new StreamKey(HlsMasterPlaylist.GROUP_INDEX_AUDIO, i));
								}
							}
						}
					}

					// When this is Boolean true, a subtitle is kept only if there is no video
					// data, or if the video is live and the subtitle is not text/vtt. Subtitles of
					// non-live videos are therefore dropped.
					Object disableNonEmbeddedCaptionsForLive = ObjectStore.getInstance().get("AVIA.disableNonEmbeddedCaptionsForLive_" + playerId);
					for (int i=0; i<m.subtitles.size(); i++) {
						HlsMasterPlaylist.Rendition r = (HlsMasterPlaylist.Rendition)m.subtitles.get(i);
						if (r.url != null) {
							if (isAvailable(r.url)) {
								String mimeType = (r.format.sampleMimeType != null ? r.format.sampleMimeType : r.format.containerMimeType);
								if (Util.isCaptionMimeType(playerId, mimeType) || Util.isApplicationMimeType(mimeType)) {
									if (disableForcedCaptionsFlag && Util.isForcedClosedCaption(r.format)) {
										AviaLog.i("Disabling Forced Captions: " + r);
									} else if (Boolean.TRUE.equals(disableNonEmbeddedCaptionsForLive)) {
										if ((vd == null) || (vd.getLiveFlag() && ! "text/vtt".equals(mimeType))) {
											streamKeys.add(new StreamKey(HlsMasterPlaylist.GROUP_INDEX_SUBTITLE, i));
										}
									} else {
										streamKeys.add(new StreamKey(HlsMasterPlaylist.GROUP_INDEX_SUBTITLE, i));
									}
								} else {
									// A subtitle whose mime type is neither a caption type nor an
									// application type raises a warning and is left out of the
									// selection.
									PlaybackManager.getInstance().setWarning(playerId, "Manifest Error", "Invalid Subtitle URL: " + r.url.toString(), new PlaybackAssetAccessException("Manifest Error", null), 48);
								}
							}
						}
					}
				} else {
					// enforce premium audio and quality restrictions
					boolean foundVideoTrack = false;
					// The context is needed for the decoder checks on both video variants and
					// audio renditions.
					Context context = Util.getContext(playerId);
					for (int i=0; i<m.variants.size(); i++) {
						HlsMasterPlaylist.Variant v = (HlsMasterPlaylist.Variant)m.variants.get(i);
						String mimeType = (v.format.sampleMimeType != null ? v.format.sampleMimeType : v.format.containerMimeType);
						if ((Util.isVideoMimeType(mimeType) && Util.isDecoderAvailable(context, mimeType)) || Util.isApplicationMimeType(mimeType)) {
							// A frame rate of -1 (unknown) always passes. Known rates are rounded
							// before the cap is applied: 29.97 becomes 30 and passes a cap of 30,
							// while 59.94 becomes 60 and is dropped.
							if (v.format.frameRate > -1) {
								if (maxFrameRate > -1) {
									if (Math.round(v.format.frameRate) <= maxFrameRate) {
										streamKeys.add(new StreamKey(HlsMasterPlaylist.GROUP_INDEX_VARIANT, i));
										foundVideoTrack = true;
									}
								} else {
									streamKeys.add(new StreamKey(HlsMasterPlaylist.GROUP_INDEX_VARIANT, i));
									foundVideoTrack = true;
								}
							} else {
								streamKeys.add(new StreamKey(HlsMasterPlaylist.GROUP_INDEX_VARIANT, i));
								foundVideoTrack = true;
							}
						}
					}
					// The outer catch catches this IOException, reports it as a manifest
					// exception, and throws it again wrapped.
					if (! foundVideoTrack) {
						// Video Codec or Max Frame Rate setting not supported for playback
						throw new IOException("Manifest Error", new Throwable("No Video Tracks Error"));
					}
					for (int i=0; i<m.audios.size(); i++) {
						// In this mode, audio renditions with an audio mime type are kept only
						// when a decoder is available. Application mime types are kept without
						// that check.
						HlsMasterPlaylist.Rendition r = m.audios.get(i);
						if (r.url != null) {
							if (isAvailable(r.url)) {
								String mimeType = (r.format.sampleMimeType != null ? r.format.sampleMimeType : r.format.containerMimeType);
								if (Util.isAudioMimeType(mimeType)) {
									if (Util.isDecoderAvailable(context, mimeType)) {
										streamKeys.add(new StreamKey(HlsMasterPlaylist.GROUP_INDEX_AUDIO, i));
									}
								} else if (Util.isApplicationMimeType(mimeType)) {
									streamKeys.add(new StreamKey(HlsMasterPlaylist.GROUP_INDEX_AUDIO, i));
								}
							}
						}
					}

					Object disableNonEmbeddedCaptionsForLive = ObjectStore.getInstance().get("AVIA.disableNonEmbeddedCaptionsForLive_" + playerId);
					for (int i=0; i<m.subtitles.size(); i++) {
						HlsMasterPlaylist.Rendition r = (HlsMasterPlaylist.Rendition)m.subtitles.get(i);
						if (r.url != null) {
							if (isAvailable(r.url)) {
								String mimeType = (r.format.sampleMimeType != null ? r.format.sampleMimeType : r.format.containerMimeType);
								if (Util.isCaptionMimeType(playerId, mimeType) || Util.isApplicationMimeType(mimeType)) {
									if (disableForcedCaptionsFlag && Util.isForcedClosedCaption(r.format)) {
										AviaLog.i("Disabling Forced Captions: " + r);
									} else if (Boolean.TRUE.equals(disableNonEmbeddedCaptionsForLive)) {
										if ((vd == null) || (vd.getLiveFlag() && ! "text/vtt".equals(mimeType))) {
											streamKeys.add(new StreamKey(HlsMasterPlaylist.GROUP_INDEX_SUBTITLE, i));
										}
									} else {
										streamKeys.add(new StreamKey(HlsMasterPlaylist.GROUP_INDEX_SUBTITLE, i));
									}
								} else {
									PlaybackManager.getInstance().setWarning(playerId, "Manifest Error", "Invalid Subtitle URL: " + r.url.toString(), new PlaybackAssetAccessException("Manifest Error", null), 48);
								}
							}
						}
					}
				}

				// If nothing was selected, the unfiltered master playlist is kept rather than an
				// empty copy.
				if (streamKeys.size() > 0) {
					// default selection
					baseHlsPlaylist = m.copy(streamKeys);
				}                    

				// The second pass indexes into the copied playlist, so m is re-pointed to it and
				// the first-pass keys are cleared.
				m = (HlsMasterPlaylist)baseHlsPlaylist;

				streamKeys.clear();

				Map<Integer, Object> audioTracks = new HashMap<Integer, Object>();
				Map<Integer, Object> captionTracks = new HashMap<Integer, Object>();

				// Second pass: video variants must match the codecs allowed by mediaCapabilities.
				// Non-video variants survive only with an application mime type.
				for (int i=0; i<m.variants.size(); i++) {
					HlsMasterPlaylist.Variant v = (HlsMasterPlaylist.Variant)m.variants.get(i);
					String mimeType = (v.format.sampleMimeType != null ? v.format.sampleMimeType : v.format.containerMimeType);
					if (Util.isVideoMimeType(mimeType)) {
						if (Util.isValidVideoCodec(mediaCapabilities, mimeType)) {
							streamKeys.add(new StreamKey(HlsMasterPlaylist.GROUP_INDEX_VARIANT, i));
						}
					} else {
						if (Util.isApplicationMimeType(mimeType)) {
							streamKeys.add(new StreamKey(HlsMasterPlaylist.GROUP_INDEX_VARIANT, i));
						}
					}
				}

				// Audio renditions that have a language are de-duplicated on language, mime type
				// and role flags. A repeat raises a warning and is dropped. Renditions without a
				// language are never de-duplicated. trackCount becomes the key in audioTracks,
				// numbered 0 upward in the order tracks are kept.
				List<String[]> audioTracksList = new ArrayList<String[]>();
				int trackCount = 0;
				for (int i=0; i<m.audios.size(); i++) {
					HlsMasterPlaylist.Rendition r = m.audios.get(i);
					if (r.url != null) {
						if (isAvailable(r.url)) {
							String mimeType = (r.format.sampleMimeType != null ? r.format.sampleMimeType : r.format.containerMimeType);
							if (Util.isAudioMimeType(mimeType) || Util.isApplicationMimeType(mimeType)) {
								if (r.format.language != null) {
									String trackInfo[] = new String[3];
									trackInfo[0] = r.format.language;
									trackInfo[1] = mimeType;
									trackInfo[2] = String.valueOf(r.format.roleFlags);
									if (! Util.contains(audioTracksList, trackInfo)) {
										streamKeys.add(new StreamKey(HlsMasterPlaylist.GROUP_INDEX_AUDIO, i));
										audioTracks.put(trackCount, Util.mapTrackFormat(playerId, r.format));
										audioTracksList.add(trackInfo);
										trackCount++;
									} else {
										PlaybackManager.getInstance().setWarning(playerId, "Manifest Error", "Duplicate Audio Track ID: " + r.format.id, new PlaybackAssetAccessException("Manifest Error", null), 48);
									}
								} else {
									streamKeys.add(new StreamKey(HlsMasterPlaylist.GROUP_INDEX_AUDIO, i));
									audioTracks.put(trackCount, Util.mapTrackFormat(playerId, r.format));
									trackCount++;
								}
							}
						}
					}
				}

				// Caption numbering restarts at 0 and is independent of the audio keys. The
				// live-caption setting is not checked again here, because the first pass already
				// applied it.
				trackCount = 0;
				for (int i=0; i<m.subtitles.size(); i++) {
					HlsMasterPlaylist.Rendition r = m.subtitles.get(i);
					if (r.url != null) {
						if (isAvailable(r.url)) {
							String mimeType = (r.format.sampleMimeType != null ? r.format.sampleMimeType : r.format.containerMimeType);
							if (Util.isCaptionMimeType(playerId, mimeType) || Util.isApplicationMimeType(mimeType)) {
								if (disableForcedCaptionsFlag && Util.isForcedClosedCaption(r.format)) {
									AviaLog.i("Disabling Forced Captions: " + r);
								} else {
									streamKeys.add(new StreamKey(HlsMasterPlaylist.GROUP_INDEX_SUBTITLE, i));
									captionTracks.put(trackCount, Util.mapTrackFormat(playerId, r.format));
									trackCount++;
								}
							} else {
								PlaybackManager.getInstance().setWarning(playerId, "Manifest Error", "Invalid Subtitle URL: " + r.url.toString(), new PlaybackAssetAccessException("Manifest Error", null), 48);
							}
						}
					}
				}

				// These maps are replaced on every master parse and describe only the tracks kept
				// by the second pass.
				ObjectStore.getInstance().put("AVIA.captionTracks_" + playerId, captionTracks);
				ObjectStore.getInstance().put("AVIA.audioTracks_" + playerId, audioTracks);
				ObjectStore.getInstance().put("AVIA.renditionManifest_" + playerId, renditionManifest);

				// The second copy is made only when at least one key survived. Otherwise the
				// first-pass result is returned unchanged.
				if (streamKeys.size() > 0) {
					// keep only the supported and available tracks
					baseHlsPlaylist = m.copy(streamKeys);
				}
			}

			long parseEndTime = System.currentTimeMillis();
			long callDuration = parseEndTime - parseStartTime;   // milli seconds
			AviaLog.d("HLS Parsing Time: " + callDuration + " mSecs, Uri=" + uri.toString());
			return  baseHlsPlaylist;

		} catch (Exception e) {
			// An InterruptedIOException anywhere in the cause chain is reported only as a warning.
			// Any other failure becomes a manifest exception. In both cases the error is rethrown
			// so the loader sees the failure.
			if (! Util.isNestedException(e, InterruptedIOException.class)) {
				PlaybackManager.getInstance().setException(playerId, "Manifest Error", e.getMessage(), new PlaybackManifestException("Manifest Error", e), true, 48);
			} else {
				PlaybackManager.getInstance().setWarning(playerId, "Manifest Error", e.getMessage(), e, true, 48);
			}
			throw new IOException(e.getMessage(), e);
		}
	}

	/**
	 * The availability check uses the player id together with the URI's string form.
	 */
	private boolean isAvailable(Uri uri) {
		return Util.isAvailable(playerId, uri.toString());
	}
}
