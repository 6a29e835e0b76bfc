package it.renravio.android.tabellonetreni.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The rail beside a train's stop: a line through the stop (cut above the first stop and below the
 * last) and a dot whose colour tells the stop's state, from the flags TrainStopAdapter sets.
 */
public class StationRailIndicator extends View {
    public static final int DEPARTED = 65536;
    public static final int ARRIVED = 1048576;
    public static final int FIRST = 268435456;
    public static final int LAST = 16777216;
    public static final int CURRENT = 4096;

    public int status;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StationRailIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStationStatus(int status) {
        this.status = status;
        invalidate();
    }

    /** Red for the current stop, green once left, amber when arrived, grey when still to come. */
    public int dotColor() {
        if ((status & CURRENT) != 0) return Color.rgb(211, 47, 47);
        if ((status & DEPARTED) != 0) return Color.rgb(56, 142, 60);
        if ((status & ARRIVED) != 0) return Color.rgb(245, 124, 0);
        return Color.rgb(158, 158, 158);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f, y = getHeight() / 2f, radius = Math.min(getWidth(), getHeight()) / 4f;
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(radius / 2);
        canvas.drawLine(x, (status & FIRST) != 0 ? y : 0, x, (status & LAST) != 0 ? y : getHeight(), paint);
        paint.setColor(dotColor());
        canvas.drawCircle(x, y, (status & CURRENT) != 0 ? radius * 1.4f : radius, paint);
    }
}
