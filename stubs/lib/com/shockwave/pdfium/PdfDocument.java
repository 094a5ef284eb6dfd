/*
 * Stand-in for pdfium-android (com.shockwave.pdfium), the native PDF renderer of the PDF viewer
 * library, whose native code does not load on the test host's JVM. Only the members the viewer
 * calls: a document is the list of its pages' sizes, read by PdfiumCore.
 */
package com.shockwave.pdfium;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

public class PdfDocument {

    /** The document's information; the viewer passes it on without reading it. */
    public static class Meta {
    }

    /** An outline entry; the plain documents read here have none. */
    public static class Bookmark {
    }

    /** A link on a page; the plain documents read here have none. */
    public static class Link {
        /**
         * These fields are never assigned, so all three getters give null; pdfium-android fills
         * them from the page's link data.
         */
        private RectF bounds;
        private Integer destPageIdx;
        private String uri;

        public RectF getBounds() {
            return bounds;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }

    /** Each page's MediaBox width and height, in points */
    final float[][] pageSizes;
    /** The file the document was opened from, closed with it; null for one given as bytes */
    final ParcelFileDescriptor fd;

    PdfDocument(float[][] pageSizes, ParcelFileDescriptor fd) {
        this.pageSizes = pageSizes;
        this.fd = fd;
    }
}
