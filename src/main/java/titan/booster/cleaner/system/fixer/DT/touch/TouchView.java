/*
 * Keeps one Path that only grows: each touch-down adds a dot and starts a new segment there, each
 * move extends it, and every event redraws the whole path. Nothing clears it, so earlier strokes
 * stay visible.
 */
package titan.booster.cleaner.system.fixer.DT.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import titan.booster.cleaner.system.fixer.R;

/**
 * The touch test's surface: marks where the finger goes down and draws the path it moves along.
 */
public class TouchView extends View {
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The two-argument constructor lets a layout inflate the view.
     */
    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.colorAccent));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 6 dp in pixels: at a density of 2 the stroke is 12 px.
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A stroked circle with radius equal to the stroke width marks the touch point even if
            // the finger never moves.
            path.addCircle(x, y, paint.getStrokeWidth(), Path.Direction.CW);
            // moveTo starts the new stroke here instead of joining it to the previous stroke's
            // end.
            path.moveTo(x, y);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            path.lineTo(x, y);
        }
        invalidate();
        // Returning true for ACTION_DOWN is what makes the view receive the following move events.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
