/*
 * A Gson TypeToken subclass that keeps the ArrayList<String> type argument at runtime despite
 * erasure; the PrefsStore argument is ignored.
 */
package app.ui;

import com.zalbetix.freecash.app.PrefsStore;

import java.util.ArrayList;

public class StringListToken extends com.google.gson.reflect.TypeToken<ArrayList<String>> {
    public StringListToken(PrefsStore ignored) {
    }
}
