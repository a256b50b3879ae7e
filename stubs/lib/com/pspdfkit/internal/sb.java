/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.pspdfkit.document.providers.DataProvider;
import com.pspdfkit.utils.Size;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

import app.annotation.AnnotationProvider;
import app.document.Document;
import app.document.PageEdge;
import app.pdf.forms.FormProvider;
import app.search4.TextBlock;
import app.session.BookmarkProvider;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * A PDF document read from a DataProvider. The stand-in has no PDF engine: it finds the pages and
 * their sizes in the file (also inside compressed object streams) and renders each page as a
 * blank sheet with its number. It extracts no text, reads no annotations, forms or bookmarks of
 * the file (those it holds are the ones added while it is open) and writes nothing back.
 */
public class sb implements Document {

    /** US Letter, the size of a page whose file gives none. */
    private static final Size DEFAULT_PAGE_SIZE = new Size(612f, 792f);
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s*\\]");

    private final DataProvider dataProvider;
    private final int pageCount;
    private final Size pageSize;
    private final DocumentAnnotations annotations = new DocumentAnnotations(this);
    private final DocumentForms forms = new DocumentForms();
    private final DocumentBookmarks bookmarks = new DocumentBookmarks();

    public sb(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
        byte[] bytes = dataProvider.read(dataProvider.getSize(), 0);
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IllegalArgumentException("Not a PDF document: " + dataProvider.getTitle());
        }
        StringBuilder content = new StringBuilder(text);
        if (!PAGE.matcher(text).find()) {
            content.append(inflateStreams(bytes));
        }
        int pages = 0;
        Matcher page = PAGE.matcher(content);
        while (page.find()) {
            pages++;
        }
        pageCount = pages;
        Matcher box = MEDIA_BOX.matcher(content);
        if (box.find()) {
            float width = Math.abs(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)));
            float height = Math.abs(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)));
            pageSize = width > 0 && height > 0 ? new Size(width, height) : DEFAULT_PAGE_SIZE;
        } else {
            pageSize = DEFAULT_PAGE_SIZE;
        }
    }

    /**
     * The text of every stream of the file that inflates.
     */
    private static String inflateStreams(byte[] bytes) {
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        StringBuilder out = new StringBuilder();
        int from = 0;
        while (true) {
            int start = text.indexOf("stream", from);
            if (start < 0) {
                break;
            }
            start += "stream".length();
            if (start < text.length() && text.charAt(start) == '\r') {
                start++;
            }
            if (start < text.length() && text.charAt(start) == '\n') {
                start++;
            }
            int end = text.indexOf("endstream", start);
            if (end < 0) {
                break;
            }
            Inflater inflater = new Inflater();
            inflater.setInput(bytes, start, end - start);
            ByteArrayOutputStream inflated = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            try {
                while (!inflater.finished()) {
                    int n = inflater.inflate(buffer);
                    if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                        break;
                    }
                    inflated.write(buffer, 0, n);
                }
                out.append(new String(inflated.toByteArray(), StandardCharsets.ISO_8859_1));
            } catch (Exception notDeflated) {
                // Streams in other encodings are skipped.
            } finally {
                inflater.end();
            }
            from = end + "endstream".length();
        }
        return out.toString();
    }

    public DataProvider getDataProvider() {
        return dataProvider;
    }

    public String getTitle() {
        return dataProvider.getTitle();
    }

    @Override
    public int getPageCount() {
        return pageCount;
    }

    @Override
    public Size getPageSize(int pageIndex) {
        return pageSize;
    }

    @Override
    public PageEdge getPageBinding() {
        return PageEdge.UNKNOWN;
    }

    @Override
    public Bitmap renderPageToBitmap(Context context, int pageIndex, int width, int height) {
        return renderPage(pageIndex, width, height, null);
    }

    /**
     * A blank sheet of the page's color with a thin border and the page number in its middle.
     */
    public Bitmap renderPage(int pageIndex, int width, int height, Integer backgroundColor) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor != null ? backgroundColor : Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, bitmap.getWidth() - 1, bitmap.getHeight() - 1, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.max(12f, bitmap.getWidth() / 12f));
        canvas.drawText(String.valueOf(pageIndex + 1), bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, paint);
        return bitmap;
    }

    @Override
    public String getPageText(int pageIndex, int start, int length) {
        return "";
    }

    @Override
    public List<RectF> getPageTextRects(int pageIndex, int start, int length, boolean markupRects) {
        return new ArrayList<>();
    }

    /**
     * The text blocks under the rectangles: none, as no text is extracted.
     */
    public List<TextBlock> a(int pageIndex, List<RectF> rects, boolean markup) {
        return Collections.emptyList();
    }

    public String a(List<TextBlock> blocks) {
        StringBuilder text = new StringBuilder();
        for (TextBlock block : blocks) {
            text.append(block.text);
        }
        return text.toString();
    }

    /**
     * Where work on the document runs, by priority.
     */
    public Scheduler b(int priority) {
        return Schedulers.io();
    }

    @Override
    public AnnotationProvider getAnnotationProvider() {
        return annotations;
    }

    @Override
    public FormProvider getFormProvider() {
        return forms;
    }

    @Override
    public BookmarkProvider getBookmarkProvider() {
        return bookmarks;
    }

    /**
     * The stand-in writes no PDF content, so nothing is saved.
     */
    @Override
    public Single<Boolean> saveIfModifiedAsync() {
        return Single.just(false);
    }
}
