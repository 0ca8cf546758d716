package com.example.libbase.oldmodule;

/**
 * A college in the education query's list.
 */
public class EducationCollegesDto {
}
