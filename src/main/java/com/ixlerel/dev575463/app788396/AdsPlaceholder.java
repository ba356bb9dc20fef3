/*
 * Empty final class with no fields, methods or behavior of its own.
 */
package com.ixlerel.dev575463.app788396;

public final class AdsPlaceholder {
}
