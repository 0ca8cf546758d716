/*
 * Holds the current welcome state, along with the flags and listener that the states read, and
 * runs whichever state is current. It starts in FirstLoad. setFirst, setAuto and setiAutoListener
 * should be called before disposeState, because states read them while running and may swap the
 * state and call disposeState again.
 */
package com.obvetix.muhedakit.util.WelcomeStateDesign;

import android.content.Context;

public class Work {

    private WelcomeState mWelcomeState;
    private Context mContext;
    private boolean isFirst;
    private boolean isAuto;
    private IAutoListener iAutoListener;

    public Work(Context context){
        this.mContext = context;
        this.mWelcomeState = new FirstLoad();
    }

    /**
     * 更改状态的处理
     * @param welcomeState 下一个状态的处理过程
     */
    public void setWelcomeState(WelcomeState welcomeState){
        this.mWelcomeState = welcomeState;
    }

    /**
     * 状态处理过程
     */
    public void disposeState(){
        // Passes itself so the state can read the flags and switch to the next state.
        this.mWelcomeState.disposeState(mContext, this);
    }

    public boolean isFirst() {
       return this.isFirst;
    }

    public void setFirst(boolean first){
        this.isFirst = first;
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
        void auto();
        void wxAuto();
    }
}
