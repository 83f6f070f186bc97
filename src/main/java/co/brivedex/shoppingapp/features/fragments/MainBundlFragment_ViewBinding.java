/*
 * Assigns three required views from MainBundlFragment's layout to its fields, and clears them
 * again. ButterKnife's Utils looks each view up by id in the given root and throws if it is
 * missing or of another type. unbind nulls the fields and marks the binding cleared, so a second
 * call throws.
 */
package co.brivedex.shoppingapp.features.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.jobfood.R;

import com.wang.avi.AVLoadingIndicatorView;

public class MainBundlFragment_ViewBinding implements Unbinder {
  private MainBundlFragment target;

  public MainBundlFragment_ViewBinding(MainBundlFragment target, View source) {
    this.target = target;
    target.imgSlider = Utils.findRequiredViewAsType(source, R.id.slider_image, "field 'imgSlider'", ImageView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'txtDescription'", TextView.class);
    target.Loading = Utils.findRequiredViewAsType(source, R.id.Loading, "field 'Loading'", AVLoadingIndicatorView.class);
  }
  @Override
  public void unbind() {
    MainBundlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.imgSlider = null;
    target.txtDescription = null;
    target.Loading = null;
  }
}
