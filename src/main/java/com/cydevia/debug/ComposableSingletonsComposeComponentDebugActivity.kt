/*
 * Provides fixed composable content for a component debug screen: a title, a back icon, and
 * PrimeButton samples covering several style and size pairs, a disabled state, an icon button and
 * an XML link demo. Each value is built once when the object initializes, so every caller reuses
 * the same lambda instance. Colors and typography are read from ArrowheadTheme when the content
 * composes.
 */
package com.cydevia.debug

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.compose.PrimeButton
import com.cydevia.compose.PrimeButtonSize
import com.cydevia.compose.PrimeButtonStyle
import com.cysario.sclib.R

// Shared composable lambdas used by the component debug screen.
object ComposableSingletonsComposeComponentDebugActivity {
  /**
   * Title text using the theme's textPrimary color and title3 style.
   */
  internal val `lambda$235384745`: @Composable () -> Unit = {

        Text(
            text = "Compose Component Debug",
            color = ArrowheadTheme.colors.textPrimary,
            style = ArrowheadTheme.typography.title3
        )

  }

  /**
   * Back arrow whose "Back" description is read by accessibility services; its tint matches the
   * title color.
   */
  internal val `lambda$602374217`: @Composable () -> Unit = {

        Icon(
            painter = painterResource(R.drawable.ic_ab_back),
            contentDescription = "Back",
            tint = ArrowheadTheme.colors.textPrimary
        )

  }

  /**
   * These samples pair Tertiary with Large, Primary with Large, Secondary with Medium and Tertiary
   * with Small, so not every style and size combination appears.
   */
  internal val `lambda$-733144892`: @Composable () -> Unit = {

        PrimeButtonDemo(
            style = PrimeButtonStyle.Tertiary,
            size = PrimeButtonSize.Large
        )

  }

  internal val `lambda$-740234589`: @Composable () -> Unit = {

        PrimeButtonDemo(
            style = PrimeButtonStyle.Primary,
            size = PrimeButtonSize.Large
        )

  }

  internal val `lambda$-747324286`: @Composable () -> Unit = {

        PrimeButtonDemo(
            style = PrimeButtonStyle.Secondary,
            size = PrimeButtonSize.Medium
        )

  }

  internal val `lambda$-754413983`: @Composable () -> Unit = {

        PrimeButtonDemo(
            style = PrimeButtonStyle.Tertiary,
            size = PrimeButtonSize.Small
        )

  }

  /**
   * Empty onClick handlers here and below mean tapping these samples does nothing.
   */
  internal val `lambda$-761503680`: @Composable () -> Unit = {

        PrimeButton(
            text = "Disabled",
            onClick = {},
            style = PrimeButtonStyle.Primary,
            size = PrimeButtonSize.Large,
            enabled = false
        )

  }

  /**
   * This is the only sample that passes an icon, loaded from the add drawable beside its label.
   */
  internal val `lambda$-768593377`: @Composable () -> Unit = {

        PrimeButton(
            text = "Add",
            onClick = {},
            style = PrimeButtonStyle.Tertiary,
            size = PrimeButtonSize.Medium,
            icon = painterResource(R.drawable.ic_add_24px)
        )

  }

  /**
   * Takes no arguments and shows whatever PrimeButtonXmlLinkDemo renders.
   */
  internal val `lambda$-775683074`: @Composable () -> Unit = {

        PrimeButtonXmlLinkDemo()

  }
}
