/*
 * Assembles payment transaction data for a cart: the app id, the user id from preferences, the
 * given total, billing with the card details, and one transaction item per purchased unit.
 */
package com.dordezo.farol.multi.util;

import android.content.Context;

import com.dordezo.farol.codebase.models.ShopItem;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.finance.order.Billing;
import com.dordezo.farol.finance.order.CreditCard;
import com.dordezo.farol.finance.transaction.TransactionData;
import com.dordezo.farol.finance.transaction.TransactionItem;
import com.dordezo.farol.support.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class TransactionBuilder {

    public static TransactionData buildTransaction(Context context, Double totalPrice, String selectedCardUID, String cardNumber, String expiryDate, String cvv, String document, List<ShopItem> shopItems) {
        List<TransactionItem> transactionItems = toTransactionItems(shopItems);
        // Installments are fixed at one, and the same value goes to both the transaction and its
        // billing.
        Integer installments = 1;

        // totalPrice is passed on as given and is not recomputed from the items.
        return new TransactionData(
                App.get().getId(), installments,
                AppPreferences.getInstance(context).getUserId(), totalPrice,
                new Billing(
                        selectedCardUID,
                        new CreditCard(
                                cardNumber,
                                expiryDate,
                                cvv,
                                document
                        ),
                        installments
                ), transactionItems);
    }

    private static List<TransactionItem> toTransactionItems(List<ShopItem> shopItems) {
        List<TransactionItem> transactionItems;


        transactionItems = new ArrayList<TransactionItem>();
        for (ShopItem item : shopItems) {
            // Each unit becomes its own item, so quantity 3 adds three entries and quantity 0 adds
            // none.
            for (int i = 0; i < item.quantity; i++) {
                TransactionItem ti = new TransactionItem();
                // Every item gets the same entity type, and only the item id varies.
                ti.setEntity_id("evt_event");
                ti.setEntity_item_id(item.dataObject.getId());
                // Each entry carries the discounted unit price, not the price times quantity.
                ti.setValue(item.dataObject.getPriceWithDiscount().doubleValue());
                transactionItems.add(ti);
            }
        }

        return transactionItems;
    }

}
