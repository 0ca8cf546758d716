/*
 * Holds two string fields, an unread count and a sign-in flag, each with a getter and setter; both
 * stay null until set.
 */
package com.example.libtask.contract.task.model;

/**
 * 我的未读消息dto
 */
public class MeMessageDto {
    private String unReadCount;
    private String isSignIn;

    public String getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(String unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getIsSignIn() {
        return isSignIn;
    }

    public void setIsSignIn(String isSignIn) {
        this.isSignIn = isSignIn;
    }
}
