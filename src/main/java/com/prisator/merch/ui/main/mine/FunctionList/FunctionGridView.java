/*
 * Measures the grid at the full height of all its rows instead of scrolling within a limited
 * height, which lets it sit inside a scrolling parent.
 */
package com.prisator.merch.ui.main.mine.FunctionList;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FunctionGridView extends GridView
{

	public FunctionGridView(Context context) {
		super(context);
	}

	public FunctionGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FunctionGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The top two bits of a MeasureSpec hold the mode, so the size is shifted down to fit in the
	 * remaining bits.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		// let the grid take the full height of all its rows
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,MeasureSpec.AT_MOST));
	}
}
