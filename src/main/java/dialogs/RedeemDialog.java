/*
 * Dialog fragment that shows the redeem details for one payout method, formatted from
 * redeem_details with methodName, and a close control that removes the fragment. Callers set
 * methodName before the view is created.
 */
package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalbetix.freecash.app.R;

import app.ui.MultiClickListener;

public class RedeemDialog extends DialogFragment {
    public String methodName;
    public Callback callback;

    public interface Callback {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_redeem_details, container, false);
        ((TextView) view.findViewById(R.id.tv_redeem_details)).setText(getString(R.string.redeem_details, methodName));
        // Closing removes the fragment; RedeemReferTest sees isAdded turn false.
        view.findViewById(R.id.tv_close).setOnClickListener(new MultiClickListener(this));
        return view;
    }
}
