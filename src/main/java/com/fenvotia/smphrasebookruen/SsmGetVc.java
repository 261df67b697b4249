/*
 * Builds a name by concatenation alone: item 4 gives vc4, and -1 gives vc-1.
 */
package com.fenvotia.smphrasebookruen;

/**
 * Names the voice clip of a phrase: res/raw holds one clip per item id, "vc" + id.
 */
public class SsmGetVc {

    public String getVcPb(int itemId) {
        return "vc" + itemId;
    }
}
