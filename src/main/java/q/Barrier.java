package q;

import androidx.constraintlayout.core.ArrayRow;
import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.SolverVariable;
import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.HelperWidget;

/**
 * Places a line at the extreme edge of the widgets mWidgets[0..mWidgetsCount) on the side given by mBarrierType.
 */
public class Barrier extends HelperWidget {
    // barrier side: 0 left, 1 right, 2 top, 3 bottom
    public int mBarrierType = 0;
    // when true, widgets are used even if allowedInBarrier() returns false
    public boolean mAllowsGoneWidget = true;
    // margin added to the barrier position
    public int mMargin = 0;
    // set once the position has been resolved directly
    public boolean resolved = false;

    /**
     * Add this barrier to the system.
     */
    @Override
    public void addToSolver(LinearSystem system, boolean optimize) {

        // mListAnchors is indexed by side code, so mListAnchors[mBarrierType] selects the barrier's own anchor:
        // 0→mLeft, 1→mRight, 2→mTop, 3→mBottom.
        mListAnchors[0] = mLeft;
        mListAnchors[2] = mTop;
        mListAnchors[1] = mRight;
        mListAnchors[3] = mBottom;

        // Solver variables for all four anchors are created before any row refers to them.
        for (int i=0; i <mListAnchors.length; i++) {
            system.createObjectVariable(mListAnchors[i]);
        }

        // For an mBarrierType outside 0..3, only the anchor variables are added.
        if (mBarrierType >= 0 && mBarrierType < 4) {
            ConstraintAnchor target = mListAnchors[mBarrierType];

            // This first tries to resolve the position directly; allSolved() sets resolved when it succeeds.
            if (!resolved) {
                allSolved();
            }
            // resolved is cleared here so the next call resolves again. When resolved, both anchors on
            // the barrier's axis are passed to the solver with mX or mY, and no per-widget rows are
            // added.
            if (resolved) {
                resolved = false;
                if (mBarrierType == 0 || mBarrierType == 1) {
                    system.addEquality(mLeft.getSolverVariable(), mX);
                    system.addEquality(mRight.getSolverVariable(), mX);
                } else if (mBarrierType == 2 || mBarrierType == 3) {
                    system.addEquality(mTop.getSolverVariable(), mY);
                    system.addEquality(mBottom.getSolverVariable(), mY);
                }
                return;
            }
            // This is set when a counted widget is MATCH_CONSTRAINT on the barrier's axis and both of
            // its anchors on that axis are connected.
            boolean sameOrientation = false;
            for (int i = 0; i < mWidgetsCount; i++) {
                ConstraintWidget widget = mWidgets[i];
                if (mAllowsGoneWidget || widget.allowedInBarrier()) {
                    if ((mBarrierType == 0 || mBarrierType == 1)
                            && widget.getHorizontalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT // horizontal behaviour
                            && widget.mLeft.mTarget != null
                            && widget.mRight.mTarget != null) {
                        sameOrientation = true;
                        break;
                    }
                    if ((mBarrierType == 2 || mBarrierType == 3)
                            && widget.getVerticalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT // vertical behaviour
                            && widget.mTop.mTarget != null
                            && widget.mBottom.mTarget != null) {
                        sameOrientation = true;
                        break;
                    }
                }
            }
            boolean hasMatchConstraintWidgets = (mLeft.hasCenteredDependents() || mRight.hasCenteredDependents());
            boolean hasMatchConstraintWidgetsY = (mTop.hasCenteredDependents() || mBottom.hasCenteredDependents());

            // Strength 5 replaces 4 only when no such widget exists and one of the barrier's own
            // anchors on its axis reports hasCenteredDependents().
            boolean useType = false;
            if (!sameOrientation
                    && ((mBarrierType == 0 && hasMatchConstraintWidgets )
                    || (mBarrierType == 2 && hasMatchConstraintWidgetsY )
                    || (mBarrierType == 1 && hasMatchConstraintWidgets )
                    || (mBarrierType == 3 && hasMatchConstraintWidgetsY))) {
                useType = true;
            }
            int type = useType ? 5 : 4;
            for (int i = 0; i < mWidgetsCount; i++) {
                ConstraintWidget widget = mWidgets[i];
                if (!mAllowsGoneWidget && !widget.allowedInBarrier()) { // only valid widgets are considered
                    continue;
                }
                SolverVariable solverVariable = system.createObjectVariable(widget.mListAnchors[mBarrierType]);
                ConstraintAnchor[] constraintAnchors = widget.mListAnchors;
                int positionMargin = 0;
                // The margin counts only when the widget's anchor targets this barrier.
                if (constraintAnchors[mBarrierType].mTarget != null && constraintAnchors[mBarrierType].mTarget.mOwner == this) {
                    positionMargin = constraintAnchors[mBarrierType].mMargin;
                }
                // Left and top barriers subtract the margin from mMargin, while right and bottom add
                // it, matching the min versus max side.
                if (mBarrierType == 0 || mBarrierType == 2) {
                    ArrayRow row = system.createRow();
                    SolverVariable slack = system.createSlackVariable();
                    slack.strength = 0;
                    row.createRowLowerThan(target.getSolverVariable(), solverVariable, slack, mMargin - positionMargin);
                    system.addConstraint(row);
                } else {
                    ArrayRow row = system.createRow();
                    SolverVariable slack = system.createSlackVariable();
                    slack.strength = 0;
                    row.createRowGreaterThan(target.getSolverVariable(), solverVariable, slack, mMargin + positionMargin);
                    system.addConstraint(row);
                }

                system.addEquality(target.getSolverVariable(), solverVariable, mMargin + positionMargin, type);
            }

            // The opposite anchor follows the barrier with strength 8, and the barrier is related
            // to both parent (mParent) edges on its axis.
            if (mBarrierType == 0) {
                system.addEquality(mRight.getSolverVariable(), mLeft.getSolverVariable(), 0, 8);
                system.addEquality(mLeft.getSolverVariable(), mParent.mRight.getSolverVariable(), 0, 4);
                system.addEquality(mLeft.getSolverVariable(), mParent.mLeft.getSolverVariable(), 0, 0);
            } else if (mBarrierType == 1) {
                system.addEquality(mLeft.getSolverVariable(), mRight.getSolverVariable(), 0, 8);
                system.addEquality(mLeft.getSolverVariable(), mParent.mLeft.getSolverVariable(), 0, 4);
                system.addEquality(mLeft.getSolverVariable(), mParent.mRight.getSolverVariable(), 0, 0);
            } else if (mBarrierType == 2) {
                system.addEquality(mBottom.getSolverVariable(), mTop.getSolverVariable(), 0, 8);
                system.addEquality(mTop.getSolverVariable(), mParent.mBottom.getSolverVariable(), 0, 4);
                system.addEquality(mTop.getSolverVariable(), mParent.mTop.getSolverVariable(), 0, 0);
            } else if (mBarrierType == 3) {
                system.addEquality(mTop.getSolverVariable(), mBottom.getSolverVariable(), 0, 8);
                system.addEquality(mTop.getSolverVariable(), mParent.mTop.getSolverVariable(), 0, 4);
                system.addEquality(mTop.getSolverVariable(), mParent.mBottom.getSolverVariable(), 0, 0);
            }
        }
    }

