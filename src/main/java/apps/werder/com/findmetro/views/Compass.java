/*
 * Custom view that draws a filled arrow in the toolbar colour. The arrow's direction comes from
 * rotating the whole view, not from redrawing the path.
 */
package apps.werder.com.findmetro.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import apps.werder.com.findmetro.R;

/**
 * An arrow that points up at angle 0 and turns clockwise with the angle.
 */
public final class Compass extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();

    public Compass(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.toolBarColor));
    }

    /**
     * Turns the arrow to the given degrees; setRotation redraws the view.
     */
    public void setAngle(float degrees) {
        // The view turns about its pivot, which defaults to its centre.
        setRotation(degrees);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float w = getWidth();
        final float h = getHeight();
        // Rebuilt on every draw from the current size, so the arrow scales with the view: for 100
        // by 100 the path runs through (50,0), (80,100), (50,75) and (20,100).
        arrow.reset();
        arrow.moveTo(w / 2, 0);
        arrow.lineTo(w * 0.8f, h);
        arrow.lineTo(w / 2, h * 0.75f);
        arrow.lineTo(w * 0.2f, h);
        arrow.close();
        canvas.drawPath(arrow, paint);
    }
}
