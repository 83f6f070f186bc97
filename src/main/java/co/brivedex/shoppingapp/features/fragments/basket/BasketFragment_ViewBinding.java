/*
 * Binds BasketFragment's layout. Required views are looked up by id and assigned to the fragment's
 * fields, and ButterKnife's Utils throws if one is missing or of another type. The delete icon and
 * the payment area get click listeners that call delete and nextStage, and four strings are read
 * from resources. unbind nulls the view fields, detaches both listeners and marks the binding
 * cleared; a second call throws.
 */
package co.brivedex.shoppingapp.features.fragments.basket;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.jobfood.R;

import com.google.android.material.appbar.AppBarLayout;

public class BasketFragment_ViewBinding implements Unbinder {
  private BasketFragment target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View imgDeleteView;

  private View layerPaymentView;

  public BasketFragment_ViewBinding(final BasketFragment target, View source) {
    this.target = target;

    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerView.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txtTotalPrice, "field 'txtTotalPrice'", TextView.class);
    target.txtOffPrice = Utils.findRequiredViewAsType(source, R.id.txtOffPrice, "field 'txtOffPrice'", TextView.class);
    target.txtOffPercent = Utils.findRequiredViewAsType(source, R.id.txtOffPercent, "field 'txtOffPercent'", TextView.class);
    target.txtCountBasket = Utils.findRequiredViewAsType(source, R.id.txtCountBasket, "field 'txtCountBasket'", TextView.class);
    target.txtPriceSubText = Utils.findRequiredViewAsType(source, R.id.txtPriceSubText, "field 'txtPriceSubText'", TextView.class);
    // Looked up once as a plain view, so the same instance both fills imgDelete and carries the
    // click listener.
    View deleteView = Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'delete'");
    target.imgDelete = Utils.castView(deleteView, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    this.imgDeleteView = deleteView;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so one tap opens one sheet.
    deleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.delete();
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.AppBar, "field 'appBarLayout'", AppBarLayout.class);
    target.loading = Utils.findRequiredView(source, R.id.progressBar, "field 'loading'");
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.empty_title1 = Utils.findRequiredViewAsType(source, R.id.empty_view_title1, "field 'empty_title1'", TextView.class);
    target.empty_image = Utils.findRequiredViewAsType(source, R.id.empty_view_image, "field 'empty_image'", ImageView.class);
    // layerPayment has no field on the fragment; it is looked up only for its click.
    View paymentView = Utils.findRequiredView(source, R.id.layerPayment, "method 'nextStage'");
    this.layerPaymentView = paymentView;
    paymentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.nextStage();
      }
    });

    // Read in the constructor, so strBasket is set before BaseFragment's notifyHost calls
    // getTitle.
    Resources res = source.getContext().getResources();
    target.strLoading = res.getString(R.string.loading);
    target.strWithoutTax = res.getString(R.string.payblePrice);
    target.strWithTax = res.getString(R.string.payblePriceTax);
    target.strBasket = res.getString(R.string.basket);
  }

  @Override
  public void unbind() {
    BasketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProduct = null;
    target.txtTotalPrice = null;
    target.txtOffPrice = null;
    target.txtOffPercent = null;
    target.txtCountBasket = null;
    target.txtPriceSubText = null;
    target.imgDelete = null;
    target.appBarLayout = null;
    target.loading = null;
    target.empty_view = null;
    target.empty_title1 = null;
    target.empty_image = null;

    // Clearing the listeners removes the views' references to the fragment through them.
    this.imgDeleteView.setOnClickListener(null);
    this.imgDeleteView = null;
    this.layerPaymentView.setOnClickListener(null);
    this.layerPaymentView = null;
  }
}
