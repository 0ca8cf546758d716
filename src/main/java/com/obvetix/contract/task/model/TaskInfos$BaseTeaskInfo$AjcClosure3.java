/*
 * Holds the arguments of a skipValueCheckLogin call for AspectJ around advice: run unpacks the
 * task, context, target class, extras map and join point from state and calls
 * skipValueCheckLogin_aroundBody2.
 */
package com.obvetix.contract.task.model;

import android.content.Context;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TaskInfos$BaseTeaskInfo$AjcClosure3 extends AroundClosure {
    public TaskInfos$BaseTeaskInfo$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TaskInfos.BaseTeaskInfo.skipValueCheckLogin_aroundBody2((TaskInfos.BaseTeaskInfo)state[0], (Context) state[1], (Class) state[2], (HashMap) state[3], (JoinPoint) state[4]);
        return null;
    }
}
