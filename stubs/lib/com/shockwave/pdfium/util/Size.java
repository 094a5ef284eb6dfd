/*
 * Stand-in for pdfium-android (com.shockwave.pdfium), the native PDF renderer of the PDF viewer
 * library, whose native code does not load on the test host's JVM. Only the members the viewer
 * calls.
 */
package com.shockwave.pdfium.util;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
