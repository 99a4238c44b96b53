/*
 * Keeps a process-wide cache of resolved theme colors and applies those colors, or fixed
 * drawables, to views. updateTheme(Context) fills every cached color from resources, while the
 * setters and getColor only read the cache. They must therefore run after it, or views receive
 * color 0, which is fully transparent. The int constants are keys for getColor, not colors. Every
 * view setter does nothing when given a null view.
 */
package com.cydevia.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cydevia.data.Configuration;
import com.cysario.sclib.R;
import com.viewpagerindicator.PagerSlidingTabStrip;

public class ThemeHelper {
	/**
	 * These are keys accepted by getColor. Values 14 and 15 are not defined, and any unlisted key
	 * yields 0.
	 */
	public static final int BACKGROUND = 0;
	public static final int PRIMARY = 1;
	public static final int SECONDARY = 2;
	public static final int TERTIARY = 3;
	public static final int ACCENT = 4;
	public static final int CBSBLUE = 5;
	public static final int LIVE = 6;
	public static final int REVERSEPRIMARY = 7;
	public static final int REVERSESECONDARY = 8;
	public static final int TOPSTROKE = 9;
	public static final int BOTTOMSTROKE = 10;
	public static final int CARDBACKGROUND = 11;
	public static final int GREY = 12;
	public static final int DIVIDER = 13;
	public static final int POST_EVENT_COLOR = 16;
	public static final int INPROGRESS_EVENT_COLOR = 17;
	public static final int PRE_EVENT_COLOR = 18;
	public static final int THEME_BLUE = 19;

	/**
	 * Cached color ints, written only by updateTheme and read by the setters and getColor; they
	 * hold 0 until the first call.
	 */
	private static int tertiaryColor;
	private static int accentColor;
	private static int backgroundColor;
	private static int textPrimaryReverseColor;
	private static int textSecondaryReverseColor;

	private static int textPrimaryColor;
	private static int textSecondaryColor;

	private static int bottomStrokeColor;
	private static int topStrokeColor;
	private static int cardBackgroundColor;
	private static int liveColor;
	private static int cbsBlueColor;
	private static int greyColor;
	private static int dividerColor;
	/**
	 * Reachable only through getColor(THEME_BLUE).
	 */
	private static int leagueColor;
	private static int postEventColor;
	private static int inprogressEventColor;
	private static int preEventColor;

	/**
	 * Reads all cached colors from the given context's resources in one pass; calling it again
	 * overwrites every value.
	 */
	public static void updateTheme(Context context) {
		tertiaryColor = ContextCompat.getColor(context, R.color.text_tertiary);
		liveColor = ContextCompat.getColor(context, R.color.live_red);
		cbsBlueColor = ContextCompat.getColor(context, R.color.cbs_blue);
		textPrimaryColor = ContextCompat.getColor(context, R.color.text_primary_light);
		textPrimaryReverseColor = ContextCompat.getColor(context, R.color.text_primary_dark);
		textSecondaryColor = ContextCompat.getColor(context, R.color.text_secondary_light);
		textSecondaryReverseColor = ContextCompat.getColor(context, R.color.text_secondary_dark);
		backgroundColor = ContextCompat.getColor(context, R.color.background_light);
		cardBackgroundColor = ContextCompat.getColor(context, R.color.card_background_light);
		accentColor = ContextCompat.getColor(context, R.color.accent_light);
		topStrokeColor = ContextCompat.getColor(context, R.color.top_stroke_light);
		bottomStrokeColor = ContextCompat.getColor(context, R.color.bottom_stroke_light);
		greyColor = ContextCompat.getColor(context, R.color.grey_25);
		dividerColor = ContextCompat.getColor(context, R.color.black_12);
		leagueColor = ContextCompat.getColor(context, R.color.sky_blue);
		postEventColor = ContextCompat.getColor(context, R.color.grey_90);
		inprogressEventColor = ContextCompat.getColor(context, R.color.white);
		preEventColor = ContextCompat.getColor(context, R.color.grey_95);
	}

	public static void setBackgroundColor(View view) {
		if (view != null) {
			view.setBackgroundColor(backgroundColor);
		}
	}

	/**
	 * Card and page backgrounds come from separate cached colors, so a card can differ from the
	 * page behind it.
	 */
	public static void setCardBackgroundColor(View view) {
		if (view != null) {
			view.setBackgroundColor(cardBackgroundColor);
		}
	}

	/**
	 * The three picker setters use drawable resources directly, so they do not depend on
	 * updateTheme having run.
	 */
	public static void setPickerMiddleBackground(View view) {
		if (view != null) {
			view.setBackgroundResource(R.drawable.bg_draft_teams_picker_mid);
		}
	}

