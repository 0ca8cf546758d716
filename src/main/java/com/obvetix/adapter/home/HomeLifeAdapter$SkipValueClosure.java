/*
 * Around-advice closure for HomeLifeAdapter.skipValueCheckLogin. Its run method ignores its
 * argument and reads the adapter, context, target class, extras map and join point from state in
 * the order skipValueCheckLogin packs them, then calls the static body.
 */
package com.obvetix.adapter.home;

import android.content.Context;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeLifeAdapter$SkipValueClosure extends AroundClosure {
    public HomeLifeAdapter$SkipValueClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeLifeAdapter.skipValueCheckLoginBody((HomeLifeAdapter) state[0], (Context) state[1], (Class) state[2], (HashMap) state[3], (JoinPoint) state[4]);
        return null;
    }
}
