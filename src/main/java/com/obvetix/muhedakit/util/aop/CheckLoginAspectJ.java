/*
 * Wraps every execution of a method annotated with CheckLogin: the method body runs only when
 * Common.user is set. Otherwise the login screen is started and the body is skipped. The pointcut
 * selects the methods, and the around advice chooses between proceeding and redirecting.
 */
package com.obvetix.muhedakit.util.aop;

import android.content.Context;
import android.content.Intent;

import com.obvetix.MuhedaApplication;
import com.obvetix.oldmuheda.mvp.contract.meContract.view.activity.LoginActivity;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.orhanobut.logger.Logger;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

@Aspect
public class CheckLoginAspectJ {


    /**
     * Matches execution of any method in any woven class, with any return type and parameters,
     * that carries CheckLogin.
     */
    @Pointcut("execution(@com.obvetix.muhedakit.util.aop.CheckLogin * *(..))")
    public void executionCheckLogin() {
    }

    @Around("executionCheckLogin()")
    public Object checkLogin(ProceedingJoinPoint joinPoint) throws Throwable {
        // Left null when the user is not logged in, so the caller then gets null instead of the
        // method's result.
        Object obj = null;
        Logger.d("----aop--checkLogin");
        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        Method method = methodSignature.getMethod();
        CheckLogin checkAnnotation = method.getAnnotation(CheckLogin.class);
        if (checkAnnotation != null) {
            Context context = null;
            try {
                context = (Context) joinPoint.getThis();
            } catch (Exception e) {
                // 当前对象不是 Context 时使用应用上下文
                context = MuhedaApplication.getInstance().getContext();
            }
            if (Common.user != null) {
                obj = joinPoint.proceed();
            } else {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("code", "3");
                // The flag is needed when context has fallen back to the application context,
                // which has no activity task to start into.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else {
            obj = joinPoint.proceed();
        }
        return obj;
    }

}