	public static void setPickerLeftBackground(View view) {
		if (view != null) {
			view.setBackgroundResource(R.drawable.bg_draft_teams_picker_left);
		}
	}

	public static void setPickerRightBackground(View view) {
		if (view != null) {
			view.setBackgroundResource(R.drawable.bg_draft_teams_picker_right);
		}
	}

	/**
	 * Text setters copy a cached color at call time, so a text view styled before updateTheme
	 * keeps color 0 until it is styled again.
	 */
	public static void setAccentTextColor(TextView text) {
		if (text != null) {
			text.setTextColor(accentColor);
		}
	}

	public static void setPrimaryTextColor(TextView text) {
		if (text != null) {
			text.setTextColor(textPrimaryColor);
		}
	}

	public static void setSecondaryTextColor(TextView text) {
		if (text != null) {
			text.setTextColor(textSecondaryColor);
		}
	}

	public static void setTertiaryTextColor(TextView text) {
		if (text != null) {
			text.setTextColor(tertiaryColor);
		}
	}

	public static void setLiveTextColor(TextView text) {
		if (text != null) {
			text.setTextColor(liveColor);
		}
	}

	/**
	 * Returns the cached color for a key through the switch; unknown keys fall through and return
	 * the initial 0, which cannot be told apart from a color not yet loaded.
	 */
	public static int getColor(int type) {
		int color = 0;

		switch (type) {
			case BACKGROUND: color = backgroundColor; break;
			case PRIMARY: color = textPrimaryColor; break;
			case SECONDARY: color = textSecondaryColor;	break;
			case REVERSEPRIMARY: color = textPrimaryReverseColor; break;
			case REVERSESECONDARY: color = textSecondaryReverseColor; break;
			case TERTIARY: color = tertiaryColor; break;
			case ACCENT: color = accentColor; break;
			case CBSBLUE: color = cbsBlueColor; break;
			case LIVE: color = liveColor; break;
			case TOPSTROKE:color = topStrokeColor; break;
			case BOTTOMSTROKE:color = bottomStrokeColor; break;
			case CARDBACKGROUND : color = cardBackgroundColor; break;
			case GREY: color = greyColor; break;
			case DIVIDER: color = dividerColor; break;
			case POST_EVENT_COLOR: color = postEventColor; break;
			case INPROGRESS_EVENT_COLOR: color = inprogressEventColor; break;
			case PRE_EVENT_COLOR: color = preEventColor; break;
			// THEME_BLUE returns leagueColor, whose field name differs from the key.
			case THEME_BLUE: color = leagueColor; break;
		}

		return color;
	}

	/**
	 * Stroke setters paint the whole view background with the cached stroke color, replacing any
	 * background drawable the view had.
	 */
	public static void setTopStrokeBackgroundColor(View view) {
		if (view != null) {
			view.setBackgroundColor(topStrokeColor);
		}
	}

	public static void setBottomStrokeBackgroundColor(View view) {
		if (view != null) {
			view.setBackgroundColor(bottomStrokeColor);
		}
	}

	/**
	 * The light list selector; this app has one theme, so there is no dark variant.
	 */
	public static void setSelectorBackground(View view) {
		if (view != null) {
			view.setBackgroundResource(R.drawable.list_selector_holo_light);
		}
	}

	/**
	 * Styles a tab strip: CBS blue background, white-ish text, accent indicator. The background is 0
	 * until updateTheme runs.
	 */
	public static void setPagerTheme(PagerSlidingTabStrip indicator) {
		// Every property below is set on each call, so calling this again after updateTheme
		// refreshes the cached background color.
		if (indicator != null) {
			Context context = indicator.getContext();
			indicator.setTypeface(Configuration.getProximaNovaRegFont(), Typeface.NORMAL, Configuration.getProximaNovaSboldFont(), Typeface.NORMAL);
			indicator.setBackgroundColor(getColor(CBSBLUE));
			indicator.setDividerColor(Color.TRANSPARENT);
			// Apart from the background, the tab colors are read from the indicator's own context
			// on each call rather than from the cache, so they are right even before updateTheme
			// runs.
			indicator.setTextSelectedColor(ContextCompat.getColor(context, R.color.text_primary_dark));
			indicator.setIndicatorColor(ContextCompat.getColor(context, R.color.accent_dark));
			indicator.setIndicatorHeight(Utils.getDIP(4.0));
			indicator.setTextColor(ContextCompat.getColor(context, R.color.white_70));
			indicator.setTextSize(15);
			// Tab side padding is Utils.getDIP(24.0) on tablet layouts and Utils.getDIP(12.0)
			// otherwise.
			indicator.setTabPaddingLeftRight(Configuration.isTabletLayout() ? Utils.getDIP(24.0) : Utils.getDIP(12.0));
		}
	}
}
