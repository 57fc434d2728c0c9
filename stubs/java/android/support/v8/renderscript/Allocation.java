/*
 * Stand-in for RenderScript's Allocation (see RenderScript): a copy of a bitmap's pixels.
 */
package android.support.v8.renderscript;

import android.graphics.Bitmap;

public class Allocation {

	final int width, height;
	final int[] pixels;

	private Allocation(Bitmap bitmap) {
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
	}

	public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
		return new Allocation(bitmap);
	}

	public void copyTo(Bitmap bitmap) {
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
	}
}
