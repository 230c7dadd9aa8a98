/*
 * One refund reason row. The constructor sets only the text, and choose starts false.
 */
package com.valsavex.guangzhongservice.ui.order.bean;

public class RefundReasonBean {
    public String cancel_reason;
    public boolean choose;

    public RefundReasonBean(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }
}
