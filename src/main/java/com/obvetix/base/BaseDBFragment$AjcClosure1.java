/*
 * Around closure used by the login advice: when run, it unpacks the fragment, target class and
 * join point from its state and calls checkLoginSkipBody. It returns null because the advised
 * method is void.
 */
package com.obvetix.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseDBFragment$AjcClosure1 extends AroundClosure {
    public BaseDBFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state order matches the array built in checkLoginSkip: fragment, class, then join
        // point; the args parameter is not read.
        Object[] state = this.state;
        BaseDBFragment.checkLoginSkipBody((BaseDBFragment) state[0], (Class) state[1], (JoinPoint) state[2]);
        return null;
    }
}
