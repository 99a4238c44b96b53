/*
 * Mutable styling options filled through setters and read directly by LayoutManager through
 * package-private fields. A size of zero or less means the layout default is used. Colours come
 * with a paired Set flag, because 0 is a valid colour int. Each colour has two setter overloads:
 * one takes a packed colour int, the other takes RGB parts through Color.rgb, which makes an
 * opaque colour.
 */
package com.yahoo.gemini.ads.ui;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Styling options for the recommends header, footer and cells.
 */
public class YRecommendsTemplate {

	/**
	 * Text sizes are read as sp by TextView.setTextSize, and heights are dp.
	 */
	float headerTextSize;
	float footerTextSize;
	float titleFontSize;
	float sponsorFontSize;
	int headerHeight;
	int footerHeight;
	int footerWidth;
	int titleFontColor;
	int titleFontColorRGB;

	/**
	 * Each flag is set only by the matching colour setter, and nothing here clears it again.
	 */
	boolean headerTextColorSet;
	int headerTextColor;
	boolean footerTextColorSet;
	int footerTextColor;
	boolean titleFontColorSet;
	/**
	 * Left padding in dp between the cell icon and its text. It has no flag, so 0 is applied
	 * whenever a template is given.
	 */
	int imgPad;
	int bgColor;
	boolean bgColorSet;

	Typeface headerFontFamily;
	Typeface footerFontFamily;
	Typeface titleFontFamily;
	
	public YRecommendsTemplate(){
	}
	
	public void setHeaderHeight(int headerHeight){
		this.headerHeight = headerHeight;
	}
	
	public void setFooterHeight(int footerHeight){
		this.footerHeight = footerHeight;
	}
	
	public void setHeaderTextSize(float headerTextSize){
		this.headerTextSize = headerTextSize;
	}
	
	public void setFooterTextSize(float footerTextSize){
		this.footerTextSize = footerTextSize;
	}
	
	public void setHeaderTextColor(int headerTextColor){
		this.headerTextColor = headerTextColor;
		headerTextColorSet = true;
	}
    /**
     * Components are expected in 0..255. For example, rgb(255, 0, 0) gives 0xFFFF0000, fully
     * opaque red.
     */
    public void setHeaderTextColor(int red, int green, int blue) {
    	headerTextColor = Color.rgb(red, green, blue);
        headerTextColorSet = true;
    }
    
    public void setFooterTextColor(int footerTextColor) {
        this.footerTextColor = footerTextColor;
        footerTextColorSet = true;
    }
    
    public void setFooterTextColor(int red, int green, int blue) {
    	footerTextColor = Color.rgb(red, green, blue);
    	footerTextColorSet = true;
    }
    
	
    public void setHeaderFontFamily(Typeface headerFontFamily){
    	this.headerFontFamily = headerFontFamily;
    }
    
    public void setFooterFontFamily(Typeface footerFontFamily){
    	this.footerFontFamily = footerFontFamily;
    }
    
    public void setTitleFontSize(float titleFontSize){
    	this.titleFontSize = titleFontSize;
    }
    
    public void setTitleFontColor(int titleFontColor) {
        this.titleFontColor = titleFontColor;
        titleFontColorSet = true;
    }
    
    public void setTitleFontColor(int red, int green, int blue) {
        titleFontColor = Color.rgb(red, green, blue);
        titleFontColorSet = true;
    }
    
    public void setTitleFontFamily(Typeface titleFontFamily){
    	this.titleFontFamily = titleFontFamily;
    }
    
    public void setImgPad(int imgPad){
    	this.imgPad = imgPad;
    }
    
    public void setSponsorFontSize(float sponsorFontSize){
    	this.sponsorFontSize = sponsorFontSize;
    }
    
    /**
     * Setting any colour, even 0, marks the background as set, so LayoutManager applies it to the
     * header, footer and cells.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        bgColorSet = true;
    }
    
    public void setBgColor(int red, int green, int blue) {
    	bgColor = Color.rgb(red, green, blue);
    	 bgColorSet = true;
    }
	
}
