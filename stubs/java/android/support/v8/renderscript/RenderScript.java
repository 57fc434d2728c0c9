/*
 * Stand-in for the support library's RenderScript, which no registry serves. It holds no
 * native context: the blur in ScriptIntrinsicBlur runs in plain Java.
 */
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {

	public static RenderScript create(Context context) {
		return new RenderScript();
	}

	public void destroy() {
	}
}
