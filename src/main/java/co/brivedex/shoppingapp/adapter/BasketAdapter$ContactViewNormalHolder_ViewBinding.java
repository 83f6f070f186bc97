/*
 * Fills the five view fields of a plain product row holder (logo, title, description, price,
 * discount percent) from the row's view and nulls them in unbind. A missing id or a view of
 * another type makes Utils.findRequiredViewAsType throw an IllegalStateException naming the field.
 */
package co.brivedex.shoppingapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.jobfood.R;

public class BasketAdapter$ContactViewNormalHolder_ViewBinding implements Unbinder {
  private BasketAdapter.ContactViewNormalHolder target;

  public BasketAdapter$ContactViewNormalHolder_ViewBinding(BasketAdapter.ContactViewNormalHolder target,
      View source) {
    this.target = target;

    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtPercent = Utils.findRequiredViewAsType(source, R.id.txtPercent, "field 'txtPercent'", TextView.class);
  }

  @Override
  public void unbind() {
    BasketAdapter.ContactViewNormalHolder target = this.target;
    // A second unbind throws here, since the first call set target to null before it cleared the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.txtTitle = null;
    target.txtDesc = null;
    target.txtPrice = null;
    target.txtPercent = null;
  }
}
