/*
 * A small stand-in for the TextDrawable library, written for this project because that library
 * is not served to this build. It keeps only what the app calls: TextDrawable.builder() with
 * buildRound(text, color) and buildRect(text, color).
 */
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A shape (round or rectangular) filled with one colour, with a short text (for instance an
 * initial) drawn in white at its centre. It has no size of its own and fills its bounds.
 */
public class TextDrawable extends Drawable {

    private static final int SHAPE_RECT = 0;
    private static final int SHAPE_ROUND = 1;

    private final String text;
    private final int shape;
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextDrawable(String text, int color, int shape) {
        this.text = text == null ? "" : text;
        this.shape = shape;
        shapePaint.setStyle(Paint.Style.FILL);
        shapePaint.setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(text, color, SHAPE_ROUND);
        }

        public TextDrawable buildRect(String text, int color) {
            return new TextDrawable(text, color, SHAPE_RECT);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        if (shape == SHAPE_ROUND) {
            canvas.drawOval(new RectF(r), shapePaint);
        } else {
            canvas.drawRect(r, shapePaint);
        }
        textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        float y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, r.exactCenterX(), y, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shapePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shapePaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
