package com.obvetix.muhedakit.util.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 给需要检查登录的方法做个标记 添加此注解可以在方法执行前检查 是否登录 如果没有登录则跳到登录界面
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface CheckLogin {

}
