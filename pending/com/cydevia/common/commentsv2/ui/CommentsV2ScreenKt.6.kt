package com.cydevia.common.commentsv2.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.livelikecomments.model.MelmeTixAvatarColor
import com.cysario.sclib.R

private val replyActionRowHeight = 28.dp

@Composable
private fun ReplyActionRow(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconDrawable: Int = R.drawable.ic_comments_v2_corner_down_right,
    textStyle: TextStyle = ArrowheadTheme.typography.callout
) {
    // Turning off the minimum interactive size stops Material3 from growing the clickable Surface
    // to its default touch-target size, so the row can be as short as replyActionRowHeight.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentSize provides Dp.Unspecified,
    ) {
        Surface(
            onClick = onClick,
            modifier = modifier.heightIn(min = replyActionRowHeight),
            shape = RoundedCornerShape(dimensionResource(R.dimen.spacing_25)),
            color = Color.Transparent
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_50)),
                modifier = Modifier.padding(start = dimensionResource(R.dimen.spacing_25))
            ) {
                Icon(
                    painter = painterResource(iconDrawable),
                    contentDescription = null,
                    tint = ArrowheadTheme.colors.textPrimary,
                    modifier = Modifier.size(20.dp)
                )
                Text(
                    text = text,
                    color = ArrowheadTheme.colors.textPrimary,
                    style = textStyle
                )
            }
        }
    }
}

@Composable
fun MelmeTixAvatarColor.toComposeColor(): Color = colorResource(id = colorRes)

/**
 * The same profileId always gets the same color, because String.hashCode is deterministic. For
 * example, a hash of -7 with 5 colors gives index 3. An empty MelmeTixAvatarColor.entries would
 * make mod throw ArithmeticException.
 */
@Composable
private fun avatarPlaceholderColor(profileId: String): Color {
    val colors = MelmeTixAvatarColor.entries
    // Floor modulo keeps the index non-negative for negative hash codes
    val index = profileId.hashCode().mod(colors.size)
    return colorResource(id = colors[index].colorRes)
}
