/*
 * Stand-in for RenderScript's Element (see RenderScript): only 8-bit RGBA, the layout of an
 * ARGB_8888 bitmap.
 */
package android.support.v8.renderscript;

public class Element {

	public static Element U8_4(RenderScript rs) {
		return new Element();
	}
}
