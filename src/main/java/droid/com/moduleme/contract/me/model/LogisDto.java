package droid.com.moduleme.contract.me.model;

/**
 * Item type of a contract whose view nothing implements; no field of it is read.
 */
public class LogisDto {
}
