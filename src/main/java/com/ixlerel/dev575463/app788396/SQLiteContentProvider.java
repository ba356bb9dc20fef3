/*
 * Abstract content-provider base that keeps a per-thread Boolean transaction flag, created in the
 * constructor.
 */
package com.ixlerel.dev575463.app788396;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {
    private final ThreadLocal<Boolean> inTransaction;

    public SQLiteContentProvider() {
        super();
        inTransaction = new ThreadLocal<>();
    }
}
