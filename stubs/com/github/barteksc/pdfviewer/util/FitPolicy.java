/*
 * Stand-in untuk pustaka penampil PDF (bukan pustaka aslinya): cara halaman mengisi view.
 */
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    /** Lebar halaman mengisi lebar view. */
    WIDTH
}
