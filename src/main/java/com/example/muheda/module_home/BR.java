/*
 * Holds this module's data-binding id table, with _all fixed at 0.
 */
package com.example.muheda.module_home;

public class BR {
    public static final int _all = 0;
}
