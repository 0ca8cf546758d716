/*
 * Declares an empty public class with no fields or methods.
 */
package com.example.module_old;

public class ModuleStub {
}
