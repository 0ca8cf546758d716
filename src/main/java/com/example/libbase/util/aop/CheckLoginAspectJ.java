/*
 * Declares an empty public class with no fields or methods.
 */
package com.example.libbase.util.aop;

public class CheckLoginAspectJ {
}
