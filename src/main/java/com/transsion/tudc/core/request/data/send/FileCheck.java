/*
 * Holds one checksum string, set at construction.
 */
package com.transsion.tudc.core.request.data.send;

public class FileCheck extends BaseData {
    private String checksum;

    public FileCheck(String checksum) {
        this.checksum = checksum;
    }
}
