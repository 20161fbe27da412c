/*
 * ItemTouchHelper callback tied to MainFragment's item holders. It refuses every reorder, takes no
 * action when a swipe completes, and draws nothing during a drag or swipe. On selection and on
 * clearing it passes only the holder's viewForeground to the default UI helper, and clearing also
 * hides the view_background view.
 */
package tv.melladex.app.melladex_tv.data;

import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import tv.melladex.app.melladex_tv.Fragments.MainFragment;
import tv.melladex.app.melladex_tv.R;

public class RecyclerItemTouchHelper extends ItemTouchHelper.SimpleCallback{
    private RecyclerItemTouchHelperListener listener;
    /**
     * dragDirs and swipeDirs are ItemTouchHelper direction flags handed straight to
     * SimpleCallback.
     */
    public RecyclerItemTouchHelper(int dragDirs, int swipeDirs, RecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);

    }



    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false refuses every move, so items are never reordered.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * Left empty, so the default translation of the moving view is not drawn.
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (viewHolder != null) {
            // viewHolder is null when a selection ends. The cast needs a
            // MainFragment.ItemViewHolder, and any other holder type throws ClassCastException.
            LinearLayout viewForeground =((MainFragment.ItemViewHolder) viewHolder).viewForeground;
            getDefaultUIUtil().onSelected(viewForeground);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        LinearLayout viewForeground =((MainFragment.ItemViewHolder) viewHolder).viewForeground;
        getDefaultUIUtil().clearView(viewForeground);
        // Hides the background layer again once the interaction is over.
        viewHolder.itemView.findViewById(R.id.view_background).setVisibility(View.INVISIBLE);
    }

    public interface RecyclerItemTouchHelperListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
