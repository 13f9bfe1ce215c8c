/*
 * Event with no data, posted when the picked region has no next level.
 */
package com.cydedor.chat.setting.region;

import com.cydedor.chat.event.BaseEvent;

public final class RegionFinishEvent extends BaseEvent {
}
