/*
 * Draws a ring whose arc grows with a 0 to 100 progress value and prints that value in the centre.
 * The colours and stroke width are read once at construction from named resources. setProgress
 * stores the value and asks for a redraw. onDraw then paints the ring, the arc and the text with
 * one shared Paint, resetting the Paint's style before each part.
 */
package cn.melvono.vip.feng.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.melvono.vip.feng.util.DensityUtil;
import cn.melvono.vip.feng.util.DevResourceUtil;

/**
 * Download progress as a ring: a grey circle, a green arc from the top clockwise for the percent
 * done, and the percent in the middle.
 */
public class RoundProgressBar extends View {
	/**
	 * One Paint serves all three drawing steps, so each step sets its own style, width and colour
	 * before it draws.
	 */
	private Paint paint = null;
	private int ringColor;
	private int progressColor;
	private int ringWidth;
	/** 0 to 100. */
	private int progress = 0;

	public RoundProgressBar(Context context) {
		super(context);
		initView(context);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		paint = new Paint();
		paint.setAntiAlias(true);
		ringColor = DevResourceUtil.getInstance(context).getColor("ge_little_gray");
		progressColor = DevResourceUtil.getInstance(context).getColor("ge_little_green");
		// 3 dp in pixels; for example, 5 px at density 1.5.
		ringWidth = DensityUtil.dp2px(context, 3);
	}

	/**
	 * May be called from any thread; the ring is redrawn on the UI thread.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		// postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Centre and radius come from the width alone, so a view that is not square still gets a
		// circle sized to its width. The radius is inset by half the stroke, so the ring's outer
		// edge meets the view's edge: width 100 and ring 6 give centre 50 and radius 47, and the
		// stroke covers 44 to 50.
		float centre = getWidth() / 2f;
		float radius = centre - ringWidth / 2f;

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(ringWidth);
		paint.setColor(ringColor);
		canvas.drawCircle(centre, centre, radius, paint);

		paint.setColor(progressColor);
		RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);
		// An angle of -90 degrees starts the arc at the top. The sweep uses integer maths:
		// progress 37 gives 13320 / 100 = 133 degrees.
		canvas.drawArc(oval, -90, 360 * progress / 100, false, paint);

		// Text must be filled, not stroked, so the style and width set for the ring are undone
		// here.
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		paint.setTextSize(radius * 0.6f);
		String text = progress + "%";
		float textWidth = paint.measureText(text);
		// The x offset centres the measured width. The baseline sits a third of the text size
		// below the centre, which puts the middle of the digits near the centre.
		canvas.drawText(text, centre - textWidth / 2, centre + paint.getTextSize() / 3, paint);
	}
}
