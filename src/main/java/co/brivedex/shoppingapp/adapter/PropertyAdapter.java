/*
 * Binds a list of title/value pairs to RecyclerView rows inflated from item_property. Each pair's
 * first string goes into the title view and its second into txtProprety.
 */
package co.brivedex.shoppingapp.adapter;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.brivedex.shoppingapp.jobfood.R;

import java.util.List;

/**
 * Rows of a product's properties, each a title and its value.
 */
public class PropertyAdapter extends RecyclerView.Adapter<PropertyAdapter.ContactViewHolder> {

    private final List<Pair<String, String>> items;

    /**
     * The list is kept as given, not copied, and the rows show later changes to it only once the
     * adapter is notified.
     */
    public PropertyAdapter(List<Pair<String, String>> items) {
        this.items = items;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only for its layout params.
        return new ContactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_property, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        holder.title.setText(items.get(position).first);
        holder.txtProprety.setText(items.get(position).second);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView txtProprety;
        View view;

        ContactViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
