/*
 * Holds, as public mutable fields with no logic, the layout values for drawing an ad, in two
 * mirrored sets, one for portrait and one for landscape, plus a single font color shared by both.
 * Nothing is initialized here, so until a caller assigns them, the numbers read as zero and the
 * font names and color read as null.
 */
package com.yahoo.gemini.ads;

import com.yahoo.gemini.ads.response.YTemplate;

/**
 * The class for the default ad template. It holds the layout values (paddings, image sizes, line limits, fonts and
 * colors) used to render an ad in portrait and landscape orientation.
 */
public class YDefaultTemplate extends YTemplate {
    /**
     * Image dimensions are ints while every padding is a float; keep these types when adding a
     * matching field for the other orientation.
     */
    public int portraitSponsoredImageHeight;
    public int portraitSponsoredImageWidth;
    public float portraitSponsoredbyTextPaddingTop;
    public float portraitSponsoredImagePaddingLeft;
    public float portraitSponsoredImagePaddingRight;
    public String portraitSponsoredTagFontName;
    public float portraitAdContentPaddingLeft;
    public float portraitAdContentPaddingTop;
    public float portraitAdContentPaddingBottom;
    public float portraitTitleTextPaddingRight;
    public float portraitTitleTextPaddingTop;
    public float portraitDescriptionTextPaddingTop;
    public float portraitPaddingLeft;
    public float portraitPaddingTop;
    public float portraitPaddingRight;
    public float portraitPaddingBottom;
    public float portraitCPIContainerPaddingTop;
    public float portraitCPIContainerPaddingBottom;
    /**
     * Each portrait field above has a landscape counterpart below it with the same suffix.
     */
    public int landscapeSponsoredImageHeight;
    public int landscapeSponsoredImageWidth;
    public float landscapeSponsoredbyTextPaddingTop;
    public float landscapeSponsoredImagePaddingLeft;
    public float landscapeSponsoredImagePaddingRight;
    public String landscapeSponsoredTagFontName;
    public float landscapeAdContentPaddingLeft;
    public float landscapeAdContentPaddingTop;
    public float landscapeAdContentPaddingBottom;
    public float landscapeTitleTextPaddingRight;
    public float landscapeTitleTextPaddingTop;
    public float landscapeDescriptionTextPaddingTop;
    public float landscapePaddingLeft;
    public float landscapePaddingTop;
    public float landscapePaddingRight;
    public float landscapePaddingBottom;
    public float landscapeCPIContainerPaddingTop;
    public float landscapeCPIContainerPaddingBottom;
    public int landscapeTitleTextMaxLine;
    public int landscapeDescriptionTextMaxLine;
    public int landscapeSponsoredbyTextMaxLine;
    public int portraitTitleTextMaxLine;
    public int portraitDescriptionTextMaxLine;
    /**
     * This is the only style value without an orientation prefix, so one color applies in both
     * portrait and landscape.
     */
    public String sponsoredTagFontColor;
    public int portraitSponsoredbyTextMaxLine;
}
