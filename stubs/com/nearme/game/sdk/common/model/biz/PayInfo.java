// Stand-in for the OPPO game center's order.
package com.nearme.game.sdk.common.model.biz;

public class PayInfo {
    final String m_Order;
    final String m_Attach;
    final int m_Price;
    String m_ProductName;

    public PayInfo(String order, String attach, int price) {
        m_Order = order;
        m_Attach = attach;
        m_Price = price;
    }

    public void setProductName(String productName) {
        m_ProductName = productName;
    }

    public String toString() {
        return String.format("order=%s attach=%s price=%d product=%s", m_Order, m_Attach, m_Price, m_ProductName);
    }
}