    @Override
    public String toString() {
        String result = "[Barrier] " + getDebugName() + " {";
        for (int i=0; i < mWidgetsCount; i++) {
            ConstraintWidget widget = mWidgets[i];
            if (i > 0) {
                result += ", ";
            }
            result += "" + widget.getDebugName();
        }
        result += "}";
        return result;
    }

    /**
     * isResolvedHorizontally() and isResolvedVertically() both report resolved, the direct-resolution flag.
     */
    @Override
    public boolean isResolvedHorizontally() {
        return resolved;
    }

    @Override
    public boolean isResolvedVertically() {
        return resolved;
    }

    /**
     * Resolves without the solver only when mWidgetsCount > 0 and every counted widget is already resolved on
     * the barrier's axis (isResolvedHorizontally() horizontally, isResolvedVertically() vertically). If every widget is skipped, the
     * position is just mMargin.
     */
    public boolean allSolved() {
        boolean allConnectionsAreResolved = true;
        for (int i = 0; i < mWidgetsCount; i++) {
            ConstraintWidget widget = mWidgets[i];
            if (!mAllowsGoneWidget && !widget.allowedInBarrier()) {  // skip widgets excluded by allowedInBarrier() unless all are allowed
                continue;
            }
            if ((mBarrierType == 0 || mBarrierType == 1) && !widget.isResolvedHorizontally()) {
                allConnectionsAreResolved = false;
            }
            if ((mBarrierType == 2 || mBarrierType == 3) && !widget.isResolvedVertically()) {
                allConnectionsAreResolved = false;
            }
        }
        if (!allConnectionsAreResolved || mWidgetsCount <= 0) {
            return false;
        }
        int min = 0;
        int max = 0;
        boolean firstValueSet = false;
        for (int i = 0; i < mWidgetsCount; i++) {
            ConstraintWidget widget = mWidgets[i];
            if (!mAllowsGoneWidget && !widget.allowedInBarrier()) {  // skip widgets excluded by allowedInBarrier() unless all are allowed
                continue;
            }
            // The first counted widget seeds min or max, so the starting 0 never wins. For
            // example, left edges 40, 25 and 60 with mMargin = 8 place the barrier at 33.
            if (!firstValueSet) {
                if (mBarrierType == 0) {
                    min = widget.getAnchor(ConstraintAnchor.Type.LEFT).getFinalValue();
                } else if (mBarrierType == 1) {
                    max = widget.getAnchor(ConstraintAnchor.Type.RIGHT).getFinalValue();
                } else if (mBarrierType == 2) {
                    min = widget.getAnchor(ConstraintAnchor.Type.TOP).getFinalValue();
                } else if (mBarrierType == 3) {
                    max = widget.getAnchor(ConstraintAnchor.Type.BOTTOM).getFinalValue();
                }
                firstValueSet = true;
            }
            if (mBarrierType == 0) {
                min = Math.min(min, widget.getAnchor(ConstraintAnchor.Type.LEFT).getFinalValue());
            } else if (mBarrierType == 1) {
                max = Math.max(max, widget.getAnchor(ConstraintAnchor.Type.RIGHT).getFinalValue());
            } else if (mBarrierType == 2) {
                min = Math.min(min, widget.getAnchor(ConstraintAnchor.Type.TOP).getFinalValue());
            } else if (mBarrierType == 3) {
                max = Math.max(max, widget.getAnchor(ConstraintAnchor.Type.BOTTOM).getFinalValue());
            }
        }
        int value = (mBarrierType == 1 || mBarrierType == 3 ? max : min) + mMargin;
        if (mBarrierType == 0 || mBarrierType == 1) {
            setFinalHorizontal(value, value);
        } else {
            setFinalVertical(value, value);
        }
        resolved = true;
        return true;
    }


    /**
     * Returns 0 for a horizontal side, 1 for a vertical side and -1 when mBarrierType is out of range.
     */
    public int getOrientation() {
        if (mBarrierType == 0 || mBarrierType == 1) {
            return 0;
        } else if (mBarrierType == 2 || mBarrierType == 3) {
            return 1;
        }
        return -1;
    }

    @Override
    public boolean allowedInBarrier() {
        return true;
    }
}
