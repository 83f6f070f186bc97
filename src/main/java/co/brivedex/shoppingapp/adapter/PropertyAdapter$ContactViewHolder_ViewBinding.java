/*
 * Fills the title, property text and plain view fields of a PropertyAdapter row holder from its
 * item view and clears them again. The two text views are checked for type when found; unbind
 * works only once.
 */
package co.brivedex.shoppingapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.jobfood.R;

public class PropertyAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private PropertyAdapter.ContactViewHolder target;

  public PropertyAdapter$ContactViewHolder_ViewBinding(PropertyAdapter.ContactViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'title'", TextView.class);
    target.txtProprety = Utils.findRequiredViewAsType(source, R.id.txtProprety, "field 'txtProprety'", TextView.class);
    // Found as a plain View with no type check, under the id as it stands.
    target.view = Utils.findRequiredView(source, R.id.vixcw6, "field 'view'");
  }

  @Override
  public void unbind() {
    PropertyAdapter.ContactViewHolder target = this.target;
    // Null here means the fields were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.txtProprety = null;
    target.view = null;
  }
}
