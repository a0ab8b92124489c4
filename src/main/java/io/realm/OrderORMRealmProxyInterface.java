/*
 * Declares the realmGet$/realmSet$ pair for each stored field of an order, through which Realm
 * reads and writes that field on a managed object.
 */
package io.realm;

import com.dordezo.farol.codebase.models.OrderItemORM;
import com.dordezo.farol.codebase.models.StatusORM;

/**
 * value is a boxed Double, so it can hold null. entityItem is a single link, and orderStatus is a
 * b0 of StatusORM.
 */
public interface OrderORMRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$transaction();
    public void realmSet$transaction(String value);
    public Double realmGet$value();
    public void realmSet$value(Double value);
    public OrderItemORM realmGet$entityItem();
    public void realmSet$entityItem(OrderItemORM value);
    public String realmGet$entityId();
    public void realmSet$entityId(String value);
    /**
     * An order can hold several statuses; SyncTest reads entry 0 as the order's status code.
     */
    public RealmList<StatusORM> realmGet$orderStatus();
    public void realmSet$orderStatus(RealmList<StatusORM> value);
}
