package com.prisator.merch.databases;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One received voice-broadcast message, kept to drop QoS-1 redeliveries. The DAO classes are in
 * com.jplay.databases. Repository.getOrder looks rows up by orderNo with a message id, so
 * setMsgId also fills orderNo: the message id is the order number that the dedupe checks.
 */
@Entity
public class Order {
    /**
     * A null id on insert lets greenDAO assign the next key.
     */
    @Id(autoincrement = true)
    private Long id;
    private String orderNo;
    private String orderId;
    private String msgId;

    /**
     * This constructor stores orderNo and msgId as given and does not tie them together.
     */
    public Order(Long id, String orderNo, String orderId, String msgId) {
        this.id = id;
        this.orderNo = orderNo;
        this.orderId = orderId;
        this.msgId = msgId;
    }

    public Order() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMsgId() {
        return this.msgId;
    }

    /**
     * This keeps orderNo equal to msgId so that Repository.getOrder, which matches on orderNo,
     * finds the row. Calling setOrderNo afterwards breaks that match.
     */
    public void setMsgId(String msgId) {
        this.msgId = msgId;
        this.orderNo = msgId;
    }
}
