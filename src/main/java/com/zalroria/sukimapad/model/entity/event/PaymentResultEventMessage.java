/*
 * Event value pairing an int payment result status with an order number string; both are set by
 * the constructor and can be changed later through setters.
 */
package com.zalroria.sukimapad.model.entity.event;

public class PaymentResultEventMessage {
    private int paymentResultStatus;
    private String orderNo;

    /**
     * Status comes first, then the order number.
     */
    public PaymentResultEventMessage(int paymentResult, String order_no) {
        this.paymentResultStatus = paymentResult;
        this.orderNo = order_no;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPaymentResultStatus() {
        return paymentResultStatus;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPaymentResultStatus(int paymentResultStatus) {
        this.paymentResultStatus = paymentResultStatus;
    }
}
