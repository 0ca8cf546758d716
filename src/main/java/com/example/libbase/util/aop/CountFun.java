/*
 * Lets a method be tagged with an id string that each use must supply, since id has no default
 * value.
 */
package com.example.libbase.util.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)   //在java文件中它还存在，在编译成class文件后，它仍然存在
@Target({ElementType.METHOD})     //限定注解用于方法
public @interface CountFun{
    String id();
}
