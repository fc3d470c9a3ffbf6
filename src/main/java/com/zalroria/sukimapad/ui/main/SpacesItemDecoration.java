/*
 * Spaces RecyclerView items by a fixed offset in pixels.
 */
package com.zalroria.sukimapad.ui.main;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Half goes on each side, so neighbouring items add up to the full space: 10 gives 5 each,
        // and 11 also gives 5 because of integer division.
        outRect.left = space / 2;
        outRect.right = space / 2;
        outRect.bottom = space;
    }

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

}
