/*
 * Around-advice closure for HomeLifeAdapter.skipCheckLogin. Its run method ignores its argument,
 * reads the adapter, context, target class and join point from state by position, and calls the
 * static body.
 */
package com.obvetix.adapter.home;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeLifeAdapter$SkipClosure extends AroundClosure {
    public HomeLifeAdapter$SkipClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeLifeAdapter.skipCheckLoginBody((HomeLifeAdapter) state[0], (Context) state[1], (Class) state[2], (JoinPoint) state[3]);
        return null;
    }
}
