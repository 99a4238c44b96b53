/*
 * Holds the app's light or dark theme choice and the colors that go with it in static fields, and
 * applies them to views. updateTheme reads the theme preference and resources and fills every
 * field. isDarkTheme, the null-tolerant view setters and getColor only read those cached values,
 * so updateTheme has to run first and again whenever the preference changes. The color-key
 * constants are the only way getColor exposes the cached colors by number.
 */
package com.handmark.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.cysario.sclib.R;
import com.viewpagerindicator.PagerSlidingTabStrip;

/**
 * Convenience class for defining global application themes.
 *
 */
public class ThemeHelper {

    /**
     * Keys accepted by getColor; any value outside 0 to 19 returns 0.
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
    public static final int FOREGROUND_COLOR = 14;
    public static final int FAVORITE_COLOR = 15;
    public static final int POST_EVENT_COLOR = 16;
    public static final int INPROGRESS_EVENT_COLOR = 17;
    public static final int PRE_EVENT_COLOR = 18;
    public static final int THEME_BLUE = 19;

    /**
     * These statics are shared process-wide and written only by updateTheme; before its first call
     * the flag is false and every color is 0.
     */
    private static boolean _darkTheme = false;

    private static int backgroundColor;
    private static int textPrimaryColor;
    private static int textPrimaryReverseColor;
    private static int tertiaryColor;
    private static int textSecondaryColor;
    private static int textSecondaryReverseColor;
    private static int cardBackgroundColor;
    private static int accentColor;
    private static int topStrokeColor;
    private static int bottomStrokeColor;

    private static int greyColor;
    private static int dividerColor;

    private static int liveColor;
    private static int cbsBlueColor;
    private static int leagueColor;

    private static int foregroundColor;
    private static int favoriteColor;
    private static int postEventColor;
    private static int inprogressEventColor;
    private static int preEventColor;


	/**
	 * The setters copy a color at call time, so views colored before a later updateTheme keep
	 * their old colors until they are set again.
	 */
	public static void updateTheme(Context context) {
		Resources res = context.getResources();

        // Only a stored theme value of 1 selects dark; any other value gives light.
        _darkTheme = Preferences.getApplicationTheme(context)==1;

        // Agnostic theme colors and UI components.
        tertiaryColor = res.getColor(R.color.text_tertiary);
        liveColor = res.getColor(R.color.text_live);
        cbsBlueColor = res.getColor(R.color.cbs_blue);

		// Check for dark theme.
		if (_darkTheme) {
            // Text
			textPrimaryColor = res.getColor(R.color.text_primary_dark);
            // The reverse colors take the opposite theme's resource, and the light branch below
            // mirrors this swap.
            textPrimaryReverseColor = res.getColor(R.color.text_primary_light);
			textSecondaryColor = res.getColor(R.color.text_secondary_dark);
            textSecondaryReverseColor = res.getColor(R.color.text_secondary_light);

            // Color
			backgroundColor =  Color.rgb(38, 41, 44);
            cardBackgroundColor = res.getColor(R.color.card_background_dark);
			accentColor = res.getColor(R.color.accent_dark);
            topStrokeColor = res.getColor(R.color.top_stroke_dark);
            bottomStrokeColor = res.getColor(R.color.bottom_stroke_dark);
            greyColor = res.getColor(R.color.grey_80);
            dividerColor = res.getColor(R.color.dividerDark);

            // League Colors
            leagueColor = res.getColor(R.color.sky_blue);

            foregroundColor = res.getColor(R.color.grey_10);

            // Favorite Text Color
            favoriteColor = res.getColor(R.color.favorite_dark);

            // Post Event Text Color
            postEventColor = res.getColor(R.color.grey_25);

            // Inprogress Event Text Color
            inprogressEventColor = res.getColor(R.color.grey_10);

            // Pre Event Text Color
            preEventColor = res.getColor(R.color.grey_20);

		}
		else {
            // Text
			textPrimaryColor = res.getColor(R.color.text_primary_light);
            textPrimaryReverseColor = res.getColor(R.color.text_primary_dark);
			textSecondaryColor = res.getColor(R.color.text_secondary_light);
            textSecondaryReverseColor = res.getColor(R.color.text_secondary_dark);

            // Color
			backgroundColor = Color.rgb(242, 245, 248);
            cardBackgroundColor = res.getColor(R.color.card_background_light);
			accentColor = res.getColor(R.color.accent_light);
            topStrokeColor = res.getColor(R.color.top_stroke_light);
            bottomStrokeColor = res.getColor(R.color.bottom_stroke_light);
            greyColor = res.getColor(R.color.grey_25);
            dividerColor = res.getColor(R.color.black_12);

            // League Colors
            leagueColor = res.getColor(R.color.sky_blue);

            foregroundColor = res.getColor(R.color.white);

            // Favorite Text Color
            favoriteColor = res.getColor(R.color.favorite_light);

            // Post Event Text Color
            postEventColor = res.getColor(R.color.grey_90);

            // Inprogress Event Text Color
            inprogressEventColor = res.getColor(R.color.white);

            // Pre Event Text Color
            preEventColor = res.getColor(R.color.grey_95);
		}
	}

