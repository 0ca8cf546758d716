/*
 * Holds two binding flags read through is-prefixed getters. Both default to false, so an unset
 * flag reads as not bound.
 */
package droid.com.moduleme.contract.me.model;

public class QueryIsBindingDto {
    private boolean qqBinding;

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

    private boolean wechatBinding;
}
