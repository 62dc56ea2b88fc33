/*
 * Shows three parallel string lists as rows of a RecyclerView: each row gets a title, a method and
 * a color, drawn as a rounded colored card with text and two click targets. onCreateViewHolder
 * inflates a row and builds a RedeemViewHolder, which keeps a weak reference to the shared
 * callback and its own RedeemDialog. onBindViewHolder then fills that holder for one position. The
 * lists are matched by index, and only titles sets the row count.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbetix.freecash.app.R;

import java.lang.ref.WeakReference;
import java.util.List;

import callbacks.RedeemCallback;
import dialogs.RedeemDialog;

public class RedeemAdapter extends RecyclerView.Adapter {
    public final List<String> titles;
    public final List<String> colors;
    public final List<String> methods;
    public final RedeemCallback callback;

    /**
     * Parameter order is titles, methods, colors, which differs from the field order. The lists
     * are kept by reference, so later changes to them show up in binding.
     */
    public RedeemAdapter(List<String> titles, List<String> methods, List<String> colors, RedeemCallback callback) {
        this.titles = titles;
        this.colors = colors;
        this.methods = methods;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reddem, parent, false);
        return new RedeemViewHolder(view, callback);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RedeemViewHolder holder = (RedeemViewHolder) viewHolder;
        String title = titles.get(position);
        String method = methods.get(position);
        // If methods or colors is shorter than titles, get throws IndexOutOfBoundsException. The
        // color must be a form Color.parseColor accepts, such as "#FF5722", or it throws
        // IllegalArgumentException.
        String color = colors.get(position);

        // Give the main layout a rounded background in the item's color
        int bgColor = Color.parseColor(color);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The eight values are x/y radius pairs for the four corners, so every corner gets a
        // 30-pixel radius.
        drawable.setCornerRadii(new float[]{30f, 30f, 30f, 30f, 30f, 30f, 30f, 30f});
        drawable.setColor(bgColor);
        holder.mainLayout.setBackground(drawable);

        // Set text views
        holder.moneyText.setText(title);
        // detailsDialog belongs to the holder and is reused when the holder is rebound. Both
        // methodName and callback are overwritten on every bind, so they always reflect the
        // current item.
        holder.detailsDialog.methodName = method;
        // The method label reuses the card's color as its text color.
        holder.methodText.setTextColor(bgColor);
        // For method "Card", the label reads "Card " followed by the gift_voucher_method string
        // resource.
        holder.giftVoucherText.setText(method + " " + holder.itemView.getContext().getString(R.string.gift_voucher_method));
        holder.methodText.setText(method);

        // Set button and detail text click listeners
        holder.giftButton.setOnClickListener(new DispatchClickListener(holder, title));
        // New listeners are set on every bind, so a recycled holder drops the previous item's
        // title.
        holder.detailsText.setOnClickListener(new MultiClickListener(holder));
        RedeemDialog detailsDialog = holder.detailsDialog;
        // Each bind replaces the dialog's callback with a new CallbackDispatcher that wraps this
        // holder's dialog.
        detailsDialog.callback = new CallbackDispatcher(detailsDialog);
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    /**
     * callbackRef is weak, so the holder does not keep the callback alive, and get() can return
     * null.
     */
    public static class RedeemViewHolder extends RecyclerView.ViewHolder {
        public final WeakReference<RedeemCallback> callbackRef;
        public final RelativeLayout mainLayout;
        public final TextView moneyText, giftVoucherText, detailsText, methodText;
        public final AppCompatButton giftButton;
        public final RedeemDialog detailsDialog;

        public RedeemViewHolder(View itemView, RedeemCallback callback) {
            super(itemView);
            this.callbackRef = new WeakReference<>(callback);
            mainLayout = itemView.findViewById(R.id.rl_redeem_main);
            moneyText = itemView.findViewById(R.id.tv_redeem_money_text);
            giftVoucherText = itemView.findViewById(R.id.tv_gift_voucher);
            detailsText = itemView.findViewById(R.id.tv_view_details_1);
            methodText = itemView.findViewById(R.id.tv_method_of_redeem);
            giftButton = itemView.findViewById(R.id.btn_redeem_gift);
            // Each holder builds its dialog once, and the dialog is reused for whatever item the
            // holder shows.
            detailsDialog = new RedeemDialog();
        }
    }


}
