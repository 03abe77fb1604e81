/*
 * Spaces RecyclerView items horizontally and draws no divider.
 */
package app.editor.listener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends DividerItemDecoration {
    public int spacing;

    public SpacingItemDecoration(Context context, int spacing) {
        super(context, HORIZONTAL);
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each item gets spacing pixels on both left and right, so neighbours sit two spacings
        // apart: a spacing of 8 gives a 16-pixel gap.
        outRect.set(spacing, 0, spacing, 0);
    }


    /**
     * Left empty, so the divider of the base class is never painted.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }
}
