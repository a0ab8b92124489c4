/*
 * Checks the payment helpers in isolation: card number, expiry and CPF validation, and how
 * TransactionBuilder turns a cart into a TransactionData. Only the last test needs an Android
 * context, for AppPreferences, and that is why the class runs under Robolectric.
 */
package com.dordezo.farol.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dordezo.farol.codebase.models.ShopItem;
import com.dordezo.farol.finance.order.CreditCard;
import com.dordezo.farol.finance.transaction.TransactionData;
import com.dordezo.farol.finance.transaction.TransactionItem;
import com.dordezo.farol.multi.util.CardValidator;
import com.dordezo.farol.multi.util.TransactionBuilder;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.support.CpfValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PaymentRulesTest {

    @Test
    public void aCardNumberPassesOnlyWithItsLuhnDigit() {
        assertTrue(CardValidator.isValidCardNumber("4111 1111 1111 1111"));
        // Only the last digit differs from the valid number, so the check digit alone makes it
        // fail. The third, shorter number fails as well.
        assertFalse(CardValidator.isValidCardNumber("4111 1111 1111 1112"));
        assertFalse(CardValidator.isValidCardNumber("4111 1111 111"));
    }

    @Test
    public void anExpiryIsAMonthOfTheYearAndTwoDigitsOfYear() {
        assertTrue(CardValidator.isValidExpiry("12/29"));
        // Months outside 01 to 12 fail, and so does a value without the slash.
        assertFalse(CardValidator.isValidExpiry("13/29"));
        assertFalse(CardValidator.isValidExpiry("00/29"));
        assertFalse(CardValidator.isValidExpiry("1229"));
    }

    @Test
    public void aCpfPassesOnlyWithBothCheckDigits() {
        assertTrue(CpfValidator.isValidCpf("111.444.777-35"));
        assertFalse(CpfValidator.isValidCpf("111.444.777-36"));
        // A number made of one repeated digit is rejected as well.
        assertFalse(CpfValidator.isValidCpf("111.111.111-11"));
    }

    @Test
    public void aTransactionCarriesOneItemPerUnitAndTheCardAsTyped() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication())
                .setUser("ana@example.com", "user-ana", "Ana", "Souza");
        // The item is parsed from JSON that holds the price after discount and a quantity of 2.
        ShopItem item = new ShopItem("{\"dataObject\":{\"id\":\"event-1\",\"priceWithDiscount\":120.0},\"quantity\":2}");

        TransactionData transaction = TransactionBuilder.buildTransaction(RuntimeEnvironment.getApplication(),
                240.0, "Ana Souza", "4111111111111111", "08", "29", "123", Collections.singletonList(item));

        assertEquals("user-ana", transaction.getUser_id());
        // A quantity of 2 becomes two items of 120.0, one per unit, instead of one item carrying
        // the quantity.
        assertEquals(2, transaction.getItems().length);
        for (TransactionItem unit : transaction.getItems()) {
            assertEquals("event-1", unit.getEntity_item_id());
            assertEquals(120.0, unit.getValue(), 0);
        }
        assertEquals("Ana Souza", transaction.getBilling().getName());
        CreditCard card = transaction.getBilling().getCredit_card();
        // The card values come back exactly as they were passed, leading zero included.
        assertEquals("08", card.getExpMonth());
        assertEquals("29", card.getExpYear());
        assertEquals("123", card.getCvvNumber());
    }
}
