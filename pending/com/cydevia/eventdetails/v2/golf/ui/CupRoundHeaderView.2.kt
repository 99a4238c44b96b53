package com.cydevia.eventdetails.v2.golf.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cydevia.compose.ArrowheadTheme
import com.cydevia.eventdetails.v2.golf.ui.model.CupRoundHeaderUiModel
import com.cysario.sclib.R

/**
 * Header row for a cup event: a round picker that reports taps through onDropdownClicked, plus the
 * selected round's match format.
 */
@Composable
private fun CupRoundHeaderContent(
    model: CupRoundHeaderUiModel,
    onDropdownClicked: () -> Unit
) {
    // SpaceBetween pins the round dropdown to the start and the format label to the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ArrowheadTheme.colors.surfacePrimary)
            .padding(
                horizontal = dimensionResource(R.dimen.spacing_100),
                vertical = dimensionResource(R.dimen.spacing_75)
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clip comes before clickable so the press ripple stays inside the rounded border, and
        // padding comes last so the whole padded pill is the tap target.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(dimensionResource(R.dimen.border_radius_8)))
                .border(
                    1.dp,
                    ArrowheadTheme.colors.border,
                    RoundedCornerShape(dimensionResource(R.dimen.border_radius_8))
                )
                .clickable { onDropdownClicked() }
                .padding(
                    horizontal = dimensionResource(R.dimen.spacing_100),
                    vertical = dimensionResource(R.dimen.spacing_50)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(
                    R.string.golf_cup_round_selection_tag,
                    model.selectedRound.roundNumber
                ),
                color = ArrowheadTheme.colors.textSecondary,
                style = ArrowheadTheme.typography.formEntry
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_75)))
            // The chevron has no content description because the round tag beside it already
            // labels the clickable row.
            Icon(
                painter = painterResource(R.drawable.ic_chevron_down),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = ArrowheadTheme.colors.iconPrimary
            )
        }
        // The format label is shown only when GolfCupMatchFormat.from maps the round format to an
        // entry with a display name; otherwise the header holds just the dropdown.
        GolfCupMatchFormat.from(model.selectedRound.roundFormat)?.displayNameRes?.let { matchFormatRes ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.golf_cup_round_format_tag),
                    color = ArrowheadTheme.colors.textPrimary,
                    style = ArrowheadTheme.typography.caption1
                )
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_50)))
                Text(
                    text = stringResource(matchFormatRes),
                    color = ArrowheadTheme.colors.textSecondary,
                    style = ArrowheadTheme.typography.caption1
                )
            }
        }
    }
}
