/*
 * Draws a row of page dots as a Drawable: the selected bitmap at selectedPos and the unselected
 * bitmap everywhere else, each followed by a 4-pixel gap.
 */
package com.renvazo.catalog.staples;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class PageIndicator  extends Drawable {
	Bitmap unselected;
	Bitmap selected;
	int selectedPos;
	int numOfPage;
	
	public PageIndicator(int numOfPage, int curIndex,
			Bitmap unselectedIcon, Bitmap selectedIcon) {
		this.selectedPos = curIndex;
		this.unselected = unselectedIcon;
		this.selected = selectedIcon;
		this.numOfPage = numOfPage;
		
		int unselectedWidth = unselectedIcon.getWidth();
		int selectedWidth = selectedIcon.getWidth();
		// The bounds width is (n-1) times (unselected width + 4), plus the selected width, plus 2.
		// With 3 pages, a 10-pixel unselected icon and a 14-pixel selected icon, that gives
		// 2*14+14+2 = 44. The height is the selected icon's height.
		int unselecTotalWidth = (numOfPage - 1) * (unselectedWidth + 4);
		int totalWidth = unselecTotalWidth + selectedWidth + 2;
		Rect rect = new Rect(0,0, totalWidth, selectedIcon.getHeight());
		setBounds(rect);
	}

	public void setSelectedPosition(int newIndex)
	{
		// Only stores the index; the new dot appears on the next draw.
		this.selectedPos = newIndex;
	}
	
	@Override
	public void draw(Canvas canvas) {
		int x = 0;
		int y = 0;
		for (int i = 0; i < numOfPage; i++) {
			if (selectedPos == i) {
				canvas.drawBitmap(selected, x, y, null);
				x += selected.getWidth() + 4;
			} else {
				canvas.drawBitmap(unselected, x, y, null);
				x += unselected.getWidth() + 4;
			}
		}
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		return 0;
	}
}
