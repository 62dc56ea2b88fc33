/*
 * Stand-in for the ScratchView of the scratch-card library com.anupkumarpanwar.scratchview, which
 * no package registry serves. Written from the app's calls only: a covered card that touch moves
 * scratch away; once enough of it is scratched the card counts as revealed and the listener is told.
 */
package com.anupkumarpanwar.scratchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScratchView extends View {
    public interface RevealListener {
        void onRevealed(ScratchView scratchView);
    }

    // The cover is a grid of cells; a cell is gone once the brush has passed over it.
    private static final int CELLS = 20;
    private static final float REVEAL_FRACTION = 0.5f;
    private final boolean[][] scratched = new boolean[CELLS][CELLS];
    private final Paint coverPaint = new Paint();
    private RevealListener revealListener;
    private boolean revealed;

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverPaint.setColor(Color.GRAY);
    }

    public void setRevealListener(RevealListener listener) {
        revealListener = listener;
    }

    public boolean isRevealed() {
        return revealed;
    }

    // Covers the whole card again.
    public void reset() {
        for (boolean[] row : scratched) {
            java.util.Arrays.fill(row, false);
        }
        revealed = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (float) CELLS;
        float cellHeight = getHeight() / (float) CELLS;
        for (int x = 0; x < CELLS; x++) {
            for (int y = 0; y < CELLS; y++) {
                if (!scratched[x][y]) {
                    canvas.drawRect(x * cellWidth, y * cellHeight, (x + 1) * cellWidth, (y + 1) * cellHeight, coverPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (revealed || getWidth() == 0 || getHeight() == 0) {
            return true;
        }
        float cellWidth = getWidth() / (float) CELLS;
        float cellHeight = getHeight() / (float) CELLS;
        float brush = Math.min(getWidth(), getHeight()) / 8f;
        int count = 0;
        for (int x = 0; x < CELLS; x++) {
            for (int y = 0; y < CELLS; y++) {
                float dx = (x + 0.5f) * cellWidth - event.getX();
                float dy = (y + 0.5f) * cellHeight - event.getY();
                if (dx * dx + dy * dy <= brush * brush) {
                    scratched[x][y] = true;
                }
                if (scratched[x][y]) {
                    count++;
                }
            }
        }
        invalidate();
        if (count >= REVEAL_FRACTION * CELLS * CELLS) {
            revealed = true;
            if (revealListener != null) {
                revealListener.onRevealed(this);
            }
        }
        return true;
    }
}
