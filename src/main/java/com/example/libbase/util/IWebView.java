package com.example.libbase.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView that tells its ITouch whether a touch uses one finger or several (so a scrolling parent can leave
 * pinch gestures to the page).
 */
public class IWebView extends WebView {
    private ITouch iTouch;

    public interface ITouch {
        void onTouchPointerSingle();

        void onTouchPointerMult();
    }

    public IWebView(Context context) {
        super(context);
    }

    public IWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setITouch(ITouch iTouch) {
        this.iTouch = iTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (iTouch != null) {
            if (event.getPointerCount() > 1) {
                iTouch.onTouchPointerMult();
            } else {
                iTouch.onTouchPointerSingle();
            }
        }
        return super.onTouchEvent(event);
    }
}
