/*
 * Holds the one style id, TransparentDialog, as an int constant.
 */
package com.telvinia;

public final class R$style {
    public static final int TransparentDialog = 2131689759;

    private R$style() {
    }
}
