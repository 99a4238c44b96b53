/*
 * Builds the header, footer and ad-cell views of a list in code. Each builder takes an optional
 * YRecommendsTemplate: a positive size or a set colour flag overrides the default held in a
 * constant or field, and null means all defaults. Sizes are dp values converted to pixels through
 * MiscUtils.convertDipToPixels, while text sizes go to TextView.setTextSize(float), which reads
 * them as sp. The cell builder gives fixed ids to its children, so RelativeLayout rules can point
 * at siblings and callers can find the empty views and fill them.
 */
package com.yahoo.gemini.ads.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.gemini.ads.utils.MiscUtils;

/**
 * Builds the header, footer and cell views of the recommends list.
 */
public class LayoutManager {

    /**
     * Heights in dp, used when the template gives no positive height.
     */
    public static final int FOOTER_HEIGHT = 40;
    public static final int HEADER_HEIGHT = 30;

    /**
     * View id given to the footer logo, plus the logo width in dp.
     */
    public static final int FOOTER_IMG_ID = 101;
    public static final int FOOTER_IMG_WIDTH = 100;

    public static final int FOOT_PADDING = 3;
    /**
     * Text sizes in sp, since setTextSize(float) uses scaled pixels.
     */
    public static final float HEADER_TEXT_SIZE = 18;
    public static final float FOOTER_TEXT_SIZE = 15;

    public static final String FOOTER_TEXT_1 = "Powered by";
    public static final String FOOTER_TEXT_2 = "for you";
    public static final String HEADER_TEXT = "Recommended";
    public static final String SPONSOR_TEXT = "promoted";


    /**
     * Ids are distinct within one cell, and the RIGHT_OF and BELOW rules in buildCellView depend
     * on them.
     */
    public static final int IMG_ICON_ID    = 102;
    public static final int RECOMMENDS_CONTENT_ID = 103;
    public static final int SPONSOR_ID = 104;
    public static final int SPONSOR_IMG_ID = 105;
    public static final int SPONSOR_TEXT_ID = 106;
    public static final int TITLE_ID       = 107;

    /**
     * Per-instance dp sizes and sp text sizes for the cell, used when the template is null or
     * leaves a value unset.
     */
    int iconImgWidth = 80;
    int iconImgHeight = 80;
    int iconImgMargin = 5;
    int sponsorHeight = 20;
    int sponsorImgWidth = 20;
    int sponsorTextSize = 10;
    int titleHeight = 60;
    int titleSize = 15;
    int paddingImgAndText = 3;
    /**
     * Used by buildHeader and builderFooter, while buildCellView uses its own context parameter
     * instead.
     */
    private Context context;

    public LayoutManager(Context context){
        this.context = context;
    }

    /**
     * A height or text size of zero or less counts as unset. For example, a template with
     * headerHeight 0 and headerTextSize 22 gives a 30 dp header with 22 sp text.
     */
    public View buildHeader(YRecommendsTemplate template){
    	int headerHeight = HEADER_HEIGHT;
    	float headerTextSize = HEADER_TEXT_SIZE;
    	
    	if(template != null){
    		if(template.headerHeight > 0){
    			headerHeight = template.headerHeight;
    		}
    		if(template.headerTextSize > 0){
    			headerTextSize = template.headerTextSize;
    		}
    	}
    	
        RelativeLayout rootLayout = new RelativeLayout(context);
        // AbsListView.LayoutParams lets the view be added straight to a list as a header row.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, MiscUtils.convertDipToPixels(headerHeight,context));
        rootLayout.setLayoutParams(layoutParams);
        
        // The flag tells an explicit colour apart from the default 0, which as a colour int is
        // transparent.
        if(template != null && template.bgColorSet){
        	rootLayout.setBackgroundColor(template.bgColor);
        }

        TextView headerText = new TextView(context);
        // The text fills the whole header, and with no gravity set it sits at the top left.
        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        headerText.setTextSize(headerTextSize);
        headerText.setText(HEADER_TEXT);
        
        if(template != null && template.headerFontFamily != null){
        	headerText.setTypeface(template.headerFontFamily);
        }

        if(template != null && template.headerTextColorSet){
        	headerText.setTextColor(template.headerTextColor);
        }
        
        rootLayout.addView(headerText, textViewParams);

        return rootLayout;
    }

