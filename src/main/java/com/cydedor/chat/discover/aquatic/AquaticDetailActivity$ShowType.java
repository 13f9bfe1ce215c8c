package com.cydedor.chat.discover.aquatic;

/**
 * HISTORY plots all prices. LATEST, the default, plots only the last 10.
 */
enum AquaticDetailActivity$ShowType {
    HISTORY,
    LATEST
}
