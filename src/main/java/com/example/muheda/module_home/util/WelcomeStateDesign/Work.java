/*
 * Holds the welcome flow's current state (starting at FirstLoad), the isFirst and isAuto flags and
 * the auto-login listener. Callers set the flags and listener, then call disposeState, which hands
 * the context and this Work to the current state. A state may replace the state and dispatch
 * again.
 */
package com.example.muheda.module_home.util.WelcomeStateDesign;

import android.content.Context;

public class Work {
    private WelcomeState mWelcomeState;
    private Context mContext;
    private boolean isFirst, isAuto;
    public Work(Context context) {
        this.mContext=context;
        mWelcomeState = new FirstLoad();
    }
    public void setWelcomeState(WelcomeState welcomeState) {
        this.mWelcomeState = welcomeState;
    }
    public void disposeState(){
        mWelcomeState.disposeState(mContext,this);
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public boolean isAuto() {
        return isAuto;
    }

    public void setAuto(boolean auto) {
        isAuto = auto;
    }

    public IAutoListener getiAutoListener() {
        return iAutoListener;
    }

    public void setiAutoListener(IAutoListener iAutoListener) {
        this.iAutoListener = iAutoListener;
    }

    public interface IAutoListener{
        void wxAuto();
        void auto();
    }

    /**
     * AutoLoad calls this listener, which is null until setiAutoListener is called.
     */
    private IAutoListener iAutoListener;
}
