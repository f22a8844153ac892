/*
 * A custom view that draws a clock-in badge straight onto the canvas: a filled box with a fixed
 * label, an outlined box to its right with the HH:mm time of timeStamp, and a small triangle under
 * the left box's left edge. initPaints sets up the paints and typefaces once. onDraw recomputes
 * the box sizes from the current width, then draws the left box, the right box and the triangle in
 * that order. setTimeStamp stores the time and invalidates, which brings on the next draw. Both
 * text draws share textPaint and change its typeface and colour in turn.
 */
package com.dorvalia.wmcamera.widget.stickers.project;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dorvalia.wmcamera.R;

public class ClockInView extends View {



    public ClockInView(Context context) {
        super(context);
        initPaints();
    }

    public ClockInView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ClockInView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * textPaint is shared by both labels, so each method that draws text must set its own typeface
     * and colour first.
     */
    public Paint textPaint;
    /**
     * Both box paints use the same colour resource; leftPaint fills its box and rightPaint only
     * outlines.
     */
    public Paint leftPaint, rightPaint;
    public Typeface boldTypeface;
    public Typeface lightTypeface;


    public final void initPaints() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(getResources().getColor(R.color.white));
        textPaint.setTextSize(SizeUtils.dp2px(19.0F));

        leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftPaint.setColor(getResources().getColor(R.color.clock_in_view_bg));
        leftPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightPaint.setColor(getResources().getColor(R.color.clock_in_view_bg));
        rightPaint.setStyle(Paint.Style.STROKE);

        boldTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Milibus_Sb.ttf");
        lightTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Milibus_Light.ttf");
    }

    /**
     * onDraw writes these layout values and the draw helpers read them, so they are only valid
     * once onDraw has run for the current width.
     */
    public float height, leftWidth, rightHeight, rightWidth;


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Sizes are recomputed on every draw from the current width. For example, w=500 gives
        // leftWidth ≈ 212.3 and rightWidth ≈ 287.7. Both boxes are SizeUtils.dp2px(30) tall.
        int w = getWidth();
        leftWidth = w * 0.42465752f;
        rightWidth = w - leftWidth;
        height = SizeUtils.dp2px(30.0F);
        rightHeight = height;
        Log.d("ClockInView", "init: w: " + w + " lw: " + leftWidth + " lh: " + height + " rw: " + rightWidth + " rh: " + rightHeight);

        // The left box is drawn first. The right method leaves textPaint bold and green, and the
        // left method resets the colour on the next frame.
        drawLeftRect(canvas);

        drawRightRect(canvas);

        drawTriangle(canvas);
    }

    /**
     * Epoch milliseconds shown in the right box. Until setTimeStamp is called it is 0, so the box
     * shows the local time of epoch 0.
     */
    public long timeStamp;

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
        invalidate();
    }

    private void drawLeftRect(Canvas canvas) {
        RectF rectL = new RectF();
        rectL.left = 0;
        rectL.right = leftWidth;
        rectL.top = 0;
        rectL.bottom = height;
        leftPaint.setStrokeWidth(SizeUtils.dp2px(1.0F));
        canvas.drawRect(rectL, leftPaint);
        Rect rectText = new Rect();
        String label = "打卡";
        textPaint.setTypeface(lightTypeface);
        // the time text recolours the shared paint, so restore the label colour
        textPaint.setColor(getResources().getColor(R.color.white));
        textPaint.getTextBounds(label, 0, label.length(), rectText);

        // offset that centres the text vertically around the baseline
        float textCenterY = (rectText.top + rectText.bottom) / 2;
        Log.d("ClockInView", "drawLeftRect: rectL w: "  + rectL.width()  + " txt w: " + rectText.width());
        // x centres the label in the left box. y uses rightHeight, which equals height, so both
        // labels share one baseline.
        canvas.drawText(label, (rectL.width() - rectText.width()) / 2f, rightHeight / 2f - textCenterY, textPaint);
    }

    private void drawRightRect(Canvas canvas) {
        RectF rectR = new RectF();
        rectR.left = leftWidth;
        rectR.right = getWidth();
        rectR.top = 0;
        rectR.bottom = rightHeight;
        rightPaint.setStyle(Paint.Style.STROKE);
        rightPaint.setStrokeWidth(SizeUtils.dp2px(1.0F));
        canvas.drawRect(rectR, rightPaint);


        String timeText = TimeUtils.millis2String(timeStamp, "HH:mm");
        Rect rectText = new Rect();
        // Measured with the bold face it is drawn in, so it is centred in the box.
        textPaint.setTypeface(boldTypeface);
        textPaint.getTextBounds(timeText, 0, timeText.length(), rectText);
        textPaint.setColor(Color.parseColor("#2DD2AC"));

        float textCenterY = (rectText.top + rectText.bottom) / 2;
        // The centring offset inside the right box is shifted by leftWidth because drawText takes
        // view coordinates, not box-relative ones.
        canvas.drawText(timeText, (rectR.width() - rectText.width()) / 2f + leftWidth, rightHeight / 2f - textCenterY, textPaint);
    }

    /**
     * Draws a right-angled triangle with legs of SizeUtils.dp2px(8). It is filled with the left box's colour
     * so it reads as part of that box.
     */
    private void drawTriangle(Canvas canvas) {
        float leg = SizeUtils.dp2px(8.0F);
        Path path = new Path();
        // The triangle covers y from height to height + leg, below both boxes.
        path.moveTo(0, height);
        path.lineTo(0, height + leg);
        path.lineTo(leg, height);
        path.close();

        canvas.drawPath(path, leftPaint);
    }
}
