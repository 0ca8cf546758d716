/*
 * Declares no fields or methods, so an instance carries no data of its own.
 */
package droid.com.moduleme.contract.me.model;

public class QueryDto {
}
