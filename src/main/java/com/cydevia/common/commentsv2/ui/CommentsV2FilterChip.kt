/*
 * Draws a pill-shaped, tappable chip with a sort icon next to the label of the selected comments
 * filter. Taps go to the caller through onClick; the chip does not change the filter itself.
 */
package com.cydevia.common.commentsv2.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.cydevia.common.commentsv2.model.CommentsV2Filter
import com.cydevia.compose.ArrowheadTheme
import com.cysario.sclib.R

@Composable
internal fun CommentsV2FilterChip(
    selectedFilter: CommentsV2Filter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Resolved here because stringResource is composable and the semantics lambda below is not.
    // The same description is announced whatever filter is selected.
    val toggleSortByDescription = stringResource(R.string.comments_v2_sort_content_description)
    // RoundedCornerShape caps the radius at half the shorter side. At the 32dp minimum height the
    // ends are fully round, and they stay round until the chip is taller than 160dp.
    val shape = RoundedCornerShape(80.dp)

    // heightIn sets only a 32dp floor, so larger text can still make the chip taller.
    Surface(
        modifier = modifier
            .heightIn(min = 32.dp)
            .clickable(
                role = Role.Button,
                onClick = onClick
            )
            .semantics { contentDescription = toggleSortByDescription },
        shape = shape,
        color = ArrowheadTheme.colors.surfaceTertiary,
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.spacing_75),
                vertical = dimensionResource(R.dimen.spacing_25)
            ),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has a null description because it is decorative; the surface's semantics
            // already describe the action.
            Icon(
                painter = painterResource(R.drawable.ic_comments_v2_sort),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = ArrowheadTheme.colors.textPrimary
            )

            // Only this label changes with the selected filter; the spoken description above stays
            // fixed.
            Text(
                text = stringResource(selectedFilter.labelRes),
                color = ArrowheadTheme.colors.textPrimary,
                style = ArrowheadTheme.typography.callout.copy(fontWeight = FontWeight.Bold)
            )
        }
    }
}
