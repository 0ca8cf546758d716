/*
 * Holds the arguments of a checkLoginSkip(presenter, activity) call so AspectJ around advice can
 * proceed: run unpacks the task, presenter, activity and join point from state in that order and
 * calls checkLoginSkip_aroundBody0.
 */
package com.obvetix.contract.task.model;

import android.app.Activity;

import com.obvetix.contract.task.iContract.ITaskContract;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TaskInfos$BaseTeaskInfo$AjcClosure1 extends AroundClosure {
    public TaskInfos$BaseTeaskInfo$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TaskInfos.BaseTeaskInfo.checkLoginSkip_aroundBody0((TaskInfos.BaseTeaskInfo)state[0],(ITaskContract.ITaskPresenter) state[1], (Activity) state[2], (JoinPoint) state[3]);
        return null;
    }
}
