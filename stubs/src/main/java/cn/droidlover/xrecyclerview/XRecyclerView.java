// Stand-in for the XRecyclerView library's XRecyclerView: only what this app calls.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that can put coloured dividers between its items.
 */
public class XRecyclerView extends RecyclerView {

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts a vertical line of the given colour and width to the right of each item.
     */
    public XRecyclerView verticalDivider(int colorRes, int dimenRes) {
        addItemDecoration(new Divider(ContextCompat.getColor(getContext(), colorRes),
                getResources().getDimensionPixelSize(dimenRes), true));
        return this;
    }

    /**
     * Puts a horizontal line of the given colour and height below each item.
     */
    public XRecyclerView horizontalDivider(int colorRes, int dimenRes) {
        addItemDecoration(new Divider(ContextCompat.getColor(getContext(), colorRes),
                getResources().getDimensionPixelSize(dimenRes), false));
        return this;
    }

    private static class Divider extends ItemDecoration {
        private final Paint paint = new Paint();
        private final int size;
        private final boolean vertical;

        Divider(int color, int size, boolean vertical) {
            paint.setColor(color);
            this.size = size;
            this.vertical = vertical;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            if (vertical) {
                outRect.right = size;
            } else {
                outRect.bottom = size;
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (vertical) {
                    c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
                } else {
                    c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
                }
            }
        }
    }
}
