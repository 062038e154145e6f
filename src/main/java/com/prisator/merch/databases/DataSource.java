/*
 * Declares the order storage operations: insert one or many orders, look one up by order number,
 * prune old rows and count the rows stored.
 */
package com.prisator.merch.databases;

import java.util.List;

public interface DataSource {
    void addOrder(Order order);

    void addOrderList(List<Order> orders);

    Order getOrder(String orderNo);

    void delOldOrder(int days);

    long getOrderCount();

}
