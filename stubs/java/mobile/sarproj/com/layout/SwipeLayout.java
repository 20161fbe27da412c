// Local replacement for the swipe layout library, which no registry here serves: only the members
// that FavouriteAdapter and favourite_row.xml use.
package mobile.sarproj.com.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The last child is the surface that a horizontal drag slides; the earlier children lie under it.
 * Direction 1 is a swipe to the left, 2 to the right. On release, a drag of the full width or a
 * fling is a full swipe (onOpen(direction, true)), a drag past a third of the width leaves the
 * surface open (onOpen(direction, false)), anything shorter springs back (onClose()).
 */
public class SwipeLayout extends FrameLayout {

    public interface SwipeActionsListener {
        void onOpen(int direction, boolean isContinuous);
        void onClose();
    }

    private SwipeActionsListener listener;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final VelocityTracker velocityTracker = VelocityTracker.obtain();
    private float downX, downY, startTranslation;
    private boolean dragging, opened;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setOnActionsListener(SwipeActionsListener listener) {
        this.listener = listener;
    }

    public void close() {
        getChildAt(getChildCount() - 1).setTranslationX(0);
        if (opened) {
            opened = false;
            listener.onClose();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        track(event);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    private void track(MotionEvent event) {
        View surface = getChildAt(getChildCount() - 1);
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startTranslation = surface.getTranslationX();
                dragging = false;
                velocityTracker.clear();
                velocityTracker.addMovement(event);
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(event);
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    surface.setTranslationX(Math.max(-getWidth(), Math.min(getWidth(), startTranslation + dx)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                if (dragging) {
                    dragging = false;
                    release(surface, startTranslation + dx, velocityTracker.getXVelocity());
                }
                break;
        }
    }

    private void release(View surface, float offset, float velocity) {
        int direction = offset < 0 ? 1 : 2;
        boolean fling = Math.abs(velocity) > minFlingVelocity && (velocity < 0) == (offset < 0);
        if (Math.abs(offset) >= getWidth() || fling) {
            surface.setTranslationX(offset < 0 ? -getWidth() : getWidth());
            opened = true;
            listener.onOpen(direction, true);
        } else if (Math.abs(offset) > getWidth() / 3f) {
            opened = true;
            listener.onOpen(direction, false);
        } else {
            surface.setTranslationX(0);
            opened = false;
            listener.onClose();
        }
    }
}
