/*
 * Stand-in untuk pustaka penampil PDF (bukan pustaka aslinya): view yang membuka PDF dari assets
 * dengan Apache PDFBox dan menampilkan satu halaman, dirender oleh PDFBox dan disesuaikan dengan view.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

public class PDFView extends View {

    private PDDocument document;
    private int currentPage;
    private Bitmap pageBitmap;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return document == null ? 0 : document.getNumberOfPages();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        renderPage();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if (document != null) {
                document.close();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        document = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageBitmap != null) {
            canvas.drawBitmap(pageBitmap, 0, 0, null);
        }
    }

    /** Metode untuk merender halaman sekarang setelah dokumen terbuka dan view memiliki ukuran. */
    private void renderPage() {
        if (document == null || getWidth() == 0) {
            return;
        }
        // FitPolicy.WIDTH, satu-satunya policy: lebar halaman mengisi lebar view
        float scale = getWidth() / document.getPage(currentPage).getMediaBox().getWidth();
        try {
            BufferedImage image = new PDFRenderer(document).renderImage(currentPage, scale, ImageType.RGB);
            int width = image.getWidth();
            int height = image.getHeight();
            int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
            pageBitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        invalidate();
    }

    /** Apa yang dibuka dan cara menampilkannya. */
    public final class Configurator {

        private final String assetName;
        private int defaultPage;

        /** Pilihan lain, yang disimpan stand-in ini tanpa dipakai. */
        public boolean g, l, d, n, o, p, h, j;
        public Object i;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        /** Metode untuk memilih halaman yang dibuka, mulai dari 0. */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** Metode untuk memilih cara halaman mengisi view; stand-in ini hanya mengenal WIDTH. */
        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            return this;
        }

        /** Metode untuk membuka asset dengan PDFBox dan menampilkan halaman {@link #defaultPage}. */
        public void load() {
            try (InputStream in = getContext().getAssets().open(assetName)) {
                document = Loader.loadPDF(new RandomAccessReadBuffer(in));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            currentPage = defaultPage;
            renderPage();
        }
    }
}
