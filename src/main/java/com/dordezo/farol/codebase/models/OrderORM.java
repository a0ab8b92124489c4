/*
 * Realm model of an order that implements Realm's generated proxy interface itself. Every public
 * getter and setter goes through a realmGet$ or realmSet$ method instead of touching the field.
 * For a managed object, Realm's proxy subclass overrides those methods to read and write the
 * database, which is why the public accessors must keep calling them.
 */
package com.dordezo.farol.codebase.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.OrderORMRealmProxyInterface;

/**
 * An order of the user: the item bought (entityItem), its value and its status history.
 */
public class OrderORM extends RealmObject implements OrderORMRealmProxyInterface {

    private String id;
    private String transaction;
    private Double value;
    private OrderItemORM entityItem;
    private String entityId;
    private RealmList<StatusORM> orderStatus;

    /**
     * On a plain instance this check is false and nothing happens. Only an instance of a
     * RealmObjectProxy subclass gets its object context injected, and that happens right away in
     * the constructor.
     */
    public OrderORM() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public OrderItemORM getEntityItem() {
        // Reads through realmGet$ so a managed proxy can supply the stored value. Reading the
        // field directly would return only the unmanaged copy.
        return realmGet$entityItem();
    }

    public String getId() {
        return realmGet$id();
    }

    public RealmList<StatusORM> getOrderStatus() {
        return realmGet$orderStatus();
    }

    public Double getValue() {
        return realmGet$value();
    }

    /**
     * entityId has no public getter; realmGet$entityId is the only way to read it back.
     */
    public void setEntityId(String entityId) {
        realmSet$entityId(entityId);
    }

    public void setEntityItem(OrderItemORM entityItem) {
        realmSet$entityItem(entityItem);
    }

    public void setOrderStatus(RealmList<StatusORM> orderStatus) {
        realmSet$orderStatus(orderStatus);
    }

    public void setTransaction(String transaction) {
        realmSet$transaction(transaction);
    }

    public void setValue(Double value) {
        realmSet$value(value);
    }

    /**
     * These plain versions hold the values of an unmanaged object, and a proxy's overrides replace
     * them for a managed one.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$transaction() {
        return transaction;
    }

    @Override
    public void realmSet$transaction(String transaction) {
        this.transaction = transaction;
    }

    @Override
    public Double realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(Double value) {
        this.value = value;
    }

    @Override
    public OrderItemORM realmGet$entityItem() {
        return entityItem;
    }

    @Override
    public void realmSet$entityItem(OrderItemORM entityItem) {
        this.entityItem = entityItem;
    }

    @Override
    public String realmGet$entityId() {
        return entityId;
    }

    @Override
    public void realmSet$entityId(String entityId) {
        this.entityId = entityId;
    }

    @Override
    public RealmList<StatusORM> realmGet$orderStatus() {
        return orderStatus;
    }

    @Override
    public void realmSet$orderStatus(RealmList<StatusORM> orderStatus) {
        this.orderStatus = orderStatus;
    }
}
