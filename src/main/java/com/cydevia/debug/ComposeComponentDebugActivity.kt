/*
 * Shows a debug catalog of UI component entries inside a themed scaffold that has a back button in
 * its top bar. onCreate builds the scaffold, whose lazy list holds one CatalogSection. That
 * section keeps its own expanded flag and, while open, renders each ComposeItem through
 * ComposeItemRow. Rows that carry an onClick become tappable; the XML entry uses this to open
 * PrimeButtonXmlDebugActivity. PrimeButtonDemo keeps a loading flag that a tap sets and a
 * coroutine clears 3000 ms later, and PrimeButtonXmlLinkDemo opens the XML catalog with the
 * context of the current composition.
 */
package com.cydevia.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cydevia.common.CommonBaseActivity
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.compose.PrimeButton
import com.cydevia.compose.PrimeButtonSize
import com.cydevia.compose.PrimeButtonStyle
import com.cysario.sclib.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ComposeComponentDebugActivity : CommonBaseActivity() {
    companion object {
        /**
         * The intent carries no extras, so the screen needs no arguments from its caller.
         */
        fun launchActivity(context: Context) {
            context.startActivity(Intent(context, ComposeComponentDebugActivity::class.java))
        }
    }

    /**
     * The opt-in is needed because TopAppBar and TopAppBarDefaults.topAppBarColors are
     * experimental Material3 APIs.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // The superclass setup runs first, so the base activity is initialised before any Compose
        // content is set.
        super.onCreate(savedInstanceState)

        setContent {
            // Everything inside this block reads ArrowheadTheme.colors and
            // ArrowheadTheme.typography, so it must stay nested under the theme.
            ArrowheadTheme {
                Scaffold(
                    topBar = {
                        TopAppBar(
                            title = {},
                            navigationIcon = {
                                IconButton(onClick = { onBackPressedDispatcher.onBackPressed() }) {
                                    // The back button forwards to onBackPressedDispatcher, which
                                    // runs any registered back callbacks or else finishes the
                                    // activity. The icon's null contentDescription leaves it
                                    // unlabeled for accessibility services.
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_common_back),
                                        contentDescription = null,
                                        tint = ArrowheadTheme.colors.textAction,
                                        modifier = Modifier.size(24.dp),
                                    )
                                }
                            },
                            colors = TopAppBarDefaults.topAppBarColors(
                                containerColor = ArrowheadTheme.colors.surfacePrimary,
                            ),
                        )
                    },
                    containerColor = ArrowheadTheme.colors.surfacePrimary,
                ) { innerPadding ->
                    LazyColumn(
                        modifier = Modifier.padding(innerPadding),
                    ) {
                        // The whole section is a single lazy item, so an expanded section composes
                        // all of its rows together rather than one by one.
                        item {
                            // Rows appear in the order of this list.
                            CatalogSection(
                                title = "Buttons",
                                items = listOf(
                                    ComposeItem(
                                        title = "PrimeButtonTertiaryLarge",
                                        description = "Tap to trigger a simulated 3s loading state",
                                        content = {},
                                    ),
                                    ComposeItem(
                                        title = "PrimeButton - Primary/Large",
                                        description = "Tap to trigger a simulated 3s loading state",
                                        content = {},
                                    ),
                                    ComposeItem(
                                        title = "PrimeButton - Secondary/Medium",
                                        description = "Tap to trigger a simulated 3s loading state",
                                        content = {},
                                    ),
                                    ComposeItem(
                                        title = "PrimeButton - Tertiary/Small",
                                        description = "Tap to trigger a simulated 3s loading state",
                                        content = {},
                                    ),
                                    ComposeItem(
                                        title = "PrimeButton - Primary/Large (disabled)",
                                        description = "Disabled state, not interactive",
                                        content = {},
                                    ),
                                    ComposeItem(
                                        title = "PrimeButton - Tertiary/Medium (icon, wrap width)",
                                        description = "Icon tint follows text color; button wraps its content instead of filling width",
                                        content = {},
                                    ),
                                    ComposeItem(
                                        title = "PrimeButton (XML)",
                                        description = "Open the XML widget version for side-by-side comparison",
                                        onClick = {
                                            PrimeButtonXmlDebugActivity.launchActivity(this@ComposeComponentDebugActivity)
                                        },
                                        content = {},
                                    ),
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun CatalogSection(title: String, items: List<ComposeItem>) {
    // The state is held with remember and not rememberSaveable. It survives recomposition, but it
    // resets to collapsed when the activity is recreated, for example on rotation.
    var expanded by remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth()) {
        // clickable comes before padding, so the 16 dp padding also counts as touch area for
        // toggling.
        Row(
            modifier = Modifier.fillMaxWidth().clickable { expanded = !expanded }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the title take the remaining width, which pushes the arrow to the
            // end edge.
            Text(title, modifier = Modifier.weight(1f),
                color = ArrowheadTheme.colors.textPrimary, style = ArrowheadTheme.typography.body)
            Text(
                if (expanded) "▲" else "▼",
                color = ArrowheadTheme.colors.textPrimary, style = ArrowheadTheme.typography.body,
            )
        }
        // The divider is drawn whether or not the section is expanded.
        HorizontalDivider(color = ArrowheadTheme.colors.border)
        // Collapsing removes the rows from composition, which also discards any state they
        // remembered, such as a demo's loading flag.
        if (expanded) {
            Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp)) {
                items.forEach { item -> ComposeItemRow(item) }
            }
        }
    }
}

@Composable
private fun ComposeItemRow(item: ComposeItem) {
    // Only rows with an onClick get click handling and a ripple. Because clickable comes before
    // padding, the 12 dp vertical padding is part of the tap target.
    val rowModifier = if (item.onClick != null) {
        Modifier.clickable(onClick = item.onClick).padding(vertical = 12.dp)
    } else {
        Modifier.padding(vertical = 12.dp)
    }
    Column(modifier = rowModifier) {
        Text(item.title, color = ArrowheadTheme.colors.textPrimary,
            fontWeight = FontWeight.Bold, style = ArrowheadTheme.typography.body)
        // The spacer and text are skipped only for a null description. An empty string still adds
        // the 4 dp gap.
        item.description?.let { desc ->
            Spacer(Modifier.height(4.dp))
            Text(desc, color = ArrowheadTheme.colors.textSecondary, style = ArrowheadTheme.typography.body)
        }
        // The 16 dp gap is always added before the content, even when the content draws nothing.
        Spacer(Modifier.height(16.dp))
        item.content()
    }
}

@Composable
internal fun PrimeButtonXmlLinkDemo() {
    // The context is read during composition and captured by the click lambda.
    val ctx = LocalContext.current
    PrimeButton(
        text = "Open XML PrimeButton catalog",
        onClick = { PrimeButtonXmlDebugActivity.launchActivity(ctx) },
        style = PrimeButtonStyle.Secondary,
        size = PrimeButtonSize.Medium,
    )
}

@Composable
internal fun PrimeButtonDemo(style: PrimeButtonStyle, size: PrimeButtonSize) {
    // Each call site holds its own flag, so two demos on screen load independently.
    var isLoading by remember { mutableStateOf(false) }
    // The scope is cancelled when the demo leaves composition, so a pending reset dies together
    // with the state it would have cleared.
    val scope = rememberCoroutineScope()
    // The label comes from the toString() of style and size. Each tap starts its own timer and
    // none is cancelled: taps at 0 s and 2 s both set the flag, and the first timer clears it at 3
    // s.
    PrimeButton(
        text = "$style/$size",
        onClick = {
            isLoading = true
            scope.launch { delay(3_000); isLoading = false }
        },
        style = style,
        size = size,
        isLoading = isLoading,
    )
}

