/*
 * Shows one live or upcoming video as a row in a debug list, with its title, game info, site
 * mappings and playback details. Each call to bind records the item and rewires all click
 * handlers, so every handler works on the item shown at that moment. A tap opens a checklist of
 * sites, which edits the item's mapped sites in place and then passes the item to the given
 * listener. A tap on the game info opens a text dialog that saves or clears an override through
 * the debug settings repository. A long press copies the video id to the clipboard.
 */
package com.cydevia.settings.debug.livevideo.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.video.model.EventData
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.settings.debug.livevideo.LiveVideoSite
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.setTextOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LiveVideoSiteItemBinding

class LiveVideoSiteItemViewholder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = LiveVideoSiteItemBinding.bind(itemView)

    /**
     * The item last given to bind. The site checklist and the subtitle read it, and setSubTitle
     * needs it set before it runs.
     */
    private var boundMappedItem: LiveVideoMappedItem? = null
    
    fun bind(liveVideoMappedItem: LiveVideoMappedItem, mappingUpdatedListener: LiveVideoSiteActivity.LiveVideoMappingsUpdated) {
        boundMappedItem = liveVideoMappedItem
        val liveUpcomingString = if(liveVideoMappedItem.liveVideo.isLive) {
            "LIVE"
        } else if (liveVideoMappedItem.liveVideo.isUpcoming) {
            "UPCOMING"
        } else {
            ""
        }
        // When the video is neither live nor upcoming, the prefix is empty, so the name starts
        // with ": ".
        binding.liveVideoName.text = "$liveUpcomingString: ${liveVideoMappedItem.title}"
        setGameInfo(liveVideoMappedItem)
        setSubTitle()
        binding.liveVideoInfo.text = buildVideoInfo(liveVideoMappedItem.liveVideo)
        itemView.setOnClickListener {
            val alertDialogBuilder = AlertDialog.Builder(itemView.context)
            // Checkbox positions follow the order of LiveVideoSite.entries, so the callback's
            // which index maps back to its site through that same list.
            alertDialogBuilder.setMultiChoiceItems(LiveVideoSite.entries.map { it.name }.toTypedArray(), LiveVideoSite.entries.map { liveVideoMappedItem.mappedSitesList.contains(it) }.toBooleanArray())
            { dialog, which, isChecked ->
                val thisSite = LiveVideoSite.entries[which]
                if(isChecked) {
                    boundMappedItem?.mappedSitesList?.add(thisSite)
                } else {
                    boundMappedItem?.mappedSitesList?.remove(thisSite)
                }
                // The subtitle is refreshed before the listener is told, so the row shows the new
                // mapping at once.
                setSubTitle()
                boundMappedItem?.let{
                    mappingUpdatedListener.mappedVideoUpdated(it)
                }
            }
            alertDialogBuilder.show()
        }

        // Game info override is entered as "league/gameId"; an empty entry clears the override
        binding.liveVideoGameInfo.setOnClickListener {
            val alertDialogBuilder = AlertDialog.Builder(itemView.context)
            val editText = EditText(it.context)
            alertDialogBuilder.setTitle("Event gameInfo")
            alertDialogBuilder.setPositiveButton(R.string.label_ok) { _, _ ->
                if(editText.text.isEmpty()) {
                    DebugSettingsRepository.clearGameInfoForLiveVideo(liveVideoMappedItem.liveVideo)
                    Toast.makeText(itemView.context, "Override removed for ${liveVideoMappedItem.liveVideo.ID}", Toast.LENGTH_LONG).show()
                    setGameInfo(liveVideoMappedItem)
                } else {
                    // Accepts exactly one slash: "nfl/123" splits into two parts and is saved,
                    // while "nfl" (one part) or "a/b/c" (three parts) shows "Bad format!".
                    val entry = editText.text.split("/")
                    if (entry.size == 2) {
                        // The league must be known to navigation, or the override is refused and
                        // nothing is saved.
                        if(NavigationManager.getLeagueSupportingVideoLeagueId(entry[0]) == null) {
                            Toast.makeText(itemView.context, "Bad league ${entry[0]}, not in navigation", Toast.LENGTH_LONG).show()
                        } else {
                            DebugSettingsRepository.setGameInfoForLiveVideo(liveVideoMappedItem.liveVideo, entry[0], entry[1])
                            setGameInfo(liveVideoMappedItem)
                        }
                    } else {
                        Toast.makeText(itemView.context, "Bad format!", Toast.LENGTH_LONG).show()
                    }
                }
            }
            editText.setTextColor(ArrowheadThemeUtils.getColor(it.context, android.R.attr.textColorPrimary))
            // The field starts with the current league/gameId pair, so the user edits the existing
            // value.
            editText.setText(getGameInfo(liveVideoMappedItem))
            editText.requestFocus()
            editText.inputType = InputType.TYPE_CLASS_TEXT
            alertDialogBuilder.setView(editText)
            alertDialogBuilder.show()
        }

        itemView.setOnLongClickListener {
            val clipboard = it.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("videoId", boundMappedItem?.liveVideo?.id)
            // The listener is added before setPrimaryClip so it sees this change. It removes
            // itself on the first call, so the toast shows once.
            clipboard.addPrimaryClipChangedListener(object : ClipboardManager.OnPrimaryClipChangedListener {
                override fun onPrimaryClipChanged() {
                    Toast.makeText(it.context, "Copied videoId!", Toast.LENGTH_SHORT).show()
                    clipboard.removePrimaryClipChangedListener(this)
                }
            })
            clipboard.setPrimaryClip(clip)
            // Returning true consumes the long press.
            true
        }
        
        binding.liveStationFlag.setTextOrGone(liveVideoMappedItem.liveVideo.callSignId)
    }

    private fun setGameInfo(liveVideoMappedItem: LiveVideoMappedItem) {
        // Videos that are not games show "not a game" in place of a league/gameId pair.
        binding.liveVideoGameInfo.text = getGameInfo(liveVideoMappedItem) ?: "not a game"
    }

    private fun getGameInfo(liveVideoMappedItem: LiveVideoMappedItem): String? {
        return if (liveVideoMappedItem.liveVideo.isGame) {
            "${liveVideoMappedItem.liveVideo.league}/${liveVideoMappedItem.liveVideo.gameId}"
        } else {
            null
        }
    }

    private fun setSubTitle() {
        // isNullOrEmpty covers both no bound item and an empty site list, and both show "Not
        // mapped".
        if (boundMappedItem?.mappedSitesList.isNullOrEmpty()) {
            binding.liveVideoMappings.text = "Not mapped"
        } else {
            binding.liveVideoMappings.text = "Show in ${boundMappedItem?.mappedSitesList?.joinToString(", ")}"
        }
    }

    private fun buildVideoInfo(eventData: EventData): String {
        // A video with a deeplink shows only "Deeplink" and skips the playback details.
        if(eventData.getDeeplink() != null) {
            return "Deeplink"
        }
        // For "syncbak" playback, the resource id is added, for example "syncbak:<resourceId>".
        val playback = if(eventData.getVideo()?.playback == "syncbak") "syncbak:${eventData.video?.getResourceId()}"
        else eventData.getVideo()?.playback
        // An empty provider list shows as "None". A missing video or list becomes the text "null"
        // through toString.
        val authProviders = eventData.getVideo()?.authProviderKeysList?.let { if (it.isEmpty()) "None" else it }.toString()
        // Adds "(Premium)" only when "paramountplus" auth is supported and essentials-plan
        // playback is explicitly false.
        val isPremium = if (eventData.getVideo()?.isAuthProviderSupported("paramountplus") == true && eventData.getVideo()?.isEssentialsPlanPlaybackAllowed == false) "(Premium)" else ""

        return "Playback:$playback/Auth:$authProviders$isPremium/isDai:${eventData.getVideo()?.flags?.useDai}"
    }

    /**
     * layout is the resource inflated in the constructor, and type exposes the same layout id.
     */
    companion object {
        private val layout : Int = R.layout.live_video_site_item

        val type : Int = R.layout.live_video_site_item
    }
}
