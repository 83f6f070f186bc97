/*
 * Basket screen that combines the cart entries stored locally in Room with pricing from the
 * server, page by page. Each refresh reads every local entry and asks the presenter for page one.
 * The presenter's callbacks then fill the list, write the server's counts back into the local
 * table and set the header totals, and scrolling to the end requests further pages up to lastPage.
 * Edit mode uses two static buttons on MainActivity to enable selection and the delete icon. The
 * delete sheet's confirmation calls back here to remove the selected entries locally.
 */
package co.brivedex.shoppingapp.features.fragments.basket;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.AppDatabase;
import co.brivedex.shoppingapp.Injection.ApiInterface;
import co.brivedex.shoppingapp.Models.BaseModel.BasketEntry;
import co.brivedex.shoppingapp.Models.BaseModel.Cart;
import co.brivedex.shoppingapp.Models.BaseModel.CartBase;
import co.brivedex.shoppingapp.Models.BaseModel.CartItem;
import co.brivedex.shoppingapp.Models.product.ProductsRequest;
import co.brivedex.shoppingapp.Sheets.ShowMsgDeleteBasketSheet;
import co.brivedex.shoppingapp.adapter.BasketAdapter;
import co.brivedex.shoppingapp.common.config.CurrencyProvider;
import co.brivedex.shoppingapp.common.navigation.Navigator;
import co.brivedex.shoppingapp.common.ui.SnackbarUtils;
import co.brivedex.shoppingapp.common.utils.PriceFormatter;
import co.brivedex.shoppingapp.features.activities.address.payment.PaymentActivity;
import co.brivedex.shoppingapp.features.activities.mainActivity.MainActivity;
import co.brivedex.shoppingapp.features.fragments.BaseFragment;
import co.brivedex.shoppingapp.features.fragments.detailProducts.DetailProductActivity;
import co.brivedex.shoppingapp.jobfood.R;

