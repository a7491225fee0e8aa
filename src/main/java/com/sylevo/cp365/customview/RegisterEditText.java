/*
 * Provides a registration field that checks a user name, a password or a password confirmation,
 * chosen by a styled attribute, and marks the result with an icon at its right edge. While focused
 * it shows a clear icon, or the match state for a confirmation. Once focus leaves, onDraw runs the
 * checks and shows an ok or warning icon. onDraw records in showClear and clearEnabled whether a
 * press on the icon may clear the text, and the gesture listener reads them. Bitmaps are freed on
 * detach and decoded again on attach.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.sylevo.cp365.R;
import com.sylevo.cp365.util.Util;

import java.io.UnsupportedEncodingException;

public class RegisterEditText extends AppCompatEditText {
    /**
     * Compared with inputType to choose which check onDraw runs.
     */
    public static final int TYPE_CONFIRM = 3;
    public static final int TYPE_PASSWORD = 2;
    public static final int TYPE_USERNAME = 1;
    Bitmap clearIcon;
    float iconWidth;    // clearIcon的宽度
    float iconHeight;   // clearIcon的高度
    Bitmap warnIcon;
    Bitmap okIcon;
    float iconPaddingRight = 10;    // 右侧距edittext的padding
    float iconOffsetY = 0;          // clearIcon相对edittext居中位置的偏移
    /**
     * Set together with showClear when a warning is drawn, and cleared with the ok icon. Either
     * flag lets a press on the icon empty the text.
     */
    boolean clearEnabled;
    boolean showClear = false;  // 是否正在显示clearIcon
    boolean focused = true;     // 是否获得焦点
    Paint paint;    // 画笔
    // android gesture detector
    GestureDetector gestureDetector;
    private int inputType;
    /**
     * Whether the confirmation matches, as reported by setIsConfirmRight. It starts false, so a
     * filled confirmation field shows the warning.
     */
    boolean confirmRight;

    public RegisterEditText(Context context) {
        this(context, null);
    }

    public RegisterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RegisterEditText, 0, 0);
        try {
            // Attribute index 0 gives the type; without it the field defaults to TYPE_USERNAME.
            inputType = arr.getInt(0, 1);
        } finally {
            arr.recycle();
        }
        initDetectorAndIcons();
    }

    public RegisterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RegisterEditText, defStyleAttr, 0);
        inputType = arr.getInt(0, 1);
        arr.recycle();
        initDetectorAndIcons();
    }

    private void initDetectorAndIcons() {
        if (gestureDetector == null) {
            LearnGestureListener glistener = new LearnGestureListener();
            gestureDetector = new GestureDetector(getContext(), glistener);
        }

        clearIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete);
        iconWidth = clearIcon.getWidth();
        iconHeight = clearIcon.getHeight();
        warnIcon = BitmapFactory.decodeResource(getResources(), R.drawable.register_edittexticon_warn);
        okIcon = BitmapFactory.decodeResource(getResources(), R.drawable.register_edittexticon_ok);
        paint = initPaint(Color.BLUE, 0, Paint.Style.STROKE);
    }

    private float getIconX() {
        return getWidth() - iconWidth - iconPaddingRight;
    }

    private float getIconY() {
        return (getHeight() - iconHeight) / 2 - iconOffsetY;
    }

    /**
     * True only when every character is a decimal digit and each one equals the previous plus
     * step, such as "3456" with step 1 or "6543" with step -1. The string must be non-empty, since
     * the first character is read without a check.
     */
    private boolean isConsecutiveNum(String text, int step) {
        int prev = text.charAt(0);
        // 48 to 57 are the character codes of '0' to '9'; subtracting 48 gives the digit's value.
        if ((prev < 48) || (prev > 57))
            return false;
        prev -= 48;
        for (int j = 1; j < text.length(); j++) {
            int i = text.charAt(j);
            if ((i < 48) || (i > 57))
                return false;
            i -= 48;
            if (i != prev + step)
                return false;
            prev = i;
        }
        return true;
    }

    public void recycleBitmap(Bitmap bitmap) {
        // Null or already recycled bitmaps are left alone, so detach can free all three icons
        // without checks.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        } else {
            bitmap.recycle();
        }
    }

    public boolean doValidPassword(String password) {
        // Accepts 6 to 16 lowercase letters, digits and underscores that are not all digits and
        // are neither one repeated digit nor a rising or falling run. "abc123" passes; "123456"
        // fails as all digits. An empty string fails at the all-digits test, so isConsecutiveNum
        // never sees it.
        return ((!password.matches("([0-9])\\1{" + Math.max(0, password.length() - 1) + "}")) && (!password.matches(".*[A-Z].*")) && (!password.matches("[0-9]*")) && (password.matches("[a-z0-9_]+")) && (!isConsecutiveNum(password, -1)) && (!isConsecutiveNum(password, 1)) && (password.length() >= 6) && (password.length() <= 16));
    }

    public Paint initPaint(int color, int textSize, Paint.Style style) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setStyle(style);
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * The bitmaps are recycled on detach and decoded again when the view is attached once more.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // clearIcon stands for all three bitmaps, which are recycled together on detach. The
        // reinit keeps the existing gesture detector.
        if (clearIcon.isRecycled())
            initDetectorAndIcons();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycleBitmap(clearIcon);
        recycleBitmap(okIcon);
        recycleBitmap(warnIcon);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no text, only the normal drawing happens, and showClear and clearEnabled keep their
        // values from the last frame.
        if (TextUtils.isEmpty(getText().toString())) {
            super.onDraw(canvas);
        } else {
            if (focused) {
                if (inputType == TYPE_CONFIRM) {
                    drawConfirmState(canvas);
                } else if (this.getText().length() > 0) {
                    showClear = true;
                    canvas.drawBitmap(clearIcon, getIconX(), getIconY(), paint);
                } else {
                    showClear = false;
                }
            } else {
                if (inputType == TYPE_PASSWORD) {
                    String pswd = getText().toString();
                    // A checkPassword result of 0 counts as valid. Any other result shows the
                    // warning and lets a tap on it clear the field.
                    if ((TextUtils.isEmpty(pswd)) || (Util.checkPassword(pswd) != 0)) {
                        showClear = true;
                        clearEnabled = true;
                        canvas.drawBitmap(warnIcon, getIconX(), getIconY(), paint);
                    } else {
                        showClear = false;
                        clearEnabled = false;
                        canvas.drawBitmap(okIcon, getIconX(), getIconY(), paint);
                    }
                } else if (inputType == TYPE_USERNAME) {
                    String username = getText().toString();
                    int length = 0;
                    try {
                        // The length counts GB2312 bytes: a CJK character counts 2 and a letter or
                        // digit 1, so two CJK characters plus two letters give 6. If the encoding
                        // is missing, length stays 0 and the name is marked invalid.
                        length = username.getBytes("gb2312").length;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // A name is valid only if it is not all digits, is 4 to 16 bytes long and
                    // holds only letters, digits and CJK ideographs from U+4E00 to U+9FFF.
                    if ((username.matches("[0-9]+")) || (length > 16) || (length < 4) || (!username.matches("[a-zA-Z0-9\u4e00-\u9fff]+"))) {
                        showClear = true;
                        clearEnabled = true;
                        canvas.drawBitmap(warnIcon, getIconX(), getIconY(), paint);
                    } else {
                        showClear = false;
                        clearEnabled = false;
                        canvas.drawBitmap(okIcon, getIconX(), getIconY(), paint);
                    }
                } else if (inputType == TYPE_CONFIRM) {
                    drawConfirmState(canvas);
                }
            }
            super.onDraw(canvas);
        }
    }

    /**
     * Draws nothing for empty text. Otherwise the ok icon clears both flags and the warning sets
     * them.
     */
    private void drawConfirmState(Canvas canvas) {
        if (!TextUtils.isEmpty(getText().toString())) {
            if (confirmRight) {
                showClear = false;
                clearEnabled = false;
                canvas.drawBitmap(okIcon, getIconX(), getIconY(), paint);
            } else {
                showClear = true;
                clearEnabled = true;
                canvas.drawBitmap(warnIcon, getIconX(), getIconY(), paint);
            }
        }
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
        return super.onTouchEvent(event);
    }

    /**
     * Redraws only when the value changes, so the caller can report the match on every keystroke.
     */
    public void setIsConfirmRight(boolean isRight) {
        if (confirmRight != isRight) {
            confirmRight = isRight;
            invalidate();
        }
    }

    class LearnGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            super.onDown(e);

            if (showClear || clearEnabled) {
                float x = e.getX();
                float y = e.getY();

                // All icons share clearIcon's size for the hit area. The area runs from the icon's
                // top-left corner to the view's right and bottom edges, and the text is cleared on
                // the press itself.
                if (x > getIconX() && x < getWidth() && y > getIconY() && y < getHeight()) {
                    RegisterEditText.this.setText("");
                }
            }
            return true;
        }
    }
}
