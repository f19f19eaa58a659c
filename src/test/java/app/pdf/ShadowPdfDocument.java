/*
 * Replaces the native half of PdfDocument under Robolectric. nativeCreateDocument hands out
 * increasing handles. startPage runs the real class's own checks through a reflector, gives each
 * page a PageCanvas over a bitmap of the page's size, and records it in canvases in start order;
 * finishing a page and closing the document do nothing. nativeWriteTo pairs the i-th finished
 * PageInfo with the i-th canvas and writes a catalog, a page tree, one Helvetica font, and a page
 * object plus a content stream per page, then a cross-reference table of byte offsets. Text
 * reaches those streams only through PageCanvas's drawText and drawTextRun overrides.
 */
package app.pdf;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.ForType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the native half of android.graphics.pdf.PdfDocument (Skia's PDF backend), which
 * Robolectric does not have: the Java half runs as on a device; each page's canvas draws on a bitmap
 * of the page's size (in either graphics mode) and keeps the text drawn on it, and writeTo writes a
 * plain PDF 1.4 file with one page per finished page, of the page's size, holding that text at its
 * place (Helvetica, the paint's size). Declared for every run in robolectric.properties.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    /**
     * Shared by every document; the AtomicLong gives concurrent documents distinct handles.
     */
    private static final AtomicLong handles = new AtomicLong(1);

    /**
     * The PdfDocument this shadow backs. The reflector calls and the finished-page list are taken
     * from it.
     */
    @RealObject
    private PdfDocument realDocument;

    /**
     * One canvas per startPage call, in call order. nativeWriteTo indexes this list by page
     * position, so it must line up with getPages.
     */
    private final List<PageCanvas> canvases = new ArrayList<>();

    @Implementation
    protected long nativeCreateDocument() {
        return handles.getAndIncrement();
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
        // The reflector calls PdfDocument's own private checks, so a closed document or an
        // unfinished current page throws here.
        DocumentReflector document = reflector(DocumentReflector.class, realDocument);
        document.throwIfClosed();
        document.throwIfCurrentPageNotFinished();
        // The bitmap is ARGB_8888 at the page's size; Bitmap.createBitmap throws if the width or
        // height is zero or less.
        PageCanvas canvas = new PageCanvas(Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(), Bitmap.Config.ARGB_8888));
        canvases.add(canvas);
        // Page's constructor is not public, so it is called by reflection with the canvas and the
        // page info.
        PdfDocument.Page page = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, canvas), ClassParameter.from(PdfDocument.PageInfo.class, pageInfo));
        // Writing mCurrentPage lets finishPage and the unfinished-page check see this page.
        document.setCurrentPage(page);
        return page;
    }

    /**
     * Nothing native is held, so nothing is done here; the canvas stays in canvases for
     * nativeWriteTo.
     */
    @Implementation
    protected void nativeFinishPage(long document) {
    }

    /**
     * Closing holds nothing to release; the handle is simply left unused.
     */
    @Implementation
    protected void nativeClose(long document) {
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        // getPages lists only the finished pages, in finish order.
        List<PdfDocument.PageInfo> pages = realDocument.getPages();
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(pdf, "%PDF-1.4\n");
        int pageCount = pages.size();
        // objects: 1 catalog, 2 page tree, 3 font, then a page and its content stream per page
        StringBuilder kids = new StringBuilder();
        // Page i becomes object 4+2i and its content stream object 5+2i. For example, two pages
        // give kids "4 0 R 6 0 R ".
        for (int i = 0; i < pageCount; i++) {
            kids.append(4 + 2 * i).append(" 0 R ");
        }
        // Each offset is recorded just before its object is written, so offsets[k] is the byte
        // position of object k+1. The xref table relies on this order.
        offsets.add(pdf.size());
        write(pdf, "1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
        offsets.add(pdf.size());
        write(pdf, "2 0 obj\n<< /Type /Pages /Kids [" + kids + "] /Count " + pageCount + " >>\nendobj\n");
        offsets.add(pdf.size());
        write(pdf, "3 0 obj\n<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>\nendobj\n");
        for (int i = 0; i < pageCount; i++) {
            PdfDocument.PageInfo info = pages.get(i);
            // escape leaves only printable ASCII and the numbers are ASCII, so with US_ASCII each
            // character is one byte and stream.length is the true /Length.
            byte[] stream = canvases.get(i).content.toString().getBytes(StandardCharsets.US_ASCII);
            offsets.add(pdf.size());
            write(pdf, (4 + 2 * i) + " 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + info.getPageWidth() + " "
                    + info.getPageHeight() + "] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * i) + " 0 R >>\nendobj\n");
            offsets.add(pdf.size());
            // /Length counts only the stream bytes. Each kept text ends with a newline, so
            // endstream starts on its own line; a page with no text gets length 0.
            write(pdf, (5 + 2 * i) + " 0 obj\n<< /Length " + stream.length + " >>\nstream\n");
            pdf.write(stream);
            write(pdf, "endstream\nendobj\n");
        }
        // startxref must point at the byte where the xref keyword begins.
        int xref = pdf.size();
        // The count includes object 0, the head of the free list. With one page, offsets holds 5
        // entries, so the section header reads "0 6".
        StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            // Each entry is exactly 20 bytes: a 10-digit offset, a space, a 5-digit generation, a
            // space, n, a space and a newline.
            table.append(String.format("%010d 00000 n \n", offset));
        }
        table.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(pdf, table.toString());
        // The whole file is built in memory and written in one call; the chunk buffer is not used.
        out.write(pdf.toByteArray());
    }

    /**
     * Writes the text as single-byte ASCII.
     */
    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        out.write(bytes, 0, bytes.length);
    }

    /** PDF string escapes; characters outside printable ASCII become '?'. */
    private static String escape(CharSequence text) {
        StringBuilder escaped = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Parentheses and backslashes would end a PDF literal string or start an escape, so
            // each is prefixed with a backslash. For example, a(b) becomes a\(b\).
            if (c == '(' || c == ')' || c == '\\') {
                escaped.append('\\').append(c);
            } else if (c < 32 || c > 126) {
                // Tabs and newlines are below 32, so they also become '?'.
                escaped.append('?');
            } else {
                escaped.append(c);
            }
        }
        return escaped.toString();
    }

    /**
     * A page's canvas: draws on the page's bitmap and keeps each text it is asked to draw as a PDF
     * text operation at its place on the page (a text drawn through another of these calls is kept once).
     */
    static final class PageCanvas extends Canvas {

        /**
         * The content stream, with one BT…ET line per kept text; nativeWriteTo reads it per page.
         */
        final StringBuilder content = new StringBuilder();
        /**
         * Needed to flip y, because PDF's origin is at the bottom left and the canvas's origin is
         * at the top left.
         */
        private final int pageHeight;
        /**
         * The number of text draw calls in progress on this canvas. Only the outermost call keeps
         * its text.
         */
        private int depth;

        PageCanvas(Bitmap page) {
            super(page);
            pageHeight = page.getHeight();
        }

        /** Keeps the text at its place on the page, unless one of these calls is drawing it already. */
        private void keep(CharSequence text, float x, float y, Paint paint) {
            // depth rises on every call and falls in each override's finally. A super call that
            // routes into another override therefore sees depth above 0 and adds nothing.
            if (depth++ == 0) {
                float[] at = {x, y};
                // The point is mapped through the current matrix, so translations and scales
                // apply. For example, after translate(10, 20), a draw at (5, 5) is kept at (15,
                // 25), which is written as y 767 on a page 792 high.
                getMatrix().mapPoints(at);
                content.append("BT /F1 ").append(paint.getTextSize()).append(" Tf ").append(at[0]).append(' ')
                        .append(pageHeight - at[1]).append(" Td (").append(escape(text)).append(") Tj ET\n");
            }
        }

        @Override
        public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
            // keep has already raised depth, and the finally lowers it even if super throws, so
            // depth returns to 0.
            keep(new String(text, index, count), x, y, paint);
            try {
                super.drawText(text, index, count, x, y, paint);
            } finally {
                depth--;
            }
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            keep(text, x, y, paint);
            try {
                super.drawText(text, x, y, paint);
            } finally {
                depth--;
            }
        }

        @Override
        public void drawText(String text, int start, int end, float x, float y, Paint paint) {
            // This overload takes start and end, whereas the char[] forms take an index and a
            // count.
            keep(text.substring(start, end), x, y, paint);
            try {
                super.drawText(text, start, end, x, y, paint);
            } finally {
                depth--;
            }
        }

        @Override
        public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
            keep(text.subSequence(start, end), x, y, paint);
            try {
                super.drawText(text, start, end, x, y, paint);
            } finally {
                depth--;
            }
        }

        @Override
        public void drawTextRun(char[] text, int index, int count, int contextIndex, int contextCount, float x, float y, boolean isRtl, Paint paint) {
            keep(new String(text, index, count), x, y, paint);
            try {
                super.drawTextRun(text, index, count, contextIndex, contextCount, x, y, isRtl, paint);
            } finally {
                depth--;
            }
        }

        @Override
        public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, Paint paint) {
            keep(text.subSequence(start, end), x, y, paint);
            try {
                super.drawTextRun(text, start, end, contextStart, contextEnd, x, y, isRtl, paint);
            } finally {
                depth--;
            }
        }
    }

    /**
     * Reaches PdfDocument's private members: its two check methods, and a setter for its
     * mCurrentPage field.
     */
    @ForType(PdfDocument.class)
    interface DocumentReflector {
        void throwIfClosed();

        void throwIfCurrentPageNotFinished();

        @Accessor("mCurrentPage")
        void setCurrentPage(PdfDocument.Page page);
    }
}
