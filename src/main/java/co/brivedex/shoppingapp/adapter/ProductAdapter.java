/*
 * Shows Products in a RecyclerView, either as select rows or as edit rows with a checkbox, and
 * keeps each row's quantity in step with a cart table reached through cartDao. useEditLayout picks
 * the view type, and onCreateViewHolder maps that type to a layout and a holder. Each holder
 * reloads the stored count and cart entry on bind, then writes back on plus, minus and typed
 * input. The list is replaced whole by replaceItems or appendItems, or changed in place by
 * updateItems, which removes, inserts and then moves items so each change gets its own
 * notification.
 */
package co.brivedex.shoppingapp.adapter;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.AppDatabase;
import co.brivedex.shoppingapp.Models.BaseModel.BasketEntry;
import co.brivedex.shoppingapp.Models.BaseModel.Products;
import co.brivedex.shoppingapp.common.utils.PriceFormatter;
import co.brivedex.shoppingapp.common.config.CurrencyProvider;
import co.brivedex.shoppingapp.jobfood.R;

import com.bumptech.glide.RequestManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Loads each product's cover image into the row's logo view.
     */
    private RequestManager imageLoader;
    /**
     * Null until appendItems or replaceItems runs; getItemCount treats null as an empty list.
     */
    private List<Products> items;
    private ProductClickListener clickListener;
    /**
     * Only select rows read this flag; edit rows always keep their plus and minus buttons visible.
     */
    private boolean showCounters;

    private CurrencyProvider currencyProvider;
    private AppDatabase database;
    /**
     * True gives view type 2 (edit rows), false gives type 1 (select rows).
     */
    private boolean useEditLayout;

    public ProductAdapter(RequestManager imageLoader, CurrencyProvider currencyProvider, AppDatabase database) {
        try {
            this.imageLoader = imageLoader;
            this.currencyProvider = currencyProvider;
            this.database = database;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    // Insert a new item to the RecyclerView on a predefined position
    private void insertItem(int position, Products item) {

        // position must lie between 0 and size, or List.add throws.
        items.add(position, item);
        notifyItemInserted(position);

    }

    // Add a list of items
    public void appendItems(List<Products> newItems) {
        try {
            // Copies the list so the later addAll does not change the caller's list; if items is
            // still null the copy throws and the catch starts from an empty list.
            items = new ArrayList<>(items);
        } catch (Exception ignored) {
            items = new ArrayList<>();
        }
        // A non-empty list gets a range insert starting at the old size, so with 3 items and 2 new
        // ones the call is notifyItemRangeInserted(3, 2); an empty list is redrawn whole.
        if (items.size() > 0) {
            int currentListSize = items.size();
            items.addAll(newItems);
            notifyItemRangeInserted(currentListSize, newItems.size());
        } else {
            items.addAll(newItems);
            notifyDataSetChanged();
        }

    }

    // Insert the items of newModelList that are not in the list yet
    private void insertMissingItems(List<Products> newModelList) {
        // Runs after removeMissingItems, so items holds only shared elements and each missing one
        // goes in at its index in the new list. With items [A, C] and new [A, B, C], B is missing
        // at i = 1 and is inserted there, giving [A, B, C].
        int count = newModelList.size();
        for (int i = 0; i < count; i++) {
            Products item = newModelList.get(i);
            // contains relies on Products.equals, so equal products count as already present.
            if (!items.contains(item)) {
                insertItem(i, item);
            }
        }
    }

    // Remove items at a select position
    private void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    // Move an item to a different position
    private void moveItem(int fromPosition, int toPosition) {
        Products item = items.remove(fromPosition);
        items.add(toPosition, item);
        notifyItemMoved(fromPosition, toPosition);
    }

    // Remove items not on newModelList
    private void removeMissingItems(List<Products> newModelList) {
        // Walks backward so that removing index i does not shift the indices still to be checked.
        for (int i = items.size() - 1; i >= 0; i--) {
            Products item = items.get(i);
            if (!newModelList.contains(item)) {
                removeItem(i);
            }
        }
    }

    // Move previous items to match newModelList order.
    private void moveItems(List<Products> newModelList) {
        // Goes from the last target position down and moves each item to its place. With items [B,
        // A] and new [A, B], B moves from 0 to 1, giving [A, B], and A is then already at 0.
        for (int toPosition = newModelList.size() - 1; toPosition >= 0; toPosition--) {
            Products item = newModelList.get(toPosition);
            final int fromPosition = items.indexOf(item);
            // An item that is not in the list (-1) or is already in place is skipped.
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }

    // updates the current list with a new list
    public void updateItems(List<Products> newModelList) {
        // The order matters: removing first makes the insert indices line up with the new list,
        // and moving last fixes any order that is still off.
        removeMissingItems(newModelList);
        insertMissingItems(newModelList);
        moveItems(newModelList);
    }

    public void replaceItems(List<Products> itemModels) {
        try {
            // A null argument makes the copy throw, and the catch leaves an empty list.
            items = new ArrayList<>(itemModels);
        } catch (Exception ignored) {
            items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void setClickListener(ProductClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }


    public void refresh(boolean i) {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {

        // The id is the product's hashCode, so equal products get the same id.
        return items.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {

        if (useEditLayout)
            return 2;
        else
            return 1;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Picks the bind method from the holder's class, which onCreateViewHolder chose from the
        // view type.
        if (holder instanceof ContactViewSelectHolder) {
            ((ContactViewSelectHolder) holder).bind(items.get(position));
        } else if (holder instanceof ContactViewEditHolder) {
            ((ContactViewEditHolder) holder).bind(items.get(position));
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any viewType other than 1 or 2; getItemViewType returns only those two.
        RecyclerView.ViewHolder vh = null;
        View itmesView;
        switch (viewType) {
            case 1:
                itmesView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_product_selected, parent, false);

                // The listener is taken when the row is created, so setClickListener must run
                // before rows are made or those rows keep the old listener.
                vh = new ContactViewSelectHolder(itmesView, clickListener);
                break;
            case 2:
                itmesView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_product_checked, parent, false);

                vh = new ContactViewEditHolder(itmesView, clickListener);
                break;
        }

        return vh;

    }

    /**
     * pos must be a valid index into items; on an empty list nothing is marked and the list is
     * only redrawn.
     */
    public void setSelected(int pos, boolean state) {

        if (items.size() > 0) {
            items.get(pos).setSelected(state);
            notifyItemChanged(pos);
        } else
            notifyDataSetChanged();

    }

    /**
     * Redraws every row so the plus and minus buttons appear or hide at once.
     */
    public void setShowCounters(boolean showCounters) {
        this.showCounters = showCounters;
        notifyDataSetChanged();
    }

    /**
     * Called when the logo of a select row is tapped; edit rows do not keep a listener.
     */
    public interface ProductClickListener {
        void onProductClick(Products product);
    }

    /**
     * Select row: shows price, discount badge and quantity, and acts as the watcher of its own
     * quantity field.
     */
    public class ContactViewSelectHolder extends RecyclerView.ViewHolder implements TextWatcher {

        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtDesc)
        TextView txtDesc;
        @BindView(R.id.txtPrice)
        TextView txtPrice;
        @BindView(R.id.txtPercent)
        TextView txtPercent;
        @BindView(R.id.edtCnts)
        EditText edtCnts;
        @BindView(R.id.imgLogo)
        ImageView imgLogo;
        @BindView(R.id.imgMinus)
        ImageView imgMinus;
        @BindView(R.id.imgPluse)
        ImageView imgPluse;

        private final ProductClickListener listener;
        private BasketEntry selectedCartItem;

        ContactViewSelectHolder(View view, ProductClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.listener = listener;
        }

        @SuppressLint("SetTextI18n")
        void bind(Products product) {

            // selectedCartItem is this row's own cart entry, read again on each bind;
            // afterTextChanged treats null as no saved features.
            selectedCartItem = database.getDatabase(App.getContext()).cartDao().getCartItem(product.getId());

            // INVISIBLE rather than GONE keeps the buttons' space, so the row layout does not
            // shift.
            imgMinus.setVisibility(showCounters ? View.VISIBLE : View.INVISIBLE);
            imgPluse.setVisibility(showCounters ? View.VISIBLE : View.INVISIBLE);

            txtTitle.setText(product.getName());
            txtDesc.setText(product.getBrief_description());



            imageLoader.load(product.getCover()).into(imgLogo);

            // The count is always reloaded from the cart table, so any count already on the
            // product is replaced on each bind.
            product.setCount(database.getDatabase(App.getContext()).cartDao().getCount(product.getId()));
            if (product.getFull_price() != null) {

                String htmltxt = "<big><b>" + product.getFull_price().getDiscount_percent() + "%</b></big>";
                txtPercent.setText(Html.fromHtml(htmltxt));

                // Only the exact string "0" hides the badge. When full_price is null, the badge
                // and price views are left as they were.
                txtPercent.setVisibility(product.getFull_price().getDiscount_percent().equals("0") ? View.GONE : View.VISIBLE);

                txtPrice.setText(PriceFormatter.format(String.valueOf(product.getFull_price().getSale_price_with_discount())) + " " + currencyProvider.getCurrency());
            }

            // decimal_shopping 0 gives a whole-number keyboard; any other value also allows a
            // decimal point.
            edtCnts.setInputType(product.getDecimal_shopping() == 0 ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

            edtCnts.removeTextChangedListener(this);
            // With decimal_shopping 1 the raw double is shown (2.5 gives "2.5", 2.0 gives "2.0");
            // otherwise it is rounded, so 2.5 gives "3".
            edtCnts.setText(product.getDecimal_shopping() == 1 ? product.getCount() + "" : (int) Math.round(product.getCount()) + "");

            // Attached after setText, so the value set during binding (of a new row or a reused
            // one) does not reach afterTextChanged.
            edtCnts.addTextChangedListener(this);

            App.getLogger().log(database.getDatabase(App.getContext()).cartDao().getAll().size() + "");

            // The watcher is attached by now, so this setText also runs afterTextChanged, which
            // stores an entry with the features saved at bind time; the insert below then writes
            // again with the product's own selected features.
            imgPluse.setOnClickListener(view -> {
                product.setCount(product.getCount() + 1);
                edtCnts.setText(product.getDecimal_shopping() == 1 ? product.getCount() + "" : (int) Math.round(product.getCount()) + "");

                database.getDatabase(App.getContext()).cartDao().insert(new BasketEntry(product.getId(), product.getCount(), product.getSelectedFeatures()));

            });

            imgMinus.setOnClickListener(view -> {
                // A count of 1 or less becomes 0; otherwise one is subtracted.
                product.setCount((product.getCount() <= 1) ? 0 : product.getCount() - 1);
                edtCnts.setText(product.getDecimal_shopping() == 1 ? product.getCount() + "" : (int) Math.round(product.getCount()) + "");

                // Going from 1 to 0 shows "0", and afterTextChanged stores a zero count;
                // updateCount sets it again, and the block below then unselects the row and
                // deletes its cart entry.
                database.getDatabase(App.getContext()).cartDao().updateCount(product.getId(), product.getCount());

                if (product.getCount() == 0) {
                    setSelected(getAdapterPosition(), false);
                    database.getDatabase(App.getContext()).cartDao().deleteByProductId(product.getId());
                }

            });
            // Uses the listener held when the row was created.
            imgLogo.setOnClickListener(view -> listener.onProductClick(product));

        }


        /**
         * Empty on purpose: only afterTextChanged does any work.
         */
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                // An empty field is skipped, so clearing the box leaves the stored count as it
                // was.
                if (!editable.toString().equals("")) {
                    // BigDecimal checks the text: "007" becomes "7" and then 7.0, while text like
                    // "." throws NumberFormatException, which the catch drops without saving.
                    String text = new BigDecimal(editable.toString()).toString();

                    items.get(getLayoutPosition()).setCount(Double.parseDouble(text));
                    // The features come from selectedCartItem, this row's entry when it was bound.
                    database.getDatabase(App.getContext()).cartDao().insert(new BasketEntry(items.get(getAdapterPosition()).getId(), Double.parseDouble(text), selectedCartItem != null ? selectedCartItem.getSelectedFeatures() : null));
                    App.getLogger().log(database.getDatabase(App.getContext()).cartDao().getAll().size() + "");
                }
            } catch (NumberFormatException ignored) {

            }


        }
    }

    /**
     * Edit row: like the select row but with a checkbox and no discount badge; logo taps are not
     * handled and the plus and minus buttons are always shown.
     */
    public class ContactViewEditHolder extends RecyclerView.ViewHolder implements TextWatcher {

        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtDesc)
        TextView txtDesc;
        @BindView(R.id.txtPrice)
        TextView txtPrice;
        @BindView(R.id.edtCnts)
        EditText edtCnts;
        @BindView(R.id.imgLogo)
        ImageView imgLogo;
        @BindView(R.id.imgMinus)
        ImageView imgMinus;
        @BindView(R.id.imgPluse)
        ImageView imgPluse;
        @BindView(R.id.cbSelect)
        AppCompatCheckBox cbSelect;
        private BasketEntry selectedCartItem;

        ContactViewEditHolder(View view, ProductClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @SuppressLint("SetTextI18n")
        void bind(Products product) {

            // Reloaded on each bind; afterTextChanged uses its features and treats null as none.
            selectedCartItem = database.getDatabase(App.getContext()).cartDao().getCartItem(product.getId());

            txtTitle.setText(product.getName());
            txtDesc.setText(product.getBrief_description());

            imageLoader.load(product.getCover()).into(imgLogo);

            // As in the select row, the stored cart count replaces the product's count.
            product.setCount(database.getDatabase(App.getContext()).cartDao().getCount(product.getId()));

            if (product.getFull_price() != null) {
                txtPrice.setText(PriceFormatter.format(String.valueOf(product.getFull_price().getSale_price_with_discount())) + " " + currencyProvider.getCurrency());
            }

            // Whole-number keyboard when decimal_shopping is 0, decimal otherwise.
            edtCnts.setInputType(product.getDecimal_shopping() == 0 ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

            edtCnts.removeTextChangedListener(this);

            App.getLogger().log(database.getDatabase(App.getContext()).cartDao().getAll().size() + "");

            // As in the other row, the watcher is off while this setText runs, so binding writes
            // nothing to the cart.
            edtCnts.setText(product.getDecimal_shopping() == 1 ? product.getCount() + "" : (int) Math.round(product.getCount()) + "");
            edtCnts.addTextChangedListener(this);

            // With the watcher attached, this setText also stores the new count through
            // afterTextChanged before this insert writes it again.
            imgPluse.setOnClickListener(view -> {
                product.setCount(product.getCount() + 1);
                edtCnts.setText(product.getDecimal_shopping() == 1 ? product.getCount() + "" : (int) Math.round(product.getCount()) + "");
                database.getDatabase(App.getContext()).cartDao().insert(new BasketEntry(product.getId(), product.getCount(), product.getSelectedFeatures()));
            });

            // A count at or below 1 drops to 0, and the row is then unselected and its cart entry
            // deleted.
            imgMinus.setOnClickListener(view -> {
                product.setCount((product.getCount() <= 1) ? 0 : product.getCount() - 1);
                edtCnts.setText(product.getDecimal_shopping() == 1 ? product.getCount() + "" : (int) Math.round(product.getCount()) + "");
                database.getDatabase(App.getContext()).cartDao().updateCount(product.getId(), product.getCount());

                if (product.getCount() == 0) {
                    setSelected(getAdapterPosition(), false);
                    database.getDatabase(App.getContext()).cartDao().deleteByProductId(product.getId());
                }

            });



            // The checked state lives only on the Products object and is not stored in the cart
            // table. A reused row's listener still points at its old product, so it goes first.
            cbSelect.setOnCheckedChangeListener(null);
            cbSelect.setChecked(product.isCbSelected());

            cbSelect.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                // Changes only the product in memory; nothing is redrawn and nothing is saved.
                product.setCbSelected(isChecked);
            });
        }


        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        /**
         * Same handling as the select row: empty text is skipped and text that will not parse is
         * dropped.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            try {
                if (!editable.toString().equals("")) {
                    String text = new BigDecimal(editable.toString()).toString();

                    items.get(getLayoutPosition()).setCount(Double.parseDouble(text));
                    database.getDatabase(App.getContext()).cartDao().insert(new BasketEntry(items.get(getAdapterPosition()).getId(), Double.parseDouble(text), selectedCartItem != null ? selectedCartItem.getSelectedFeatures() : null));
                    App.getLogger().log(database.getDatabase(App.getContext()).cartDao().getAll().size() + "");
                }
            } catch (NumberFormatException ignored) {

            }
        }
    }
}
