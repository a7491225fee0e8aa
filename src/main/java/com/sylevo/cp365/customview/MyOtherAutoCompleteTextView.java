/*
 * Provides an edit field that draws a clear icon near its right edge while it has focus and holds
 * text, and empties the text when a press lands on that icon. onDraw decides whether the icon is
 * shown and stores the answer in showClear. The gesture listener, which receives every touch from
 * onTouchEvent, reads that flag, so a press clears text only if the last drawn frame showed the
 * icon.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.sylevo.cp365.R;

public class MyOtherAutoCompleteTextView extends AppCompatEditText {

    Bitmap icon;
    float iconWidth;    // clearIcon的宽度
    float iconHeight;   // clearIcon的高度
    float iconPaddingRight = 10;    // 右侧距edittext的padding
    float iconOffsetY = 0;          // clearIcon相对edittext居中位置的偏移
    boolean showClear = false;  // 是否正在显示clearIcon
    /**
     * Starts true so the icon can show before the first focus change is reported.
     */
    boolean focused = true;     // 是否获得焦点

    Paint paint;    // 画笔
    // android gesture detector
    GestureDetector gestureDetector;

    public MyOtherAutoCompleteTextView(Context context) {
        super(context);
        initDetectorAndIcons();
    }

    public MyOtherAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDetectorAndIcons();
    }

    public MyOtherAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDetectorAndIcons();
    }

    /**
     * Calling it again keeps the existing detector and only decodes the icon and builds the paint
     * anew.
     */
    private void initDetectorAndIcons() {
        if (gestureDetector == null) {
            LearnGestureListener glistener = new LearnGestureListener();
            gestureDetector = new GestureDetector(getContext(), glistener);
        }

        icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete);
        iconWidth = icon.getWidth();
        iconHeight = icon.getHeight();

        paint = initPaint(Color.BLUE, 0, Paint.Style.STROKE);
    }


    /**
     * With a width of 300, a 24 px icon and padding 10, the icon starts at x = 266.
     */
    private float getClearX() {
        return getWidth() - iconWidth - iconPaddingRight;
    }

    /**
     * Centres the icon vertically, then shifts it up by iconOffsetY: a 48 px high field and a 24
     * px icon give y = 12.
     */
    private float getClearY() {
        return (getHeight() - iconHeight) / 2 - iconOffsetY;
    }


    public Paint initPaint(int color, int textSize, Paint.Style style) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setStyle(style);
        paint.setAntiAlias(true);
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without focus no icon is drawn, so a tap must not clear the text.
        if (focused) {
            if (this.getText().length() > 0) {
                showClear = true;
                canvas.drawBitmap(icon, getClearX(), getClearY(), paint);
            } else {
                showClear = false;
            }
        } else {
            showClear = false;
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        this.focused = focused;
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // The detector only observes the event. super still handles it, so typing, selection and
        // the cursor keep working.
        return super.onTouchEvent(event);
    }

    class LearnGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            super.onDown(e);

            if (showClear) {
                float x = e.getX();
                float y = e.getY();

                // The hit area runs from the icon's left and top edges to the view's right and
                // bottom edges, so it reaches below the icon itself.
                if (x > getClearX() && x < getWidth() && y > getClearY() && y < getHeight()) {
                    MyOtherAutoCompleteTextView.this.setText("");
                }
            }
            return true;
        }
    }
}
