/*
 * Around closure for skipValueCheckLogin: when the login advice runs it, it unpacks the fragment,
 * context, target class, extras map and join point from its state and calls
 * skipValueCheckLoginBody. It returns null for the void method.
 */
package com.obvetix.base;

import android.content.Context;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseDBFragment$AjcClosure3 extends AroundClosure {
    public BaseDBFragment$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Indexes follow the array built in skipValueCheckLogin: fragment, context, class, map,
        // join point.
        Object[] state = this.state;
        BaseDBFragment.skipValueCheckLoginBody((BaseDBFragment) state[0], (Context) state[1], (Class) state[2], (HashMap) state[3], (JoinPoint) state[4]);
        return null;
    }
}
