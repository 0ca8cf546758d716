/*
 * Two string values with no logic: an unread count and a sign-in flag. Both are null until set,
 * and the count must be parsed before numeric use.
 */
package droid.com.moduleme.contract.me.model;

public class MeMessageDto {
    private String unReadCount;

    public String getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(String unReadCount) {
        this.unReadCount = unReadCount;
    }

    private String isSignIn;

    public String getIsSignIn() {
        return isSignIn;
    }

    public void setIsSignIn(String isSignIn) {
        this.isSignIn = isSignIn;
    }
}
