package com.cydevia.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cydevia.common.CommonBaseActivity
import com.cydevia.compose.ArrowheadTheme

/**
 * Debug screen that shows Compose components as a catalog of ComposeItem entries, with a back-only
 * top bar.
 */
class ComposeComponentDebugActivity : CommonBaseActivity() {

    companion object {
        /**
         * No new-task flag is added, so callers are expected to pass an Activity context.
         */
        fun launchActivity(context: Context) {
            context.startActivity(Intent(context, ComposeComponentDebugActivity::class.java))
        }
    }

    /**
     * TopAppBar and topAppBarColors are experimental in Material3 and need this opt-in.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // The base activity setup runs before any Compose content is attached.
        super.onCreate(savedInstanceState)

        setContent {
            // Everything sits inside ArrowheadTheme so the ArrowheadTheme.colors reads below
            // resolve against it.
            ArrowheadTheme {
                // The back button goes through onBackPressedDispatcher, so any registered back
                // callbacks run before the activity finishes. The list takes innerPadding so its
                // rows start below the top bar.
                Scaffold(
                    topBar = {
                        TopAppBar(
                            title = {},
                            navigationIcon = {
                                IconButton(onClick = { onBackPressedDispatcher.onBackPressed() }) {
                                    // The icon is drawn at a fixed 24dp, whatever the drawable's
                                    // own size.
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
                        // The whole section is one lazy item, so its rows are not laid out lazily
                        // one by one.
                        item {
                            // The XML entry launches with this@ComposeComponentDebugActivity,
                            // because a bare this inside the lambda is not the activity.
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
