/*
 * Shows a bottom sheet with confirm and cancel buttons, and newInstance stores the cart and the
 * listener on the sheet. Confirm hands that same cart to the listener and then closes the sheet.
 * The sheet deletes nothing itself, and cancel only closes it.
 */
package co.brivedex.shoppingapp.Sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.brivedex.shoppingapp.Models.BaseModel.CartBase;
import co.brivedex.shoppingapp.jobfood.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Asks before the checked basket items are deleted; confirm hands the cart to the listener.
 */
public class ShowMsgDeleteBasketSheet extends BottomSheetDialogFragment {

    private CartBase cart;
    private DeleteListener listener;

    public static ShowMsgDeleteBasketSheet newInstance(CartBase cart, DeleteListener listener) {
        ShowMsgDeleteBasketSheet sheet = new ShowMsgDeleteBasketSheet();
        sheet.cart = cart;
        sheet.listener = listener;
        return sheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_delete_basket, container, false);
        view.findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            listener.onDeleteConfirmed(cart);
            dismiss();
        });
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * Implemented by whoever does the deletion; it is called once for each confirm tap, with the
     * cart given to newInstance.
     */
    public interface DeleteListener {
        void onDeleteConfirmed(CartBase cartBase);
    }
}
