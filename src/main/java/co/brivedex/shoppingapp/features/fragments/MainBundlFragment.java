/*
 * Shows one image and its text, both read from the fragment arguments, with a loading indicator
 * for the duration of the image load. It reports the home title and fills in BaseFragment's hooks,
 * several of them with no work. MainActivity creates it through newInstance with the banner URL
 * and description.
 */
package co.brivedex.shoppingapp.features.fragments;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import co.brivedex.shoppingapp.jobfood.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * A slide of the home screen: an image with its description. The loading indicator shows until
 * the image has loaded or failed.
 */
public class MainBundlFragment extends BaseFragment {

    private static final String ARG_IMAGE = "image";
    private static final String ARG_DESCRIPTION = "description";

    ImageView imgSlider;
    TextView txtDescription;
    AVLoadingIndicatorView Loading;

    /**
     * The values go into the arguments Bundle, which Android keeps when it recreates the fragment,
     * so setupViews can read them back.
     */
    public static MainBundlFragment newInstance(String image, String description) {
        MainBundlFragment fragment = new MainBundlFragment();
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE, image);
        args.putString(ARG_DESCRIPTION, description);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupViews() {
        txtDescription.setText(getArguments().getString(ARG_DESCRIPTION));
        // Shown before the request starts, so that a load Glide completes at once from its memory
        // cache still ends with the indicator hidden.
        Loading.setVisibility(View.VISIBLE);
        Glide.with(this).load(getArguments().getString(ARG_IMAGE)).listener(new RequestListener<Drawable>() {
            // Returning false from either callback lets Glide go on to set the image, or its error
            // handling, on imgSlider; returning true would stop that.
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                Loading.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Loading.setVisibility(View.GONE);
                return false;
            }
        }).into(imgSlider);
    }

    @Override
    public boolean shouldReload() {
        return false;
    }

    @Override
    public FragmentActivity attachActivity(Activity activity) {
        return (FragmentActivity) activity;
    }

    @Override
    public void setupDependencies() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_main_bundl;
    }

    @Override
    public String getTitle() {
        return getString(R.string.home);
    }

    @Override
    public void releaseResources() {
    }
}
