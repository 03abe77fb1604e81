package app.editor.listener;

import a.q.a.h_2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds equal horizontal gaps of spacing pixels on both sides of each item, so adjacent items sit 2
 * × spacing apart.
 */
public class SpacingItemDecoration extends h_2 {
    public int spacing;

    public SpacingItemDecoration(Context context, int spacing) {
        super(context, 0);
        this.spacing = spacing;
    }

    @Override
    public void a(Rect outRect, View view, RecyclerView parent, RecyclerView.z state) {
        outRect.set(spacing, 0, spacing, 0);
    }


    @Override
    public void a(Canvas c, RecyclerView parent, RecyclerView.z state) {
    }
}
