/*
 * Pairs a cache size in bytes with the label shown for it.
 */
package com.cydedor.chat.setting.cachesize;

public final class SizeOption {

    public long size;
    public String label;

    public SizeOption(long size, String label) {
        this.size = size;
        this.label = label;
    }

}
