/*
 * GridLayoutManager that, when DisplayUtils turns on adaptive columns, swaps the requested span
 * count for a nearby count whose column width best matches a reference width split into that
 * count. The caller's count is stored in lastSpanCount and recomputed on attach, or after the next
 * global layout if the RecyclerView has no width yet. The RecyclerView is held weakly and cleared
 * on detach.
 */
package com.ixlerel.dev575463.app788396;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {

	protected WeakReference<RecyclerView> recyclerViewRef = new WeakReference<RecyclerView>(null);
	protected int lastSpanCount;

	public ColumnGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}

	/**
	 * Tries spanCount up to spanCount+8 and stops once the difference grows; ties keep the smaller
	 * count. For example, reference 1000 and spanCount 2 target 500; a 1400-wide view gives diffs
	 * 200, 34 and 150, so the result is 3.
	 */
	protected final int computeSpanCount(int spanCount) {
		final int SPAN_COUNTS_TO_TRY = 9;

		final RecyclerView recyclerView = recyclerViewRef.get();
		if (recyclerView == null) {
			return spanCount;
		}

		// Width is 0 before the first layout, so the count is recomputed once layout has run.
		if (recyclerView.getWidth() == 0) {
			recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountLayoutListener(recyclerView));
			return spanCount;
		}

		final Context context = recyclerView.getContext();

		if (DisplayUtils.useAdaptiveColumns(context)) {

			final int rvWidth = recyclerView.getWidth();

			final int optimalColumnWidth = DisplayUtils.getReferenceWidth(context) / spanCount;

			int optimalSpanCount = spanCount;
			int lastDiff = Integer.MAX_VALUE;
			for (int i = 0; i < SPAN_COUNTS_TO_TRY; i++) {
				final int spanCountToCheck = spanCount + i;
				final int columnWidth = rvWidth / spanCountToCheck;

				final int diff = Math.abs(columnWidth - optimalColumnWidth);
				if (diff < lastDiff) {
					lastDiff = diff;
					optimalSpanCount = spanCountToCheck;
				} else if (diff > lastDiff) {
					break;
				}
			}
			return optimalSpanCount;
		}

		return spanCount;
	}

	@Override
	public void onAttachedToWindow(RecyclerView view) {
		super.onAttachedToWindow(view);
		recyclerViewRef = new WeakReference<RecyclerView>(view);
		super.setSpanCount(computeSpanCount(lastSpanCount));
	}

	@Override
	public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
		super.onDetachedFromWindow(view, recycler);
		// With the reference cleared, any later computeSpanCount call returns the count unchanged.
		recyclerViewRef = new WeakReference<RecyclerView>(null);
	}

	@Override
	public void setSpanCount(int spanCount) {
		super.setSpanCount(spanCount);
		// Recording the value here lets attach and layout recomputation start from the count last
		// set by a caller. The recomputed count is set through super and is not recorded.
		lastSpanCount = spanCount;
	}

	protected final class SpanCountLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

		private RecyclerView recyclerView;

		public SpanCountLayoutListener(RecyclerView recyclerView) {
			this.recyclerView = recyclerView;
		}

		@SuppressWarnings("deprecation")
		@SuppressLint("NewApi")
		@Override
		public void onGlobalLayout() {
			// The listener removes itself so it runs once; the method was renamed in Jelly Bean.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			} else {
				recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}

			ColumnGridLayoutManager.super.setSpanCount(computeSpanCount(lastSpanCount));
		}
	}
}
