/*
 * Frame layout that passes every touch event it dispatches to an optional listener, so an observer
 * sees gestures before the container's children handle them.
 */
package com.ellevex.yykx.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Container that reports every dispatched touch event to a listener.
 */

public class CustomMapContainer extends FrameLayout {

    private OnTouchListener mListener;

    public CustomMapContainer(Context context) {
        super(context);
    }

    public CustomMapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTouchListener {
        public void onTouch(MotionEvent ev);

    }


    public void setListener(OnTouchListener listener) {
        mListener = listener;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener only observes. It runs first, but dispatch always continues, and the result
        // of super alone decides whether the event is consumed.
        if (mListener != null) {
            mListener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

}
