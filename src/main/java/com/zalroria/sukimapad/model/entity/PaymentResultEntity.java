/*
 * Maps a message with a type string and a nested order_info object holding the order number and a
 * numeric order status. orderInfo is null when order_info is missing.
 */
package com.zalroria.sukimapad.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 支付结果实体类
 */
public class PaymentResultEntity {
    
    @SerializedName("type")
    private String type; // 消息类型
    
    @SerializedName("order_info")
    private OrderInfoBean orderInfo;

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public String getType() {
        return type;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static, so it can be built without an outer instance. orderStatus is a primitive int, so a
     * missing order_status reads as 0.
     */
    public static class OrderInfoBean {
        @SerializedName("order_no")
        private String orderNo;
        @SerializedName("order_status")
        private int orderStatus;

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }
    }
}
