/*
 * Fixed singleton list of selectable cache sizes, each a byte count with a display label, built
 * once when the class loads.
 */
package com.cydedor.chat.setting.cachesize;

import java.util.ArrayList;
import java.util.List;

public final class CacheSizeOptions {

    private static final CacheSizeOptions instance = new CacheSizeOptions();

    public static CacheSizeOptions getInstance() {
        return instance;
    }

    public List<SizeOption> options = new ArrayList<SizeOption>();

    private CacheSizeOptions() {
        // Sizes are in bytes: 50 * 1024 = 51200 for "50KB" and 102400 for "100KB".
        options.add(new SizeOption(50 * 1024L, "50KB"));
        options.add(new SizeOption(100 * 1024L, "100KB"));
    }

    /**
     * The index follows the order of getLabels; an index outside the list throws.
     */
    public final SizeOption getOption(int index) {
        return options.get(index);
    }

    public final List<String> getLabels() {
        List<String> labels = new ArrayList<String>(options.size());
        for (SizeOption option : options) {
            labels.add(option.label);
        }
        return labels;
    }
}
