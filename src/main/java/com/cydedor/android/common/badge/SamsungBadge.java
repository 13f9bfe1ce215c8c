package com.cydedor.android.common.badge;

/**
 * Samsung (and LG) launchers listen for the common BADGE_COUNT_UPDATE broadcast.
 */
public class SamsungBadge extends DefaultBadge {
}
