/*
 * Reads the TGT from the TUDC preferences in multi-process mode on every call, defaulting to an
 * empty string. As a result hasTgt is false for a missing or empty value, and getTgt never reuses
 * an earlier read.
 */
package com.transsion.tudc.core.header;

import android.content.Context;
import android.text.TextUtils;

import com.transsion.core.CoreUtil;

public class TgtStore {
    private String tgt;

    public TgtStore() {
    }

    public String getTgt() {
        tgt = CoreUtil.getContext().getSharedPreferences("TUDC", Context.MODE_MULTI_PROCESS).getString("TGT", "");
        return this.tgt;
    }

    public boolean hasTgt() {
        tgt = CoreUtil.getContext().getSharedPreferences("TUDC", Context.MODE_MULTI_PROCESS).getString("TGT", "");
        return !TextUtils.isEmpty(tgt);
    }
}
