/*
 * Draws a pie chart in which each share, a percent of the full circle, becomes a wedge swept
 * clockwise from the top. The colours wrap round the colour list, and the view asks for at least
 * 120 dp of height.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A pie chart: one slice a share (in percent of the whole circle), in the given colours.
 */
public final class ChartView extends View {
	private final float[] shares;
	private final int[] colors;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ChartView(Context context, float[] shares, int[] colors) {
		super(context);
		this.shares = shares;
		this.colors = colors;
		setMinimumHeight((int) (120 * context.getResources().getDisplayMetrics().density));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = Math.min(getWidth(), getHeight());
		// The largest centred square, so the pie stays round in a view that is not square.
		RectF oval = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
		float start = -90f;
		for (int i = 0; i < shares.length; i++) {
			paint.setColor(colors[i % colors.length]);
			// For example, 25 percent gives 90 degrees.
			float sweep = shares[i] * 360f / 100f;
			canvas.drawArc(oval, start, sweep, true, paint);
			start += sweep;
		}
	}
}
