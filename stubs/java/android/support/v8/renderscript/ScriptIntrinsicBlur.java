/*
 * Stand-in for RenderScript's blur intrinsic (see RenderScript): a box blur, each channel
 * averaged over the radius, first along the rows, then along the columns.
 */
package android.support.v8.renderscript;

public class ScriptIntrinsicBlur {

	private int radius = 5;
	private Allocation input;

	public static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
		return new ScriptIntrinsicBlur();
	}

	public void setRadius(float radius) {
		if (radius <= 0 || radius > 25) {
			throw new IllegalArgumentException("Radius out of range (0 < r <= 25).");
		}
		this.radius = (int) radius;
	}

	public void setInput(Allocation ain) {
		input = ain;
	}

	public void forEach(Allocation aout) {
		int[] rows = new int[input.pixels.length];
		blur(input.pixels, rows, input.width, input.height, 1, input.width);
		blur(rows, aout.pixels, input.height, input.width, input.width, 1);
	}

	/**
	 * Averages each of lines lines of length values, stepping step between values and lineStep
	 * between lines.
	 */
	private void blur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
		for (int line = 0; line < lines; line++) {
			int start = line * lineStep;
			for (int i = 0; i < length; i++) {
				int from = Math.max(0, i - radius), to = Math.min(length - 1, i + radius);
				int[] sum = new int[4];
				for (int j = from; j <= to; j++) {
					int pixel = in[start + j * step];
					for (int c = 0; c < 4; c++) {
						sum[c] += (pixel >>> (c * 8)) & 0xff;
					}
				}
				int count = to - from + 1, blurred = 0;
				for (int c = 0; c < 4; c++) {
					blurred |= (sum[c] / count) << (c * 8);
				}
				out[start + i * step] = blurred;
			}
		}
	}
}