	/**
	 * Reflects the last updateTheme call, not the live preference.
	 */
	public static boolean isDarkTheme() {
		return _darkTheme;
	}

    public static boolean isLightTheme() {
        return !_darkTheme;
    }

    /**
     * Like every setter here, it does nothing for a null view and applies the color cached by the
     * last updateTheme.
     */
    public static void setBackgroundColor(View view) {
        if (view != null) {
            view.setBackgroundColor(backgroundColor);
        }
    }

    public static void setCardBackgroundColor(View view) {
        if (view != null) {
            view.setBackgroundColor(cardBackgroundColor);
        }
    }

    public static void setSelectorBackground(View view) {
        setSelectorBackground(view, false);
    }

    /**
     * collapsedState only matters in the dark theme: true gives the dark holo selector and false
     * the grey_10 one. The light theme always uses the light holo selector.
     */
    public static void setSelectorBackground(View view, boolean collapsedState) {
        if (view != null) {
            if (!_darkTheme) {
                view.setBackgroundResource(R.drawable.list_selector_holo_light);
            } else {
                view.setBackgroundResource(
                        collapsedState?
                            R.drawable.list_selector_holo_dark:
                            R.drawable.list_selector_grey_10
                        );
            }
        }
    }

    /**
     * Sets a drawable, unlike setCardBackgroundColor, which sets a flat color.
     */
    public static void setCardBackground(View view) {
        if (view != null) {
            if (_darkTheme) {
                view.setBackgroundResource(R.drawable.bg_card_dark);
            } else {
                view.setBackgroundResource(R.drawable.bg_card_light);
            }
        }
    }

    /**
     * The middle, left and right picker setters all pick the _dark drawable variant in the dark
     * theme and the plain one otherwise.
     */
    public static void setPickerMiddleBackground(View view) {
        if (view != null) {
            if (_darkTheme) {
                view.setBackgroundResource(R.drawable.bg_draft_teams_picker_mid_dark);
            } else {
                view.setBackgroundResource(R.drawable.bg_draft_teams_picker_mid);
            }
        }
    }

    public static void setPickerLeftBackground(View view) {
        if (view != null) {
            if (_darkTheme) {
                view.setBackgroundResource(R.drawable.bg_draft_teams_picker_left_dark);
            } else {
                view.setBackgroundResource(R.drawable.bg_draft_teams_picker_left);
            }
        }
    }

    public static void setPickerRightBackground(View view) {
        if (view != null) {
            if (_darkTheme) {
                view.setBackgroundResource(R.drawable.bg_draft_teams_picker_right_dark);
            } else {
                view.setBackgroundResource(R.drawable.bg_draft_teams_picker_right);
            }
        }
    }

    public static void setAccentBackgroundColor(View view) {
        if (view != null) {
            view.setBackgroundColor(accentColor);
        }
    }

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
     * Single strokes use the divider color, not the top or bottom stroke colors.
     */
    public static void setSingleStrokeBackgroundColor(View view) {
        if (view != null) {
            view.setBackgroundColor(dividerColor);
        }
    }

    public static void setAccentTextColor(TextView textView) {
        if (textView != null) {
            textView.setTextColor(accentColor);
        }
    }

