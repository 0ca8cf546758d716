package com.obvetix.muhedakit.util.WelcomeStateDesign;

import android.content.Context;

/**
 * A state does its step and may switch work to the next state and run it again.
 */
public abstract class WelcomeState {
    /**
     * 处理状态下的过程
     * @param context context用于页面跳转
     * @param work 处理者，用于设置自身,下个状态的过程
     */
    abstract void disposeState(Context context, Work work);
}
