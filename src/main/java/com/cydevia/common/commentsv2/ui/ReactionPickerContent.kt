package com.cydevia.common.commentsv2.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.cydevia.common.utils.NumberUtils
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.livelikecomments.model.MelmeTixReaction
import com.cydevia.livelikecomments.model.MelmeTixReactionPackEntry

// Main pack emoji size in grid.
val MAIN_EMOJI_SIZE = 32.dp

// Spacing area per grid item (larger than MAIN_EMOJI_SIZE); used to compute the column count.
val MAIN_EMOJI_ITEM_SIZE = 48.dp

// Small emoji size for active reactions
val ACTIVE_EMOJI_SIZE = 24.dp

/**
 * Reaction picker content:
 * - Horizontal scroll of active reactions at top, sorted by count desc
 * - Grid of all emojis, with the column count derived from the available width
 *
 * @param reactionPackEntries Emoji entries of the reaction pack (no counts)
 * @param activeReactions Reactions with reactionId and count
 * @param onReactionSelected Called when user taps an emoji; receives reaction id
 */
@Composable
fun ReactionPickerContent(
    reactionPackEntries: List<MelmeTixReactionPackEntry>,
    activeReactions: List<MelmeTixReaction> = emptyList(),
    onReactionSelected: (String) -> Unit
) {
    // Track emoji IDs that failed to load. Filtered out so they don't consume slots.
    val loadFailedIds = remember(reactionPackEntries) { mutableStateOf<Set<String>>(emptySet()) }
    // The failure set resets whenever the pack list changes. A failed id disappears from both the
    // active row and the grid, and the grid reflows.
    val validEntries = reactionPackEntries.filter { it.id !in loadFailedIds.value }

    // Active reactions at top - match by reactionId to get file/name for display.
    val activeItemsWithCount = activeReactions.mapNotNull { reaction ->
        val entry = validEntries.find { it.id == reaction.reactionId } ?: return@mapNotNull null
        // A null count is shown and sorted as 0.
        entry to (reaction.count ?: 0)
    }

    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp)
    ) {
        // The row and divider appear only when at least one active reaction matches a loaded pack
        // entry.
        if (activeItemsWithCount.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The sort is stable, so reactions with equal counts keep their order from
                // activeReactions.
                activeItemsWithCount
                    .sortedByDescending { it.second }
                    .forEach { (entry, count) ->
                        ActiveReactionItem(
                            reactionEntry = entry,
                            count = count,
                            onClick = { onReactionSelected(entry.id) },
                            onEmojiLoadFailed = { loadFailedIds.value = loadFailedIds.value + entry.id }
                        )
                    }
            }
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 16.dp),
                color = ArrowheadTheme.colors.border
            )
        }

        // Grid of all emojis; each cell is MAIN_EMOJI_ITEM_SIZE wide when computing the column count.
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            // Whole columns only, e.g. 360dp / 48dp = 7.5 gives 7. The floor of 1 keeps the modulo
            // below from dividing by zero and keeps maxItemsInEachRow positive on very narrow
            // widths.
            val columnCount = (maxWidth / MAIN_EMOJI_ITEM_SIZE).toInt().coerceAtLeast(1)
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                maxItemsInEachRow = columnCount
            ) {
                // Each cell is 32dp plus 8dp padding per side, the same 48dp used for the column
                // count.
                validEntries.forEach { reaction ->
                    ReactionEmojiImage(
                        url = reaction.file,
                        contentDescription = reaction.name,
                        size = MAIN_EMOJI_SIZE,
                        modifier = Modifier
                            .padding(8.dp)
                            .size(MAIN_EMOJI_SIZE)
                            .pointerInput(reaction.id) {
                                // Keyed on the id so the tap detector restarts when a cell is
                                // reused for a different reaction.
                                detectTapGestures(onTap = { onReactionSelected(reaction.id) })
                            },
                        onLoadFailed = { loadFailedIds.value = loadFailedIds.value + reaction.id }
                    )
                }
                // Pad last row with empty spaces to fill the row if needed
                val remainder = validEntries.size % columnCount
                // Fill the last row with blank cells so SpaceEvenly spaces it like the full rows
                // above. For example, 17 entries in 7 columns leave a remainder of 3, so 4 spacers
                // are added.
                if (remainder != 0) {
                    repeat(columnCount - remainder) {
                        // Spacer width matches the emoji cell (8dp padding + 32dp + 8dp padding =
                        // 48dp), so the padded columns line up.
                        Spacer(Modifier.size(MAIN_EMOJI_ITEM_SIZE))
                    }
                }
            }
        }

        Spacer(Modifier.height(16.dp))
    }
}

@Composable
private fun ActiveReactionItem(
    reactionEntry: MelmeTixReactionPackEntry,
    count: Int,
    onClick: () -> Unit,
    onEmojiLoadFailed: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .pointerInput(reactionEntry.id) {
                detectTapGestures(onTap = { onClick() })
            },
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ReactionEmojiImage(
            url = reactionEntry.file,
            contentDescription = reactionEntry.name,
            size = ACTIVE_EMOJI_SIZE,
            modifier = Modifier.size(ACTIVE_EMOJI_SIZE),
            onLoadFailed = onEmojiLoadFailed
        )
        Text(
            text = NumberUtils.formatCount(count),
            color = ArrowheadTheme.colors.textPrimary,
            style = ArrowheadTheme.typography.textAction
        )
    }
}