    public static void setPrimaryTextColor(TextView textView) {
        if (textView != null) {
            textView.setTextColor(textPrimaryColor);
        }
    }

    public static void setPrimaryReverseTextColor(TextView textView) {
        if (textView != null) {
            textView.setTextColor(textPrimaryReverseColor);
        }
    }

    public static void setSecondaryTextColor(TextView textView) {
        if (textView != null) {
            textView.setTextColor(textSecondaryColor);
        }
    }

    public static void setTertiaryTextColor(TextView textView) {
        if (textView != null) {
            textView.setTextColor(tertiaryColor);
        }
    }

    public static void setLiveTextColor(TextView textView) {
        if (textView != null) {
            textView.setTextColor(liveColor);
        }
    }

    /**
     * Unknown keys leave the default 0, which as an ARGB int is fully transparent. For example,
     * getColor(THEME_BLUE) returns leagueColor and getColor(20) returns 0.
     */
    public static int getColor(int colorType) {
        int color = 0;

        switch (colorType) {
            case BACKGROUND:
                color = backgroundColor;
                break;
            case PRIMARY:
                color = textPrimaryColor;
                break;
            case REVERSEPRIMARY:
                color = textPrimaryReverseColor;
                break;
            case SECONDARY:
                color = textSecondaryColor;
                break;
            case REVERSESECONDARY:
                color = textSecondaryReverseColor;
                break;
            case TERTIARY:
                color = tertiaryColor;
                break;
            case LIVE:
                color = liveColor;
                break;
            case ACCENT:
                color = accentColor;
                break;
            case CARDBACKGROUND:
                color = cardBackgroundColor;
                break;
            case TOPSTROKE:
                color = topStrokeColor;
                break;
            case BOTTOMSTROKE:
                color = bottomStrokeColor;
                break;
            case CBSBLUE:
                color = cbsBlueColor;
                break;
            case GREY:
                color = greyColor;
                break;
            case DIVIDER:
                color = dividerColor;
                break;
            case FOREGROUND_COLOR:
                color = foregroundColor;
                break;
            case FAVORITE_COLOR:
                color = favoriteColor;
                break;
            case POST_EVENT_COLOR:
                color = postEventColor;
                break;
            case INPROGRESS_EVENT_COLOR:
                color = inprogressEventColor;
                break;
            case PRE_EVENT_COLOR:
                color = preEventColor;
                break;
            case THEME_BLUE:
                color = leagueColor;
                break;
        }

        return color;
    }


    /**
     * Apart from the background, which comes through getColor(CBSBLUE), the colors are read
     * straight from resources with the app context, so the tab strip looks the same in both
     * themes. Tab side padding is 24 dip on tablet layouts and 12 dip otherwise.
     */
    public static void setPagerTheme(PagerSlidingTabStrip indicator) {

        if( indicator != null ) {
            Resources r = SportcasterApp.getAppContext().getResources();
            indicator.setTypeface(Configuration.getProximaNovaRegFont(), Typeface.NORMAL, Configuration.getProximaNovaSboldFont(), Typeface.NORMAL);
            indicator.setBackgroundColor(getColor(CBSBLUE));
            indicator.setDividerColor(Color.TRANSPARENT);
            indicator.setTextSelectedColor(r.getColor(R.color.text_primary_dark));
            indicator.setIndicatorColor(r.getColor(R.color.accent_dark));
            indicator.setIndicatorHeight(Utils.getDIP(4.0));
            indicator.setTextColor(r.getColor(R.color.white_70));
            indicator.setTextSize(15);
            indicator.setTabPaddingLeftRight( Configuration.isTabletLayout() ? Utils.getDIP(24.0) : Utils.getDIP(12.0));
        }
    }

    public static void setSelectedItemBackground(View view) {
        // The selected state uses the same theme-independent cbs blue as the pager background.
        if ( view != null ) view.setBackgroundColor(getColor(CBSBLUE) );
    }

    /**
     * Applies the sky_blue color cached by updateTheme, which is the same in both themes.
     */
    public static void setLeagueTextColor(TextView textView) {
        if (textView != null) {
            textView.setTextColor(leagueColor);
        }
    }
}
