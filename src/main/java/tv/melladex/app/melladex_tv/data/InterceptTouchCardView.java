package tv.melladex.app.melladex_tv.data;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.cardview.widget.CardView;

/**
 * Card that keeps every touch for itself. Its children never react, and the card's own listener
 * handles the whole area.
 */
public class InterceptTouchCardView extends CardView {


    public InterceptTouchCardView(Context context) {
        super(context);
    }

    public InterceptTouchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptTouchCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
//Intercepting touch event and returning true
//No touch event will be passed on to child view
        return true;
    }
}
