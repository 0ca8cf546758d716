/*
 * Base for welcome-flow steps that Work dispatches with its context and itself.
 */
package com.example.muheda.module_home.util.WelcomeStateDesign;

import android.content.Context;

public abstract class WelcomeState {
    abstract void disposeState(Context context,Work work);
}
