/*
 * A frame layout that paints its own background behind its children in the toolBarColor color. It
 * fills a rectangle over the top 70% of its height and adds a curved lower edge that bulges down
 * toward the bottom center.
 */
package apps.werder.com.findmetro.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import apps.werder.com.findmetro.R;

public final class ArcFrameLayout extends FrameLayout {

    /**
     * Fraction of the height that the rectangle covers; the curve spans the remaining space.
     */
    private static final float PROPORTION = 0.7f;
    private Paint paint = new Paint();
    private Path path = new Path();

    public ArcFrameLayout(Context context) {
        this(context, null);
    }

    public ArcFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups skip onDraw by default, so without this call the shape would never appear.
        setWillNotDraw(false);
        paint.setColor(ContextCompat.getColor(context, R.color.toolBarColor));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int w = getWidth();
        final int h = getHeight();

        // The path is rebuilt from the current size on every draw, so it follows size changes.
        path.addRect(0, 0, w, h * PROPORTION, Path.Direction.CCW);

        path.moveTo(0, h * PROPORTION);
        // The curve runs from the left edge to the right edge, pulled down by the bottom-center
        // control point. The fill closes it along the straight line at 70%, which is y=70 for a
        // height of 100.
        path.cubicTo(0, h * PROPORTION, w / 2, h, w, h * PROPORTION);

        canvas.drawPath(path, paint);
        // Clearing the path stops the next draw from adding its shapes a second time.
        path.reset();
        path.close();
    }

}
