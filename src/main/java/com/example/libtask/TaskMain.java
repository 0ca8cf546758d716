/*
 * Declares an empty public class TaskMain with no fields or methods.
 */
package com.example.libtask;

public class TaskMain {
}
