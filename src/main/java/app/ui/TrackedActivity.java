package app.ui;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalbetix.freecash.app.PrefsStore;

public class TrackedActivity extends e.h_2 {

    public FirebaseAnalytics analytics;
    public PrefsStore store;

    @Override
    public void onResume() {
        super.onResume();
        // Report the screen view with this activity's class names
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", getClass().getName());
        bundle.putString("screen_class", getClass().getSimpleName());
        analytics.a.b(null,"screen_view", bundle, false, true, null);
    }

    public void logEvent(String event, String message, String scren) {
        Bundle bundle = new Bundle();
        bundle.putString(event, message);
        analytics.a.b(null,scren, bundle, false, true, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = FirebaseAnalytics.getInstance(this);
        store = new PrefsStore(this);
    }

    public void bindWallet(AppCompatTextView tv) {
        tv.setText(store.getWallet());
    }
}
