package com.ixlerel.dev575463.app788396;

/**
 * Resource ids looked up by name in the code.
 */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class Styleables {
        /** Index 0 flags, 1 heightRatio, 2 parentViewId, 3 widthRatio. */
        public static final int[] AspectRatioImageView = R.styleable.AspectRatioImageView;

        private Styleables() {
        }
    }
}
