/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.obvetix.oldmuheda.mvp.contract.homepageContract.model;

public class ModelDto {
}
