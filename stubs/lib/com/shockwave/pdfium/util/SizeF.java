/*
 * Stand-in for pdfium-android (com.shockwave.pdfium), the native PDF renderer of the PDF viewer
 * library, whose native code does not load on the test host's JVM. Only the members the viewer
 * calls.
 */
package com.shockwave.pdfium.util;

public class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
