/*
 * A base activity that creates an analytics instance and a PrefsStore in onCreate and logs a
 * screen_view on every resume. It also offers helpers to log an event and to show the wallet.
 */
package app.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalbetix.freecash.app.PrefsStore;

public class TrackedActivity extends AppCompatActivity {

    public FirebaseAnalytics analytics;
    public PrefsStore store;

    @Override
    public void onResume() {
        super.onResume();
        // Report the screen view with this activity's class names
        Bundle bundle = new Bundle();
        // The full class name is sent as screen_name and the simple name as screen_class.
        bundle.putString("screen_name", getClass().getName());
        bundle.putString("screen_class", getClass().getSimpleName());
        analytics.logEvent("screen_view", bundle);
    }

    public void logEvent(String key, String value, String eventName) {
        Bundle bundle = new Bundle();
        // The event carries a single key/value pair under the given event name.
        bundle.putString(key, value);
        analytics.logEvent(eventName, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate always runs before onResume, so analytics is set when onResume uses it;
        // subclasses must call super.onCreate before relying on either field.
        analytics = FirebaseAnalytics.getInstance(this);
        store = new PrefsStore(this);
    }

    public void bindWallet(AppCompatTextView tv) {
        // The wallet string is shown exactly as the store returns it.
        tv.setText(store.getWallet());
    }
}
