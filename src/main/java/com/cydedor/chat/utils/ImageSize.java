/*
 * A mutable width and height pair. Its float fields keep the ratio divisions in ImageCompressor
 * from truncating.
 */
package com.cydedor.chat.utils;

public final class ImageSize {
    public float width;
    public float height;
}
