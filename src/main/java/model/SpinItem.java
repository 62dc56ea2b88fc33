/*
 * Mutable wheel slot: the amount label paid when it is landed, and its int color.
 */
package model;

public class SpinItem {
    public String value;
    public int color;
}
