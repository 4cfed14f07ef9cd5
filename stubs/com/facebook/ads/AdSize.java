// Stand-in for Audience Network's banner size (com.facebook.ads), which no registry here serves:
// width in dp (-1 for the full width) and height in dp.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(-1, 90);

    public int width;
    public int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
