package com.handmark.server;

/**
 * Downloads an image; its bytes are in data. The size, when given, is the box the image is
 * wanted in (width by height), for the caller that scales it.
 */
public class ImageResize extends ServerBase {
    private final int mWidth;
    private final int mHeight;

    public ImageResize(String url) {
        this(url, 0, 0);
    }

    public ImageResize(String url, int width, int height) {
        super(url, null);
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    protected String TAG() {
        return "ImageResize";
    }
}
