/*
 * A RecyclerView adapter that inflates one item_category row per CategoryItem and fills its title,
 * subtitle and image. Each bind attaches a new category-kind DispatchClickListener, so a tap hands
 * the shared CategoryListener the item of that row. The constructor keeps the caller's list
 * itself, not a copy, so later edits appear only after the adapter is notified.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbetix.freecash.app.R;
import callbacks.CategoryListener;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<CategoryItem> items;
    public final CategoryListener clickListener;

    public CategoryAdapter(Context context, List<CategoryItem> items, CategoryListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    // Creates a row view holder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are read.
        View view = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    // Binds a category to its row
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        // The adapter position indexes the list directly, so list order is row order.
        CategoryItem item = items.get(position);
        holder.title.setText(item.title);
        holder.subTitle.setText(item.subTitle);
        holder.image.setImageResource(item.image);
        // A new listener is made on every bind because a recycled holder may now show a different
        // item. Keeping the old one would open the previous category.
        holder.itemView.setOnClickListener(new DispatchClickListener(clickListener, item));
    }

    // Number of rows
    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatTextView title, subTitle;
        public final AppCompatImageView image;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder rather than on every bind.
            title = itemView.findViewById(R.id.tv_category_title);
            subTitle = itemView.findViewById(R.id.tv_category_subTitle);
            image = itemView.findViewById(R.id.iv_category_image);
        }
    }
}
