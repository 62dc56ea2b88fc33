package q;

/**
 * Places a line at the extreme edge of the widgets q0[0..r0) on the side given by s0.
 */
public class Barrier extends i_2 {
    // barrier side: 0 left, 1 right, 2 top, 3 bottom
    public int s0 = 0;
    // when true, widgets are used even if e() returns false
    public boolean t0 = true;
    // margin added to the barrier position
    public int u0 = 0;
    // set once the position has been resolved directly
    public boolean v0 = false;

    /**
     * Add this barrier to the system.
     */
    @Override
    public void d(o.e_2 system, boolean optimize) {

        // Q is indexed by side code, so Q[s0] selects the barrier's own anchor: 0→I, 1→K, 2→J,
        // 3→L.
        Q[0] = I;
        Q[2] = J;
        Q[1] = K;
        Q[3] = L;

        // Solver variables for all four anchors are created before any row refers to them.
        for (int i=0; i <Q.length; i++) {
            Q[i].i = system.l(Q[i]);
        }

        // For an s0 outside 0..3, only the anchor variables are added.
        if (s0 >= 0 && s0 < 4) {
            d_2 target = Q[s0];

            // This first tries to resolve the position directly; R() sets v0 when it succeeds.
            if (!v0) {
                R();
            }
            // v0 is cleared here so the next call resolves again. When resolved, both anchors on
            // the barrier's axis are passed to the solver with Z or a0, and no per-widget rows are
            // added.
            if (v0) {
                v0 = false;
                if (s0 == 0 || s0 == 1) {
                    system.e(I.i, Z);
                    system.e(K.i, Z);
                } else if (s0 == 2 || s0 == 3) {
                    system.e(J.i, a0);
                    system.e(L.i, a0);
                }
                return;
            }
            // This is set when a counted widget has behaviour 3 on the barrier's axis and both of
            // its anchors on that axis are connected.
            boolean sameOrientation = false;
            for (int i = 0; i < r0; i++) {
                e_2 widget = q0[i];
                if (t0 || widget.e()) {
                    if ((s0 == 0 || s0 == 1)
                            && widget.m() == 3 // horizontal behaviour
                            && widget.I.f != null
                            && widget.K.f != null) {
                        sameOrientation = true;
                        break;
                    }
                    if ((s0 == 2 || s0 == 3)
                            && widget.q() == 3 // vertical behaviour
                            && widget.J.f != null
                            && widget.L.f != null) {
                        sameOrientation = true;
                        break;
                    }
                }
            }
            boolean hasMatchConstraintWidgets = (I.e() || K.e());
            boolean hasMatchConstraintWidgetsY = (J.e() || L.e());

            // Strength 5 replaces 4 only when no such widget exists and one of the barrier's own
            // anchors on its axis reports e().
            boolean useType = false;
            if (!sameOrientation
                    && ((s0 == 0 && hasMatchConstraintWidgets )
                    || (s0 == 2 && hasMatchConstraintWidgetsY )
                    || (s0 == 1 && hasMatchConstraintWidgets )
                    || (s0 == 3 && hasMatchConstraintWidgetsY))) {
                useType = true;
            }
            int type = useType ? 5 : 4;
            for (int i = 0; i < r0; i++) {
                e_2 widget = q0[i];
                if (!t0 && !widget.e()) { // only valid widgets are considered
                    continue;
                }
                o.j_2 solverVariable = system.l(widget.Q[s0]);
                d_2[] constraintAnchors = widget.Q;
                constraintAnchors[s0].i = solverVariable;
                int positionMargin = 0;
                // The margin counts only when the widget's anchor targets this barrier.
                if (constraintAnchors[s0].f != null && constraintAnchors[s0].f.d == this) {
                    positionMargin = constraintAnchors[s0].g;
                }
                // Left and top barriers subtract the margin from u0, while right and bottom add
                // it, matching the min versus max side.
                if (s0 == 0 || s0 == 2) {
                    o.c_2 row = system.m();
                    o.j_2 slack = system.n();
                    slack.m = 0;
                    row.f(target.i, solverVariable, slack, u0 - positionMargin);
                    system.c(row);
                } else {
                    o.c_2 row = system.m();
                    o.j_2 slack = system.n();
                    slack.m = 0;
                    row.e(target.i, solverVariable, slack, u0 + positionMargin);
                    system.c(row);
                }

                system.d(target.i, solverVariable, u0 + positionMargin, type);
            }

            // The opposite anchor follows the barrier with strength 8, and the barrier is related
            // to both parent (U) edges on its axis.
            if (s0 == 0) {
                system.d(K.i, I.i, 0, 8);
                system.d(I.i, U.K.i, 0, 4);
                system.d(I.i, U.I.i, 0, 0);
            } else if (s0 == 1) {
                system.d(I.i, K.i, 0, 8);
                system.d(I.i, U.I.i, 0, 4);
                system.d(I.i, U.K.i, 0, 0);
            } else if (s0 == 2) {
                system.d(L.i, J.i, 0, 8);
                system.d(J.i, U.L.i, 0, 4);
                system.d(J.i, U.J.i, 0, 0);
            } else if (s0 == 3) {
                system.d(J.i, L.i, 0, 8);
                system.d(J.i, U.J.i, 0, 4);
                system.d(J.i, U.L.i, 0, 0);
            }
        }
    }