    /**
     * Produces a right-aligned horizontal row: "Powered by", the logo image, then "for you".
     * Template sizes of zero or less fall back to the defaults, as in buildHeader.
     */
    public View builderFooter(YRecommendsTemplate template){
    	int footerHeight = FOOTER_HEIGHT;
    	float footerTextsize = FOOTER_TEXT_SIZE;
        int footerPadding=MiscUtils.convertDipToPixels(FOOT_PADDING, context);

    	if(template != null){
    		if(template.footerHeight > 0){
    			footerHeight = template.footerHeight;
    		}
    		if(template.footerTextSize > 0){
    			footerTextsize = template.footerTextSize;
    		}
    	}

        RelativeLayout rootLayout = new RelativeLayout(context);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, MiscUtils.convertDipToPixels(footerHeight,context));
        rootLayout.setLayoutParams(layoutParams);
        if(template != null && template.bgColorSet){
        	rootLayout.setBackgroundColor(template.bgColor);
        }
        
        LinearLayout secRootLayout = new LinearLayout(context);
        // The inner row is as tall as the footer and sized to its content, and ALIGN_PARENT_RIGHT
        // pushes it to the right edge.
        RelativeLayout.LayoutParams secLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, MiscUtils.convertDipToPixels(footerHeight,context));
        secLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        
        secRootLayout.setOrientation(LinearLayout.HORIZONTAL);
        secRootLayout.setPadding(footerPadding,footerPadding,footerPadding,footerPadding);
        secRootLayout.setLayoutParams(layoutParams);
        rootLayout.addView(secRootLayout, secLayoutParams);

        TextView footerText1 = new TextView(context);
        footerText1.setTextSize(footerTextsize);
        footerText1.setText(FOOTER_TEXT_1);
        footerText1.setGravity(Gravity.CENTER);
        
        if(template != null && template.footerFontFamily != null){
        	footerText1.setTypeface(template.footerFontFamily);
        }
        if(template != null && template.footerTextColorSet){
        	footerText1.setTextColor(template.footerTextColor);
        }

        LinearLayout.LayoutParams textViewParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Children are added in display order, because a horizontal LinearLayout lays them out
        // left to right.
        secRootLayout.addView(footerText1,textViewParams1);

        int resID;
        ImageView  imageView = new ImageView (context);
        imageView.setId(FOOTER_IMG_ID);
        String mDrawableName = "yahoo";
        // The logo is looked up by name in the app's own package at run time, so the app must ship
        // a drawable named "yahoo". getIdentifier returns 0 when it is missing, and getDrawable
        // then throws Resources.NotFoundException.
        resID = context.getResources().getIdentifier(mDrawableName, "drawable", context.getPackageName());
        imageView.setImageDrawable(context.getResources().getDrawable(resID));
        int imgPadding = MiscUtils.convertDipToPixels(FOOT_PADDING, context);
        imageView.setPadding(imgPadding,imgPadding,imgPadding,imgPadding);
        // The logo is a fixed 100 dp wide and fills the row height, inside a 3 dp padding.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(MiscUtils.convertDipToPixels(FOOTER_IMG_WIDTH,context), LinearLayout.LayoutParams.MATCH_PARENT);
        secRootLayout.addView(imageView,imageParams);

        TextView footerText2 = new TextView(context);
        footerText2.setTextSize(footerTextsize);
        footerText2.setText(FOOTER_TEXT_2);
        footerText2.setGravity(Gravity.CENTER);

        // The second text copies the first one's font family and colour, so both footer texts
        // always look the same.
        if(template != null && template.footerFontFamily != null){
        	footerText2.setTypeface(template.footerFontFamily);
        }
        if(template != null && template.footerTextColorSet){
        	footerText2.setTextColor(template.footerTextColor);
        }

        LinearLayout.LayoutParams textViewParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        secRootLayout.addView(footerText2,textViewParams2);

        return rootLayout;
    }

    /**
     * Tree: a root RelativeLayout holds an 80x80 dp icon with 5 dp margins and, to its right, a
     * content layout. The content layout has a 20 dp sponsor row (image plus text) above a title.
     * Only styling is applied here; images and text stay empty until a caller fills them by id.
     */
    public View buildCellView(Context context,YRecommendsTemplate template){
        //root layout
        RelativeLayout rootView = new RelativeLayout (context);
        rootView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT));

        if(template != null && template.bgColorSet){
        	rootView.setBackgroundColor(template.bgColor);
        }

        //IMG_ICON_ID
        ImageView  imageView = new ImageView (context);
        imageView.setId(IMG_ICON_ID);
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(MiscUtils.convertDipToPixels(iconImgWidth,context), MiscUtils.convertDipToPixels(iconImgHeight,context));
        int imgMargin = MiscUtils.convertDipToPixels(iconImgMargin,context);
        imgParams.setMargins(imgMargin,imgMargin,imgMargin,imgMargin);
        rootView.addView(imageView,imgParams);

        RelativeLayout recommendsContentView = new RelativeLayout(context);
        recommendsContentView.setId(RECOMMENDS_CONTENT_ID);
        RelativeLayout.LayoutParams  recommendsContentParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // With a template, imgPad is used as it stands, even when it is 0, so a template that
        // never called setImgPad gives no gap. Only a null template falls back to the 3 dp
        // default.
        if(template != null){
            recommendsContentView.setPadding(MiscUtils.convertDipToPixels(template.imgPad,context),0,0,0);
        }else{
            recommendsContentView.setPadding(MiscUtils.convertDipToPixels(paddingImgAndText, context), 0, 0, 0);
        }
        recommendsContentParams.addRule(RelativeLayout.RIGHT_OF, IMG_ICON_ID);
        rootView.addView(recommendsContentView, recommendsContentParams);

        //sponsor
        LinearLayout sponsorView = new LinearLayout(context);
        sponsorView.setId(SPONSOR_ID);
        sponsorView.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams sponsorParams =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MiscUtils.convertDipToPixels(sponsorHeight,context));
        recommendsContentView.addView(sponsorView,sponsorParams);

        //sponsor img
        ImageView sponsorImg = new ImageView(context);
        sponsorImg.setId(SPONSOR_IMG_ID);
        LinearLayout.LayoutParams sponsorImgParams = new LinearLayout.LayoutParams(MiscUtils.convertDipToPixels(sponsorImgWidth,context), LinearLayout.LayoutParams.MATCH_PARENT);
        sponsorView.addView(sponsorImg,sponsorImgParams);

        //sponsor text
        TextView sponsorText = new TextView(context);
        sponsorText.setId(SPONSOR_TEXT_ID);
        
        // A positive template size wins, otherwise the 10 sp default applies.
        if(template != null && template.sponsorFontSize > 0){
        	sponsorText.setTextSize(template.sponsorFontSize);
        }else{
        	sponsorText.setTextSize(sponsorTextSize);
        }    

        LinearLayout.LayoutParams sponsorTextParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        sponsorView.addView(sponsorText, sponsorTextParms);

        //title
        TextView title = new TextView (context);
        title.setId(TITLE_ID);
        // The title uses the template's size if it is positive, otherwise the 15 sp default, and
        // applies colour and font family only when the template sets them.
        if(template != null){
        	if(template.titleFontSize > 0){
        		title.setTextSize(template.titleFontSize);
        	}else{
        		title.setTextSize(titleSize);
        	}
        	if(template.titleFontColorSet){
        		title.setTextColor(template.titleFontColor);
        	}
        	if(template.titleFontFamily != null){
        		title.setTypeface(template.titleFontFamily);
        	}
        }else{
        	title.setTextSize(titleSize);
        }
        // Long titles wrap to at most three lines and end with an ellipsis within the fixed 60 dp
        // height.
        title.setMaxLines(3);
        title.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MiscUtils.convertDipToPixels(titleHeight,context));
        // BELOW resolves only because sponsorView was given SPONSOR_ID above.
        titleParams.addRule(RelativeLayout.BELOW, SPONSOR_ID);
        recommendsContentView.addView(title,titleParams);

        return rootView;
    }
}
