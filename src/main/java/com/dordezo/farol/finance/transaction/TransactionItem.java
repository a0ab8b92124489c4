/*
 * Describes one purchased entry inside a TransactionData, serialized with snake_case keys. Three
 * constructors fill different subsets of fields: none at all, the entity pair with a value, or
 * every field including email, user_characteristic and modifiers. Fields a constructor skips stay
 * null until a setter fills them.
 */
package com.dordezo.farol.finance.transaction;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class TransactionItem {

    @SerializedName("email")
    private String email;

    @SerializedName("entity_id")
    private String entity_id;

    @SerializedName("entity_item_id")
    private String entity_item_id;

    @SerializedName("modifiers")
    private String modifiers[];

    @SerializedName("user_characteristic")
    private String user_characteristic;

    @SerializedName("value")
    private Double value;

    /**
     * Leaves every field null, for callers that fill the item through setters.
     */
    public TransactionItem(){}

    /**
     * email, user_characteristic and modifiers stay null with this constructor.
     */
    public TransactionItem(String entityId, String entityItemId, Double value) {
        this.entity_id = entityId;
        this.entity_item_id = entityItemId;
        this.value = value;
    }

    /**
     * The parameter order (email, characteristic, entity, item, modifiers, value) differs from the
     * field order, so check argument positions at call sites.
     */
    public TransactionItem(String email, String userCharacteristic, String entityId, String entityItemId, List<String> modifiers, Double value) {
        this.email = email;
        this.user_characteristic = userCharacteristic;
        this.entity_id = entityId;
        this.entity_item_id = entityItemId;
        // Copies the list into a new array, so a null modifiers list throws NullPointerException,
        // and an empty list becomes an empty array rather than null.
        this.modifiers = modifiers.toArray(new String[modifiers.size()]);
        this.value = value;
    }

    public String getEmail() {
        return email;
    }

    public String getEntity_id() {
        return entity_id;
    }

    public String getEntity_item_id() {
        return entity_item_id;
    }

    public String[] getModifiers() {
        return modifiers;
    }

    public String getUser_characteristic() {
        return user_characteristic;
    }

    public Double getValue() {
        return value;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEntity_id(String entity_id) {
        this.entity_id = entity_id;
    }

    public void setEntity_item_id(String entity_item_id) {
        this.entity_item_id = entity_item_id;
    }

    public void setModifiers(String[] modifiers) {
        this.modifiers = modifiers;
    }

    public void setUser_characteristic(String user_characteristic) {
        this.user_characteristic = user_characteristic;
    }

    public void setValue(Double value) {
        this.value = value;
    }
}
