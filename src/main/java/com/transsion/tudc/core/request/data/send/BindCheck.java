/*
 * Adds no fields of its own to what BaseData holds.
 */
package com.transsion.tudc.core.request.data.send;

public class BindCheck extends BaseData {
}
