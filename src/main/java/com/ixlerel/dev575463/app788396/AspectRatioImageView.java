/*
 * ImageView that sizes itself from its drawable's aspect ratio along the dimensions chosen by the
 * flags attribute. It can also cap the space it uses to a fraction of a named ancestor's size.
 * onMeasure subtracts padding from the spec sizes, then applies any ancestor cap, then builds new
 * specs from the drawable's intrinsic size for ImageView's own measuring. With no drawable, no
 * flag or a non-positive intrinsic size, it measures like a plain ImageView.
 */
package com.ixlerel.dev575463.app788396;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {

	private final boolean scaleByWidth;
	private final boolean scaleByHeight;
	private final double widthRatio;
	private final double heightRatio;
	private final int parentViewId;

	public AspectRatioImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// The flags attribute: bit 1 fits by width, bit 2 fits by height, and both together fit
		// inside both dimensions.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyle, 0);
		scaleByWidth = (a.getInt(R.styleable.AspectRatioImageView_flags, 0) & 1) == 1;
		scaleByHeight = (a.getInt(R.styleable.AspectRatioImageView_flags, 0) & 2) == 2;
		// NO_ID means no ancestor limits the size.
		parentViewId = a.getResourceId(R.styleable.AspectRatioImageView_parentViewId, View.NO_ID);
		// Both ratios default to 1, and with both at 1 the ancestor cap is skipped.
		widthRatio = a.getFloat(R.styleable.AspectRatioImageView_widthRatio, 1f);
		heightRatio = a.getFloat(R.styleable.AspectRatioImageView_heightRatio, 1f);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		int paddingHor = getPaddingLeft() + getPaddingRight();
		int paddingVert = getPaddingTop() + getPaddingBottom();

		double widthF = width - paddingHor;
		double heightF = height - paddingVert;

		if (parentViewId != View.NO_ID && (this.widthRatio != 1 || this.heightRatio != 1)) {
			// Walk up the hierarchy to the ancestor whose size limits this view
			ViewParent parent = this.getParent();
			View relativeView = null;
			do {
				// A null or non-View parent at the top of the tree ends the walk with no match.
				if (!(parent instanceof View)) {
					break;
				}

				View view = (View) parent;
				if (view.getId() == parentViewId) {
					relativeView = view;
					break;
				}

				parent = parent.getParent();
			} while (true);

			if (relativeView != null) {

				ViewGroup.LayoutParams relativeLayoutParams = relativeView.getLayoutParams();

				if (relativeLayoutParams != null) {
					// Only a positive fixed layout size is used; MATCH_PARENT and WRAP_CONTENT are
					// negative, so the ancestor's last measured size is used instead. For example,
					// an ancestor 400 wide with widthRatio 0.5 and 20 padding gives 180.
					double parentRootW = relativeLayoutParams.width > 0 ? relativeLayoutParams.width : relativeView.getMeasuredWidth();
					double calculatedW = (parentRootW * widthRatio) - paddingHor;
					double calculatedH;

					if (relativeLayoutParams.height > 0) {
						calculatedH = (relativeLayoutParams.height * heightRatio) - paddingVert;
					} else {
						calculatedH = ((relativeView.getMeasuredHeight() * heightRatio)) - paddingVert;
					}

					// The cap only shrinks the space; a non-positive result is ignored.
					if (calculatedW > 0 && widthF > calculatedW) {
						widthF = calculatedW;
					}

					if (calculatedH > 0 && heightF > calculatedH) {
						heightF = calculatedH;
					}
				}
			}
		}

		Drawable d = getDrawable();


		if (d != null) {
			if (scaleByWidth && scaleByHeight) {

				double intrinsicWidth = d.getIntrinsicWidth();
				double intrinsicHeight = d.getIntrinsicHeight();

				if (intrinsicWidth > 0 && intrinsicHeight > 0) {

					// Taking the smaller scale fits the drawable inside both limits. For example,
					// 300x300 of space and a 200x100 drawable give scales 1.5 and 3, so 1.5 wins
					// and the result is 300x150. Math.abs keeps the scale positive when padding
					// exceeds the spec size.
					double scaleX = Math.abs(widthF / intrinsicWidth);
					double scaleY = Math.abs(heightF / intrinsicHeight);

					double scale = Math.min(scaleX, scaleY);

					// Adding 0.5 before the int cast rounds to the nearest pixel; padding is added
					// back because specs include it.
					int w = (int) (intrinsicWidth * scale + 0.5) + paddingHor;
					int h = (int) (intrinsicHeight * scale + 0.5) + paddingVert;

					super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
									MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
					return;

				}
			} else if (scaleByWidth) {
				double intrinsicWidth = d.getIntrinsicWidth();
				if (intrinsicWidth > 0) {
					// Keeps the width spec's mode, with the width after the ancestor limit, and derives
					// the height. For example, width 300 with a 200x100 drawable gives 150 plus
					// vertical padding.
					int h = (int) (widthF * d.getIntrinsicHeight() / intrinsicWidth + 0.5) + paddingVert;

					super.onMeasure(MeasureSpec.makeMeasureSpec((int) widthF + paddingHor, widthMode),
									MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
					return;
				}
			} else if (scaleByHeight) {
				double intrinsicHeight = d.getIntrinsicHeight();
				if (intrinsicHeight > 0) {
					// Mirrors the width case: the height keeps its mode and the width is derived.
					// For example, height 100 with a 200x100 drawable gives 200 plus horizontal
					// padding.
					int w = (int) (heightF * d.getIntrinsicWidth() / intrinsicHeight + 0.5) + paddingHor;

					super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
									MeasureSpec.makeMeasureSpec((int) heightF + paddingVert, heightMode));
					return;
				}
			}
		}

		// Reached when no sizing rule applied.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
