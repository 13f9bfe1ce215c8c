/*
 * Holds only a listener interface that reports a total count and per-item progress.
 */
package com.cydedor.chat.utils;

public final class ContactsUtils {

    public interface ProgressListener {

        void onProgress(int progress, ContactInfo info);

        void onCount(int count);

    }

}
