/*
 * Lazily creates one shared instance holding an OrderService from FarolSdk. It forwards order
 * lookups to that service and returns the service's Observable untouched.
 */
package com.dordezo.farol.finance.order;

import com.dordezo.farol.FarolSdk;

import rx.Observable;

public class OrderRepository {
    private OrderService service;
    private static OrderRepository instance;

    private OrderRepository() {
        this.service = FarolSdk.getInstance().createService(OrderService.class);
    }

    public static OrderRepository getInstance() {
        if (instance == null) {
            instance = new OrderRepository();
        }
        return instance;
    }

    /**
     * userId goes into the URL path and entityId goes into the query string, as OrderService
     * declares.
     */
    public Observable<OrderData[]> listOrders(String userId, String entityId) {
        return service.getList(userId, entityId);
    }
}
