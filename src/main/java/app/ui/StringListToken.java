package app.ui;

import com.zalbetix.freecash.app.PrefsStore;

import java.util.ArrayList;

public class StringListToken extends n3.a_2<ArrayList<String>> {
    public StringListToken(PrefsStore ignored) {
    }
}
