/*
 * Callback reporting a streak check: whether today already counted, and the count.
 */
package callbacks;

public interface LoginStreakCallback {
    void onStreakChecked(boolean alreadyToday, int count);
}
