/*
 * Reads the Products extra put in by Navigator.startWithProduct. It shows the product's name and
 * brief description, one per line, in a TextView built in code.
 */
package co.brivedex.shoppingapp.features.fragments.detailProducts;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import co.brivedex.shoppingapp.Models.BaseModel.Products;
import co.brivedex.shoppingapp.common.navigation.Navigator;

/**
 * Shows the product it was started with.
 */
public class DetailProductActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Products product = (Products) getIntent().getSerializableExtra(Navigator.EXTRA_PRODUCT);
        TextView view = new TextView(this);
        view.setText(product.getName() + "\n" + product.getBrief_description());
        setContentView(view);
    }
}