    @Override
    public String toString() {
        String result = "[Barrier] " + i0 + " {";
        for (int i=0; i < r0; i++) {
            e_2 widget = q0[i];
            if (i > 0) {
                result += ", ";
            }
            result += "" + widget.i0;
        }
        result += "}";
        return result;
    }

    /**
     * A() and B() both report v0, the direct-resolution flag.
     */
    @Override
    public boolean A() {
        return v0;
    }

    @Override
    public boolean B() {
        return v0;
    }

    /**
     * Resolves without the solver only when r0 > 0 and every counted widget is already resolved on
     * the barrier's axis (A() horizontally, B() vertically). If every widget is skipped, the
     * position is just u0.
     */
    public boolean R() {
        boolean allConnectionsAreResolved = true;
        for (int i = 0; i < r0; i++) {
            e_2 widget = q0[i];
            if (!t0 && !widget.e()) {  // skip widgets excluded by e() unless all are allowed
                continue;
            }
            if ((s0 == 0 || s0 == 1) && !widget.A()) {
                allConnectionsAreResolved = false;
            }
            if ((s0 == 2 || s0 == 3) && !widget.B()) {
                allConnectionsAreResolved = false;
            }
        }
        if (!allConnectionsAreResolved || r0 <= 0) {
            return false;
        }
        int min = 0;
        int max = 0;
        boolean firstValueSet = false;
        for (int i = 0; i < r0; i++) {
            e_2 widget = q0[i];
            if (!t0 && !widget.e()) {  // skip widgets excluded by e() unless all are allowed
                continue;
            }
            // The first counted widget seeds min or max, so the starting 0 never wins. For
            // example, left edges 40, 25 and 60 with u0 = 8 place the barrier at 33.
            if (!firstValueSet) {
                if (s0 == 0) {
                    min = widget.i(d_2.a_2.LEFT).c();
                } else if (s0 == 1) {
                    max = widget.i(d_2.a_2.RIGHT).c();
                } else if (s0 == 2) {
                    min = widget.i(d_2.a_2.TOP).c();
                } else if (s0 == 3) {
                    max = widget.i(d_2.a_2.BOTTOM).c();
                }
                firstValueSet = true;
            }
            if (s0 == 0) {
                min = Math.min(min, widget.i(d_2.a_2.LEFT).c());
            } else if (s0 == 1) {
                max = Math.max(max, widget.i(d_2.a_2.RIGHT).c());
            } else if (s0 == 2) {
                min = Math.min(min, widget.i(d_2.a_2.TOP).c());
            } else if (s0 == 3) {
                max = Math.max(max, widget.i(d_2.a_2.BOTTOM).c());
            }
        }
        int value = (s0 == 1 || s0 == 3 ? max : min) + u0;
        if (s0 == 0 || s0 == 1) {
            G(value, value);
        } else {
            H(value, value);
        }
        v0 = true;
        return true;
    }


    /**
     * Returns 0 for a horizontal side, 1 for a vertical side and -1 when s0 is out of range.
     */
    public int S() {
        if (s0 == 0 || s0 == 1) {
            return 0;
        } else if (s0 == 2 || s0 == 3) {
            return 1;
        }
        return -1;
    }

    @Override
    public boolean e() {
        return true;
    }
}
