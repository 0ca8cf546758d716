/*
 * Records two independent binding flags as primitive booleans. Each flag reads false until its
 * setter is called with true, so an unset flag and an explicit false look the same.
 */
package com.example.libbase.oldmodule;

public class QueryIsBindingDto {
    private boolean qqBinding;
    private boolean wechatBinding;

    public boolean isQqBinding() {
        return qqBinding;
    }

    public void setQqBinding(boolean qqBinding) {
        this.qqBinding = qqBinding;
    }

    public boolean isWechatBinding() {
        return wechatBinding;
    }

    public void setWechatBinding(boolean wechatBinding) {
        this.wechatBinding = wechatBinding;
    }
}