import com.bumptech.glide.RequestManager;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class BasketFragment extends BaseFragment implements BasketView, BasketAdapter.CartItemListener, SwipeRefreshLayout.OnRefreshListener, ShowMsgDeleteBasketSheet.DeleteListener {

    /**
     * Assigned twice in setupDependencies: once by the assignment and once by the presenter's
     * constructor calling setPresenter.
     */
    private BasketPresenter presenter;

    /**
     * Package-private so BasketFragmentInjector, in the same package, can assign these fields.
     */
    RequestManager glide;
    AppDatabase database;
    CurrencyProvider currencyProvider;
    ApiInterface apiService;

    /**
     * Local cart rows. Reassigned from getAll on every reload, sent with every page request, and
     * searched by product id when deleting.
     */
    private List<BasketEntry> savedProducts = new ArrayList<>();
    private BasketAdapter adapter;
    /**
     * Server items across all loaded pages; the delete selection is read from these.
     */
    private List<CartItem> cartItems = new ArrayList<>();

    @BindView(R.id.rvProduct)
    RecyclerView rvProduct;
    @BindView(R.id.progressBar)
    View loading;
    @BindView(R.id.txtTotalPrice)
    TextView txtTotalPrice;
    @BindView(R.id.txtOffPrice)
    TextView txtOffPrice;
    /**
     * Cart from page one or from a delete. While null, edit mode, delete and payment do nothing
     * beyond a message.
     */
    private CartBase cart;
    @BindView(R.id.txtOffPercent)
    TextView txtOffPercent;
    @BindView(R.id.txtCountBasket)
    TextView txtCountBasket;
    @BindView(R.id.txtPriceSubText)
    TextView txtPriceSubText;
    @BindView(R.id.imgDelete)
    ImageView imgDelete;
    @BindView(R.id.AppBar)
    AppBarLayout appBarLayout;
    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.empty_view_title1)
    TextView empty_title1;
    @BindView(R.id.empty_view_image)
    ImageView empty_image;


    @BindString(R.string.loading)
    String strLoading;
    @BindString(R.string.payblePrice)
    String strWithoutTax;
    @BindString(R.string.payblePriceTax)
    String strWithTax;
    @BindString(R.string.basket)
    String strBasket;


    /**
     * Page last requested; 1 means the next result replaces the cart and totals.
     */
    private int currentPage = 1;
    private boolean isLoadingMore = false;

    private FragmentActivity activity;
    private LinearLayoutManager layoutManager;

    /**
     * Stays 0 until a response carries pagination, so scrolling asks for no further page before
     * then.
     */
    private int lastPage;
    /**
     * Scratch list rebuilt on each delete, used to remove the selected items from cartItems.
     */
    private List<CartItem> selectedItems = new ArrayList<>();


    /**
     * Always starts by showing the empty view, and only state 2 swaps back to the list. State 0
     * also empties the adapter. Any other value leaves the empty view with its current image and
     * title.
     */
    private void updateEmptyState(int state) {
        empty_view.setVisibility(View.VISIBLE);
        rvProduct.setVisibility(View.GONE);
        // 0: empty basket, 1: no connection, 2: show the list
        switch (state) {
            case 0:
                if (adapter != null)
                    adapter.clearItems();
                empty_image.setImageResource(R.drawable.empty);
                empty_title1.setText(activity.getResources().getString(R.string.basketEmpty));

                break;
            case 1:
                empty_image.setImageResource(R.drawable.net);
                empty_title1.setText(activity.getResources().getString(R.string.nointernet));
                break;
            case 2:
                empty_view.setVisibility(View.GONE);
                rvProduct.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds a read-only list and wires MainActivity's static edit and done buttons to this
     * fragment. Each call replaces those buttons' listeners, since setOnClickListener keeps only
     * the last one.
     */
    @SuppressLint("CheckResult")
    private void setupRecyclerView() {
        rvProduct.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity);
        rvProduct.setLayoutManager(layoutManager);
        rvProduct.setItemViewCacheSize(10);
        rvProduct.setDrawingCacheEnabled(false);
        rvProduct.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        adapter = new BasketAdapter(glide, currencyProvider, database);
        adapter.setHasStableIds(true);
        adapter.setListener(this);
        adapter.setQuickAdd(false);
        adapter.setEditable(false);
        adapter.setCheckMode(false);
        rvProduct.setAdapter(adapter);
        // Edit is ignored until a cart exists. It turns on selection, editing and quick add and
        // shows the delete icon.
        MainActivity.editBasketButton.setOnClickListener(v -> {
            if (cart != null) {
                MainActivity.editBasketButton.setVisibility(View.GONE);
                MainActivity.doneBasketButton.setVisibility(View.VISIBLE);
                imgDelete.setVisibility(View.VISIBLE);
                adapter.setCheckMode(true);
                adapter.setEditable(true);
                adapter.setQuickAdd(true);
            }
        });
        MainActivity.doneBasketButton.setOnClickListener(v -> {
            // If local entries remain, done reloads the basket from its first page; otherwise it
            // resets the screen to an empty basket.
            if (savedProducts.size() > 0) {
                MainActivity.editBasketButton.setVisibility(View.VISIBLE);
                MainActivity.doneBasketButton.setVisibility(View.GONE);
                updateEmptyState(2);
                savedProducts.clear();
                // Rereads the table, so rows deleted while editing are not sent with the new
                // request.
                savedProducts = database.getDatabase(App.getInstance()).cartDao().getAll();
                currentPage = 1;
                presenter.loadProducts(new ProductsRequest(currentPage, savedProducts));
            } else {
                MainActivity.editBasketButton.setVisibility(View.GONE);
                updateEmptyState(0);
                cart = null;
                txtCountBasket.setText(requireContext().getString(R.string.countBasket, "۰", "۰"));
                txtTotalPrice.setText("۰ " + currencyProvider.getCurrency());
                txtOffPrice.setText("۰ " + currencyProvider.getCurrency());
                if (imgDelete != null)
                    imgDelete.setVisibility(View.GONE);
                MainActivity.editBasketButton.setVisibility(View.VISIBLE);
                MainActivity.doneBasketButton.setVisibility(View.GONE);

            }
        });

        // A load fires once pastVisibleItems + visibleItemCount reaches totalItemCount, e.g. 7 + 3
        // >= 10. isLoadingMore is cleared in onCartLoaded and onLoadFailed.
        final RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // Returns -1 when no item is laid out; the second check below rules that case out.
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                if (!isLoadingMore) {
                    // Example: lastPage 3 and currentPage 1 gives a request for page 2, sent with
                    // the full local entry list.
                    if ((pastVisibleItems + visibleItemCount >= totalItemCount) && pastVisibleItems >= 0) {
                        isLoadingMore = true;

                        // Fragment Paging - Load More Data
                        if (currentPage < lastPage) {
                            currentPage += 1;
                            reloadSavedProducts();
                        }
                    }
                }
            }
        };
        rvProduct.addOnScrollListener(listener);

    }


    /**
     * getAll returns the list directly on the calling thread. With entries, the list is shown and
     * currentPage is requested with all of them. With none, no request is made: the screen is
     * reset to an empty basket and the cached cart is dropped.
     */
    private void reloadSavedProducts() {
        savedProducts.clear();
        savedProducts = database.getDatabase(App.getInstance()).cartDao().getAll();
        if (savedProducts.size() > 0) {
            MainActivity.editBasketButton.setVisibility(View.VISIBLE);
            updateEmptyState(2);
            presenter.loadProducts(new ProductsRequest(currentPage, savedProducts));
        } else {
            MainActivity.editBasketButton.setVisibility(View.GONE);
            updateEmptyState(0);
            cart = null;
            txtCountBasket.setText(requireContext().getString(R.string.countBasket, "۰", "۰"));
            txtTotalPrice.setText("۰ " + currencyProvider.getCurrency());
            txtOffPrice.setText("۰ " + currencyProvider.getCurrency());
            if (imgDelete != null)
                imgDelete.setVisibility(View.GONE);
        }
    }

    /**
     * The header shows this cart's item count next to total_count, plus payable and discount
     * formatted with the currency. The subtext depends on tax: total_tax 0 gives strWithoutTax.
     * This also replaces cartItems and the adapter items and hides the delete icon, so a caller
     * that wants the icon must show it afterwards.
     */
    @SuppressLint("SetTextI18n")
    private void showCart(CartBase cart) {

        txtCountBasket.setText(requireContext().getString(R.string.countBasket, cart.getItems().size() + "", cart.getTotal_count() + ""));
        txtTotalPrice.setText(PriceFormatter.formatPrice(cart.getPayable()) + " " + currencyProvider.getCurrency());
        txtOffPrice.setText(PriceFormatter.formatPrice(cart.getTotal_discount()) + " " + currencyProvider.getCurrency());
        cartItems = cart.getItems();
        this.cart = cart;
        adapter.setItems(cart.getItems());
        if (imgDelete != null)
            imgDelete.setVisibility(View.GONE);
        appBarLayout.setExpanded(true);
        txtPriceSubText.setText(cart.getTotal_tax() != 0 ? strWithTax : strWithoutTax);

    }

    @Override
    public void onCartLoaded(Cart cart) {
        // If pagination is missing, lastPage keeps its previous value.
        if (cart.getResults() != null && cart.getResults().getPagination() != null)
            this.lastPage = cart.getResults().getPagination().getLast_page();

        isLoadingMore = false;

        // Every load leaves edit mode: selection, editing and quick add are switched off.
        imgDelete.setVisibility(View.GONE);
        adapter.setCheckMode(false);
        adapter.setEditable(false);
        adapter.setQuickAdd(false);
        // Writes the server's count for each returned product into the local row with that product
        // id, so the table matches this page.
        if (cart.getResults() != null && cart.getResults().getCart() != null && cart.getResults().getCart().getItems() != null) {
            for (int i = 0; i < cart.getResults().getCart().getItems().size(); i++) {
                database.getDatabase(App.getInstance()).cartDao().updateCount(cart.getResults().getCart().getItems().get(i).getProduct().getId(), cart.getResults().getCart().getItems().get(i).getCount());
            }

        }
        // Page 1 replaces the cart and all totals; later pages only append items (to the list and
        // to cartItems, which delete works on) and leave the page 1 totals in place.
        if (currentPage == 1) {
            if (cart.getResults() != null && cart.getResults().getCart() != null) {
                this.cart = cart.getResults().getCart();
                showCart(cart.getResults().getCart());
                if (cart.getResults().getCart().getItems() != null && cart.getResults().getCart().getItems().size() > 0) {
                    updateEmptyState(2);
                } else {
                    this.updateEmptyState(0);
                }
            } else {
                this.updateEmptyState(0);
            }
        } else {
            if (cart.getResults() != null && cart.getResults().getCart() != null && cart.getResults().getCart().getItems() != null) {
                cartItems.addAll(cart.getResults().getCart().getItems());
                adapter.addItems(cart.getResults().getCart().getItems());
            }
        }
    }

    /**
     * Called back by the delete sheet. For each selected item, it deletes the first local row with
     * the same product id and then rereads the table. If the sheet passed a cart, the screen is
     * redrawn from it.
     */
    @Override
    public void onDeleteConfirmed(CartBase cartBase) {
        selectedItems.clear();
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i).getProduct().isCbSelected()) {
                selectedItems.add(cartItems.get(i));
                for (int j = 0; j < savedProducts.size(); j++) {
                    if (savedProducts.get(j).getProductId() == cartItems.get(i).getProduct().getId()) {
                        database.getDatabase(App.getInstance()).cartDao().delete(savedProducts.get(j));
                        break;
                    }
                }

            }
        }
        savedProducts.clear();
        savedProducts = database.getDatabase(App.getInstance()).cartDao().getAll();
        // When cartBase is given, showCart below replaces cartItems with that cart's items anyway.
        cartItems.removeAll(selectedItems);


        if (cartBase != null) {
            showCart(cartBase);
        }

        // Shown after showCart, which hides it, so another delete stays possible.
        if (imgDelete != null)
            imgDelete.setVisibility(View.VISIBLE);
    }

    /**
     * On becoming visible the basket reloads from page one. If reloadSavedProducts kept the cached
     * cart, it is drawn at once while the request runs.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onRefresh();
            if (cart != null) {
                showCart(cart);
            }
        }
    }

    /**
     * Reached when the server answers without success. The message is shown, every local entry is
     * deleted and the screen is reset to an empty basket.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void showMessage(String message) {
        SnackbarUtils.show(activity, rvProduct, message);

        database.getDatabase(App.getInstance()).cartDao().deleteAll();
        txtCountBasket.setText(requireContext().getString(R.string.countBasket, "۰", "۰"));
        txtTotalPrice.setText("۰ " + currencyProvider.getCurrency());
        txtOffPrice.setText("۰ " + currencyProvider.getCurrency());
        updateEmptyState(0);
        // Set from a fresh read taken after deleteAll, converted to a string.
        App.getBasketCounter().setCount(database.getDatabase(App.getInstance()).cartDao().getAll().size() + "");
        if (imgDelete != null)
            imgDelete.setVisibility(View.GONE);

    }

    /**
     * Example: a failed page 2 request moves currentPage back to 1, restores the list and shows a
     * server error. Page one itself stays at 1.
     */
    @Override
    public void onLoadFailed() {
        // A failed later page is asked for again on the next scroll to the end.
        if (currentPage > 1)
            currentPage -= 1;
        isLoadingMore = false;
        // Undoes the hiding done by onLoadStarted.
        loading.setVisibility(View.GONE);
        rvProduct.setVisibility(View.VISIBLE);
        SnackbarUtils.show(activity, rvProduct, activity.getResources().getString(R.string.serverErorr));
    }

    @Override
    public void setupDependencies() {

        // Must run before the presenter is built, because the presenter uses apiService.
        App.getInstance().getComponent().inject(this);

        // init presenter
        presenter = new BasketPresenterImpl(this, RepositoryProvider.getInstance(apiService));

    }

    /**
     * Shows the list and hides the loading view that onLoadStarted turned on.
     */
    @Override
    public void onLoadFinished() {
        rvProduct.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
    }

    @Override
    public void setupViews() {
        setupRecyclerView();
    }

    /**
     * Passed to the host through showTitle.
     */
    @Override
    public boolean shouldReload() {
        return false;
    }

    @Override
    public void onLoadStarted() {
        loading.setVisibility(View.VISIBLE);
        // Later pages keep page 1's count in the header, as onCartLoaded leaves it in place.
        if (currentPage == 1)
            txtCountBasket.setText(strLoading);
        rvProduct.setVisibility(View.GONE);
    }

    /**
     * Starts over from page one by clearing local entries and adapter items, then reloading.
     * onResume and onHiddenChanged both use it, and it is the SwipeRefreshLayout callback. The
     * null check covers a call before setupViews has built the adapter.
     */
    @Override
    public void onRefresh() {
        PriceFormatter.resetView(imgDelete);
        savedProducts.clear();
        currentPage = 1;
        if (adapter != null)
            adapter.clearItems();
        reloadSavedProducts();
    }

    @Override
    public void releaseResources() {

    }

    /**
     * Opens the confirmation sheet only when a cart and items exist; the sheet reports back
     * through onDeleteConfirmed.
     */
    @OnClick(R.id.imgDelete)
    void delete() {
        if (cart != null && cartItems.size() > 0) {
            ShowMsgDeleteBasketSheet showMsgDeleteBasketSheet = ShowMsgDeleteBasketSheet.newInstance(cart, this);
            PriceFormatter.showSheet(activity, showMsgDeleteBasketSheet);
        }
    }

    /**
     * Called from BaseFragment.onAttach. A host that is not a FragmentActivity throws
     * ClassCastException here.
     */
    @Override
    public FragmentActivity attachActivity(Activity activity) {
        this.activity = (FragmentActivity) activity;
        return this.activity;

    }

    /**
     * Every resume reloads from page one and redraws the cached cart if the reload kept it.
     */
    @Override
    public void onResume() {
        super.onResume();

        onRefresh();

        if (cart != null) {
            showCart(cart);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_basket;
    }

    @Override
    public String getTitle() {
        return strBasket;
    }

    @Override
    public void onItemClick(CartItem cartItem) {
        // A cart item without a product is opened with id 0.
        Navigator.startWithProduct(activity, DetailProductActivity.class, false, cartItem.getProduct(), cartItem.getProduct() != null ? cartItem.getProduct().getId() : 0);
    }

    @OnClick(R.id.layerPayment)
    void nextStage() {
        // Payment receives the cart most recently set by page one or a delete.
        if (cart != null) {
            Navigator.startWithCart(activity, PaymentActivity.class, false, cart);
        } else {
            SnackbarUtils.show(activity, rvProduct, activity.getResources().getString(R.string.selectProduct));
        }
    }


    @Override
    public void setPresenter(BasketPresenter presenter) {
        this.presenter = presenter;
    }

}
