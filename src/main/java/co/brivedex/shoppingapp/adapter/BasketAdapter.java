/*
 * Shows the basket's CartItem list in a RecyclerView and keeps each row's quantity in step with
 * the database's cart table. getItemViewType picks the row kind from checkMode and showLoading,
 * onCreateViewHolder inflates the matching holder, and the select and checkbox holders read the
 * stored count and cart record for their product before filling the views. The plus and minus
 * buttons and typing in the count field write the new quantity back, and minus taking a count to 0
 * deselects the row and deletes its cart entry. The list and flag setters end in a notify call so
 * RecyclerView rebinds rows with the new state.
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
import co.brivedex.shoppingapp.Models.BaseModel.CartItem;
import co.brivedex.shoppingapp.Models.BaseModel.BasketEntry;
import co.brivedex.shoppingapp.common.utils.PriceFormatter;
import co.brivedex.shoppingapp.common.config.CurrencyProvider;
import co.brivedex.shoppingapp.jobfood.R;

import com.bumptech.glide.RequestManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BasketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setItems or addItems runs; getItemCount reports that as 0 rows.
     */
    private List<CartItem> items;
    private boolean quickAdd;
    private RequestManager glide;
    private CartItemListener listener;
    /**
     * When true, the last position becomes the loading row of type 3.
     */
    private boolean showLoading = false;
    private AppDatabase database;
    /**
     * When true, every non-loading row is view type 2, the checkbox row.
     */
    private boolean checkMode;
    /**
     * Read by select rows: shows the plus and minus buttons and enables the count field.
     */
    private boolean editable;
    private CurrencyProvider currencyProvider;
    /**
     * Keeps the three shared services only; items stays null until a list is set.
     */
    public BasketAdapter(RequestManager glide, CurrencyProvider currencyProvider, AppDatabase database) {
        try {
            this.glide = glide;
            this.currencyProvider = currencyProvider;
            this.database = database;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    /**
     * Appends items to the current rows. Copying this.items first turns a null list into an empty
     * one: the ArrayList copy constructor throws on null and the catch starts fresh.
     */
    public void addItems(List<CartItem> items) {
        try {
            this.items = new ArrayList<>(this.items);
        } catch (Exception e) {
            this.items = new ArrayList<>();
        }


        // With rows already present, notifyItemRangeInserted gets the old size and the number
        // added; 3 rows plus 2 new give (3, 2). An empty list gets a full refresh instead.
        if (this.items.size() > 0) {
            int sizeBefor = this.items.size();
            this.items.addAll(items);
            notifyItemRangeInserted(sizeBefor, items.size());
        } else {
            this.items.addAll(items);
            notifyDataSetChanged();
        }


    }

    /**
     * Empties the rows in place; a null list is left null, which still counts as 0 rows.
     */
    public void clearItems() {
        if (items != null)
            items.clear();
        notifyDataSetChanged();
    }

    public void setQuickAdd(boolean quickAdd) {
        this.quickAdd = quickAdd;
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows with a copy of items; a null argument makes the copy throw and leaves an
     * empty list. Every row is then rebound.
     */
    public void setItems(List<CartItem> items) {
        try {
            this.items = new ArrayList<>(items);
        } catch (Exception e) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void setListener(CartItemListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the selected flag on the product at position and rebinds only that row. position must
     * be a valid index while rows exist; with no rows the call only refreshes the whole list.
     */
    public void setSelected(int position, boolean isSelect) {
        if (items.size() > 0) {
            items.get(position).getProduct().setSelected(isSelect);
            notifyItemChanged(position);

        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Row kind is fixed when a holder is created, so the full refresh lets RecyclerView rebuild
     * every row as type 2 or type 1.
     */
    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        notifyDataSetChanged();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).hashCode();
    }

    /**
     * Type 1 is the select row, 2 the checkbox row and 3 the loading row. With showLoading set,
     * the last position is the loading row and the rest are type 1 whatever checkMode says;
     * otherwise checkMode gives type 2 to every row, else type 1. Example: 5 rows with showLoading
     * give 1, 1, 1, 1 and 3.
     */
    @Override
    public int getItemViewType(int position) {
        if (showLoading)
            return (position == items.size() - 1) ? 3 : 1;


        if (checkMode)
            return 2;
        else
            return 1;

    }

    /**
     * Dispatches to the matching holder's bind; a LoadingHolder matches no branch and gets no
     * data.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContactViewNormalHolder) {
            ((ContactViewNormalHolder) holder).bind(items.get(position));
        } else if (holder instanceof ContactViewSelectHolder) {
            ((ContactViewSelectHolder) holder).bind(items.get(position));
        } else if (holder instanceof ContactViewEditHolder) {
            ((ContactViewEditHolder) holder).bind(items.get(position));
        }
    }

    /**
     * Each view type maps to one layout and holder: 0 the plain product row, 1 the selected row
     * with count controls, 2 the checked row with a checkbox, 3 the loading row. Holders get the
     * current listener at creation, so a later setListener reaches only newly created holders.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case 0:
                return new ContactViewNormalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false), listener);

            case 1:
                return new ContactViewSelectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_selected, parent, false), listener);

            case 2:
                return new ContactViewEditHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_checked, parent, false), listener);

            case 3:
                return new LoadingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
        }
        return null;
    }

    /**
     * Row with a count field and plus and minus buttons; the holder is itself the count field's
     * TextWatcher, so typed quantities reach the cart table.
     */
    public class ContactViewSelectHolder extends RecyclerView.ViewHolder implements TextWatcher {
        private final CartItemListener listener;
        @BindView(R.id.imgLogo)
        ImageView imgLogo;
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtDesc)
        TextView txtDesc;
        @BindView(R.id.txtPrice)
        TextView txtPrice;
        @BindView(R.id.edtCnts)
        EditText edtCnts;
        @BindView(R.id.txtPercent)
        TextView txtPercent;
        @BindView(R.id.imgMinus)
        ImageView imgMinus;
        @BindView(R.id.imgPluse)
        ImageView imgPluse;
        /**
         * Null when the product has no cart entry, in which case afterTextChanged writes entries
         * without selected features.
         */
        private BasketEntry cartRecord;

        ContactViewSelectHolder(View itemView, CartItemListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        /**
         * Refreshes the row from the database on every bind: the stored count for the product
         * replaces the item's own count before it is shown, so a change made elsewhere appears
         * after a rebind.
         */
        @SuppressLint("SetTextI18n")
        void bind(CartItem item) {


            // INVISIBLE, not GONE, keeps the buttons' space so the row layout does not shift when
            // editable changes.
            if (editable) {
                imgMinus.setVisibility(View.VISIBLE);
                imgPluse.setVisibility(View.VISIBLE);
                edtCnts.setEnabled(true);
            } else {
                imgMinus.setVisibility(View.INVISIBLE);
                imgPluse.setVisibility(View.INVISIBLE);
                edtCnts.setEnabled(false);

            }


            txtTitle.setText(item.getProduct().getName());
            txtDesc.setText(item.getProduct().getBrief_description());

            glide.load(item.getProduct().getCover())
                    .into(imgLogo);
            item.setCount(database.getDatabase(App.getContext()).cartDao().getCount(item.getProduct().getId()));

            // Each row keeps the cart record of its own product; afterTextChanged reads it.
            cartRecord = database.getDatabase(App.getContext()).cartDao().getCartItem(item.getProduct().getId());

            // Without a full price the percent and price views are not touched. A discount of "15"
            // renders as a big bold "15%"; exactly "0" hides the badge with GONE.
            if (item.getProduct().getFull_price() != null) {
                String sendText = "<big><b>" + item.getProduct().getFull_price().getDiscount_percent() + "%</b></big>";
                txtPercent.setText(Html.fromHtml(sendText));
                txtPercent.setVisibility(item.getProduct().getFull_price().getDiscount_percent().equals("0") ? View.GONE : View.VISIBLE);
                txtPrice.setText(PriceFormatter.format(String.valueOf(item.getProduct().getFull_price().getSale_price_with_discount())) + " " + currencyProvider.getCurrency());
            }

            App.getLogger().log("" + item.getCount());
            // decimal_shopping 0 allows whole numbers only. Any other value also allows decimals.
            edtCnts.setInputType(item.getProduct().getDecimal_shopping() == 0 ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // The watcher is off while bind sets the text, so only the user's typing and the
            // buttons run afterTextChanged; a rebind can't store a removed entry again.
            edtCnts.removeTextChangedListener(this);
            // Decimal products (decimal_shopping 1) show the raw double, so 2.5 reads "2.5" and 2
            // reads "2.0"; other values are rounded, so 2.5 shows as "3".
            edtCnts.setText((item.getProduct().getDecimal_shopping()) == 1 ? item.getCount() + "" : (int) Math.round(item.getCount()) + "");
            edtCnts.addTextChangedListener(this);
            item.getProduct().setCount(item.getCount());


            // Plus adds 1. setText fires afterTextChanged right away, which inserts an entry with
            // the new count, and updateCount then stores the same number; 2 becomes 3.
            imgPluse.setOnClickListener(view -> {
                item.setCount(item.getCount() + 1);
                edtCnts.setText((item.getProduct().getDecimal_shopping()) == 1 ? item.getCount() + "" : (int) Math.round(item.getCount()) + "");
                database.getDatabase(App.getContext()).cartDao().updateCount(item.getProduct().getId(), item.getCount());
            });


            // A count of 1 or less goes to 0 instead of going lower.
            imgMinus.setOnClickListener(view -> {
                // So 0.5 also drops straight to 0, while 3.5 becomes 2.5.
                if (item.getCount() <= 1) {
                    item.setCount(0);
                } else {
                    item.setCount(item.getCount() - 1);

                }
                edtCnts.setText((item.getProduct().getDecimal_shopping()) == 1 ? item.getCount() + "" : (int) Math.round(item.getCount()) + "");


                // The 0 count is stored, through the text change and here, before the row is
                // deselected and its cart row deleted.
                database.getDatabase(App.getContext()).cartDao().updateCount(item.getProduct().getId(), item.getCount());


                // Only a count of exactly 0 deselects the row at getAdapterPosition() and deletes its cart row.
                if (item.getCount() == 0) {
                    setSelected(getAdapterPosition(), false);
                    database.getDatabase(App.getContext()).cartDao().deleteByProductId(item.getProduct().getId());
                }
            });


            // A row click passes the bound item to the listener given at creation.
            itemView.setOnClickListener(v -> listener.onItemClick(item));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Runs for typing and for the buttons' setText calls. Empty text is skipped, and text
         * BigDecimal can't parse, such as ".", throws NumberFormatException and is ignored, so
         * nothing is stored. "2.50" becomes 2.5, which goes into the list item and a new cart
         * entry.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            try {
                if (!editable.toString().equals("")) {
                    String text = new BigDecimal(editable.toString()).toString();

                    items.get(getLayoutPosition()).setCount(Double.parseDouble(text));


                    // Saves the typed quantity with the product id and the features of cartRecord, if any.
                    database.getDatabase(App.getContext()).cartDao().insert(new BasketEntry(items.get(getAdapterPosition()).getProduct().getId(), Double.parseDouble(text), cartRecord != null ? cartRecord.getSelectedFeatures() : null));
                    App.getLogger().log("" + database.getDatabase(App.getContext()).cartDao().getAll().size());

                }

            } catch (NumberFormatException e) {

            }
        }
    }

    /**
     * Checkbox row used in checkMode: the same count controls and database writes as the select
     * row, without the editable switch, discount badge or row click, plus a checkbox tied to the
     * product's cbSelected flag.
     */
    public class ContactViewEditHolder extends RecyclerView.ViewHolder implements TextWatcher {
        @BindView(R.id.imgLogo)
        ImageView imgLogo;
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtDesc)
        TextView txtDesc;
        @BindView(R.id.txtPrice)
        TextView txtPrice;
        @BindView(R.id.edtCnts)
        EditText edtCnts;
        @BindView(R.id.imgMinus)
        ImageView imgMinus;
        @BindView(R.id.imgPluse)
        ImageView imgPluse;
        @BindView(R.id.cbSelect)
        AppCompatCheckBox cbSelect;
        private BasketEntry cartRecord;

        ContactViewEditHolder(View itemView, CartItemListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        void bind(CartItem item) {

            txtTitle.setText(item.getProduct().getName());
            txtDesc.setText(item.getProduct().getBrief_description());

            glide.load(item.getProduct().getCover())
                    .into(imgLogo);
            item.setCount(database.getDatabase(App.getContext()).cartDao().getCount(item.getProduct().getId()));
            if (item.getProduct().getFull_price() != null) {
                txtPrice.setText(PriceFormatter.format(String.valueOf(item.getProduct().getFull_price().getSale_price_with_discount())) + " " + currencyProvider.getCurrency());
            }

            edtCnts.setInputType(item.getProduct().getDecimal_shopping() == 0 ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            edtCnts.removeTextChangedListener(this);
            edtCnts.setText((item.getProduct().getDecimal_shopping()) == 1 ? item.getCount() + "" : (int) Math.round(item.getCount()) + "");
            edtCnts.addTextChangedListener(this);
            item.getProduct().setCount(item.getCount());

            cartRecord = database.getDatabase(App.getContext()).cartDao().getCartItem(item.getProduct().getId());


            App.getLogger().log("" + item.getCount());


            // As in the select row: the text change inserts the new count, then updateCount stores
            // it again.
            imgPluse.setOnClickListener(view -> {
                item.setCount(item.getCount() + 1);
                edtCnts.setText((item.getProduct().getDecimal_shopping()) == 1 ? item.getCount() + "" : (int) Math.round(item.getCount()) + "");
                database.getDatabase(App.getContext()).cartDao().updateCount(item.getProduct().getId(), item.getCount());

            });


            // Counts of 1 or less drop to 0; a 0 count is stored, then the row is deselected and
            // its cart entry deleted.
            imgMinus.setOnClickListener(view -> {
                if (item.getCount() <= 1) {
                    item.setCount(0);
                } else {
                    item.setCount(item.getCount() - 1);

                }
                edtCnts.setText((item.getProduct().getDecimal_shopping()) == 1 ? item.getCount() + "" : (int) Math.round(item.getCount()) + "");
                database.getDatabase(App.getContext()).cartDao().updateCount(item.getProduct().getId(), item.getCount());


                if (item.getCount() == 0) {
                    setSelected(getAdapterPosition(), false);
                    database.getDatabase(App.getContext()).cartDao().deleteByProductId(item.getProduct().getId());
                }
            });

            // The selection is kept on the product through setCbSelected, so it survives
            // rebinding. A reused row's listener still points at its old product, so it goes first.
            cbSelect.setOnCheckedChangeListener(null);
            cbSelect.setChecked(item.getProduct().isCbSelected());

            cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
                item.getProduct().setCbSelected(isChecked);
            });
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Same parse and save as the select row; empty or unparsable text leaves the database as
         * it was.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            try {
                if (!editable.toString().equals("")) {
                    String text = new BigDecimal(editable.toString()).toString();

                    items.get(getLayoutPosition()).setCount(Double.parseDouble(text));


                    database.getDatabase(App.getContext()).cartDao().insert(new BasketEntry(items.get(getAdapterPosition()).getProduct().getId(), Double.parseDouble(text), cartRecord != null ? cartRecord.getSelectedFeatures() : null));
                    App.getLogger().log("" + database.getDatabase(App.getContext()).cartDao().getAll().size());

                }

            } catch (NumberFormatException e) {

            }
        }
    }

    /**
     * Row for view type 3; it has no bound fields and onBindViewHolder passes it no data.
     */
    public class LoadingHolder extends RecyclerView.ViewHolder {

        LoadingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Read-only product row with name, description, cover, price and discount badge, and no count
     * controls.
     */
    public class ContactViewNormalHolder extends RecyclerView.ViewHolder {
        private final CartItemListener listener;
        @BindView(R.id.imgLogo)
        ImageView imgLogo;
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtDesc)
        TextView txtDesc;
        @BindView(R.id.txtPrice)
        TextView txtPrice;
        @BindView(R.id.txtPercent)
        TextView txtPercent;

        ContactViewNormalHolder(View itemView, CartItemListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        @SuppressLint("SetTextI18n")
        void bind(CartItem item) {

            txtTitle.setText(item.getProduct().getName());
            txtDesc.setText(item.getProduct().getBrief_description());
            glide.load(item.getProduct().getCover())
                    .into(imgLogo);
            // Same badge rule as the select row.
            if (item.getProduct().getFull_price() != null) {
                String sendText = "<big><b>" + item.getProduct().getFull_price().getDiscount_percent() + "%</b></big>";
                txtPercent.setText(Html.fromHtml(sendText));
                txtPercent.setVisibility(item.getProduct().getFull_price().getDiscount_percent().equals("0") ? View.GONE : View.VISIBLE);
                txtPrice.setText(PriceFormatter.format(String.valueOf(item.getProduct().getFull_price().getSale_price_with_discount())) + " " + currencyProvider.getCurrency());
            }
            if (quickAdd) {
                itemView.setOnClickListener(v -> {
                    item.setCount(1);
                    setSelected(getAdapterPosition(), true);

                });
            }
            itemView.setOnClickListener(v -> listener.onItemClick(item));
        }
    }

    /**
     * Select and plain rows call onItemClick with their bound item when the row is clicked.
     */
    public interface CartItemListener {
        void onItemClick(CartItem item);
    }
}
