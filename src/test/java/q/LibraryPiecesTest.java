/*
 * Checks where a Barrier lands among three widgets in two ways: with the optimizer off, so the
 * constraint solver places it, and by its own resolution when every widget already has final
 * horizontal bounds. Both expect the extreme edge on the side picked by mBarrierType (0 left, 1
 * right, 2 top, 3 bottom) plus mMargin, with the margin's sign kept.
 */
package q;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.widgets.Optimizer;

import org.junit.Test;

public class LibraryPiecesTest {

    /**
     * Pins a widget of the given width and height 20 at fixed offsets from the root, so its edges
     * are left, left+width, top and top+20.
     */
    private static ConstraintWidget widget(ConstraintWidgetContainer root, int left, int top, int width) {
        ConstraintWidget widget = new ConstraintWidget(width, 20);
        root.add(widget);
        widget.connect(ConstraintAnchor.Type.LEFT, root, ConstraintAnchor.Type.LEFT, left);
        widget.connect(ConstraintAnchor.Type.TOP, root, ConstraintAnchor.Type.TOP, top);
        return widget;
    }

    private static int layOut(int side, int margin) {
        ConstraintWidgetContainer root = new ConstraintWidgetContainer(0, 0, 1000, 1000);
        // With no optimization every position comes from the solver rather than from direct
        // resolution, which is the path this helper exercises.
        root.setOptimizationLevel(Optimizer.OPTIMIZATION_NONE);
        Barrier barrier = new Barrier();
        barrier.mBarrierType = side;
        barrier.mMargin = margin;
        barrier.add(widget(root, 40, 300, 100));
        barrier.add(widget(root, 200, 100, 50));
        barrier.add(widget(root, 25, 500, 60));
        root.add(barrier);
        root.layout();
        // Sides 0 and 1 are horizontal and read from getX; sides 2 and 3 are vertical and read
        // from getY.
        return side < 2 ? barrier.getX() : barrier.getY();
    }

    @Test
    public void barrierThroughTheSolverStandsAtTheExtremeEdge() {
        // Left edges 40, 200 and 25 give 25, which the negative margin moves to 17. Right edges
        // 140, 250 and 85 give 250. Tops 300, 100 and 500 give 100, and bottoms 320, 120 and 520
        // give 520.
        assertEquals(25 - 8, layOut(0, -8));
        assertEquals(250 + 8, layOut(1, 8));
        assertEquals(100 + 5, layOut(2, 5));
        assertEquals(520 + 5, layOut(3, 5));
    }

    private static Barrier resolved(int side) {
        Barrier barrier = new Barrier();
        barrier.mBarrierType = side;
        barrier.mMargin = 8;
        for (int left : new int[]{40, 25, 60}) {
            ConstraintWidget widget = new ConstraintWidget();
            // Only horizontal bounds are final, spanning 40-70, 25-55 and 60-90.
            widget.setFinalHorizontal(left, left + 30);
            barrier.add(widget);
        }
        return barrier;
    }

    @Test
    public void barrierResolvesDirectlyWhenEveryWidgetIsResolved() {
        Barrier left = resolved(0);
        assertTrue(left.allSolved());
        // The smallest left edge is 25, plus margin 8. On the right, the largest right edge is 90,
        // plus 8 gives 98.
        assertEquals(33, left.getX());
        assertTrue(left.isResolvedHorizontally());
        Barrier right = resolved(1);
        assertTrue(right.allSolved());
        assertEquals(98, right.getX());
        // Vertically nothing is resolved, so the solver has to place it.
        assertFalse(resolved(2).allSolved());
    }
}
