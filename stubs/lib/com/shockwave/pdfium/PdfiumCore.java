/*
 * Stand-in for pdfium-android (com.shockwave.pdfium), the native PDF renderer of the PDF viewer
 * library, whose native code does not load on the test host's JVM. Only the members the viewer
 * calls: it reads the page count and each page's MediaBox from the PDF's own objects (plain,
 * uncompressed object syntax) and paints every page a plain colour instead of its content.
 */
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfiumCore {
    private static final Pattern OBJECT = Pattern.compile("\\d+\\s+\\d+\\s+obj\\b(.*?)\\bendobj", Pattern.DOTALL);
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern PAGES = Pattern.compile("/Type\\s*/Pages\\b");
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-+.\\d]+)\\s+([-+.\\d]+)\\s+([-+.\\d]+)\\s+([-+.\\d]+)\\s*\\]");
    /** US Letter, the size a page has when neither it nor its page tree gives a MediaBox */
    private static final float[] LETTER = {612, 792};

    private final int dpi;

    public PdfiumCore(Context ctx) {
        dpi = ctx.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * The password is ignored here; pdfium-android passes it to its native loader to open
     * encrypted files.
     */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        FileInputStream in = new FileInputStream(fd.getFileDescriptor());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new PdfDocument(read(out.toByteArray()), fd);
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        return new PdfDocument(read(data), null);
    }

    /** The pages' sizes in points: the /Type /Page objects in file order, else /Count pages of the tree's size */
    private static float[][] read(byte[] data) throws IOException {
        String text = new String(data, "ISO-8859-1");
        if (!text.startsWith("%PDF-")) {
            throw new IOException("not a PDF file");
        }
        List<float[]> pages = new ArrayList<float[]>();
        float[] treeSize = LETTER;
        int count = 0;
        Matcher object = OBJECT.matcher(text);
        while (object.find()) {
            String body = object.group(1);
            float[] box = mediaBox(body);
            if (PAGES.matcher(body).find()) {
                Matcher c = COUNT.matcher(body);
                if (c.find()) {
                    count = Math.max(count, Integer.parseInt(c.group(1)));
                }
                if (box != null) {
                    treeSize = box;
                }
            } else if (PAGE.matcher(body).find()) {
                pages.add(box);
            }
        }
        while (pages.size() < count) {
            pages.add(null);
        }
        if (pages.isEmpty()) {
            throw new IOException("the PDF has no pages");
        }
        float[][] sizes = new float[pages.size()][];
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] = pages.get(i) == null ? treeSize : pages.get(i);
        }
        return sizes;
    }

    private static float[] mediaBox(String body) {
        Matcher m = MEDIA_BOX.matcher(body);
        if (!m.find()) {
            return null;
        }
        return new float[] {Math.abs(Float.parseFloat(m.group(3)) - Float.parseFloat(m.group(1))),
                Math.abs(Float.parseFloat(m.group(4)) - Float.parseFloat(m.group(2)))};
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pageSizes.length;
    }

    /**
     * Returns the index itself, where pdfium-android returns a native page handle.
     */
    public long openPage(PdfDocument doc, int pageIndex) {
        return pageIndex;
    }

    /** The page's size in pixels at the screen's density */
    public Size getPageSize(PdfDocument doc, int index) {
        float[] points = doc.pageSizes[index];
        return new Size(Math.round(points[0] * dpi / 72f), Math.round(points[1] * dpi / 72f));
    }

    /** Paints the page's part of the bitmap white */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
            int drawSizeX, int drawSizeY, boolean renderAnnot) {
        // Only fills white; the page content and renderAnnot are never drawn, unlike
        // pdfium-android.
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        new Canvas(bitmap).drawRect(startX, startY, startX + drawSizeX, startY + drawSizeY, paint);
    }

    /**
     * Gives an empty Meta, where pdfium-android fills in the title, the author and the like.
     */
    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    /**
     * Always empty here, while pdfium-android reads the document's outline.
     */
    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return Collections.emptyList();
    }

    /**
     * Always empty here, while pdfium-android returns the page's links.
     */
    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return Collections.emptyList();
    }

    /** Maps a rectangle in page points (origin bottom left) to the page drawn at startX, startY in sizeX by sizeY pixels */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
            int rotate, RectF coords) {
        // rotate is ignored here; pdfium-android takes it into account.
        float[] points = doc.pageSizes[pageIndex];
        float sx = sizeX / points[0];
        float sy = sizeY / points[1];
        return new RectF(startX + coords.left * sx, startY + (points[1] - coords.top) * sy,
                startX + coords.right * sx, startY + (points[1] - coords.bottom) * sy);
    }

    public void closeDocument(PdfDocument doc) {
        if (doc.fd != null) {
            try {
                doc.fd.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
