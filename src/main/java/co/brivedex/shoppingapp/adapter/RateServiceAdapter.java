/*
 * Lists order details so the user can rate each one, showing the product name, a five-star bar and
 * the total price with the currency. setItems swaps in the list and redraws it; each bind writes
 * the rating the user picks straight back onto that OrderDetail, so the list in memory holds the
 * user's ratings.
 */
package co.brivedex.shoppingapp.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.brivedex.shoppingapp.Models.BaseModel.OrderDetail;
import co.brivedex.shoppingapp.common.utils.PriceFormatter;
import co.brivedex.shoppingapp.common.config.CurrencyProvider;
import co.brivedex.shoppingapp.jobfood.R;

import java.util.ArrayList;
import java.util.List;

public class RateServiceAdapter extends RecyclerView.Adapter<RateServiceAdapter.ContactViewHolder> {


    /**
     * Starts empty, so the list has zero rows before setItems; setItems may also set null, which
     * getItemCount treats as empty.
     */
    private List<OrderDetail> items = new ArrayList<>();


    private final CurrencyProvider currencyProvider;

    public RateServiceAdapter(CurrencyProvider currencyProvider) {
        this.currencyProvider = currencyProvider;
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {

        holder.bind(items.get(position));
    }


    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itmesView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_rate, parent, false);

        return new ContactViewHolder(itmesView);

    }


    public void setItems(List<OrderDetail> items) {
        // Keeps the caller's list itself, so changes the caller makes show up on the next redraw.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder made for one position is only ever
        // reused at that same position.
        return position;
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTitle)
        TextView title;
        @BindView(R.id.txtPrice)
        TextView txtPrice;
        @BindView(R.id.rateBar)
        AppCompatRatingBar rateBar;


        private ContactViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @SuppressLint("SetTextI18n")
        void bind(OrderDetail item) {
            title.setText(item.getProduct().getName());

            // Always five stars, whatever the layout sets.
            rateBar.setNumStars(5);
            rateBar.setRating(item.getRate());
            // The rating is cut to an int before it is stored, so 3.5 stars is saved as 3.
            rateBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> item.setRate((int) rating));

            // The total price is formatted and followed by a space and the currency.
            txtPrice.setText(PriceFormatter.format(String.valueOf(item.getTotal_price())) + " " + currencyProvider.getCurrency());

        }


    }
}
