/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.example.libbase.oldmodule;

public class QueryDto {
}
