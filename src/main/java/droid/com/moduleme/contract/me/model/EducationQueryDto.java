package droid.com.moduleme.contract.me.model;

/**
 * Result of the education query; no field of it is read by the callers.
 */
public class EducationQueryDto {
}
