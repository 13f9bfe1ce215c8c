/*
 * Orders files newest first by last-modified time.
 */
package com.cydedor.chat.setting.feedback;

import java.io.File;
import java.util.Comparator;

final class FileTimeComparator implements Comparator {

	final FeedBackActivity activity;

	FileTimeComparator(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Object o1, Object o2) {
		final File f1 = (File) o1;
		final File f2 = (File) o2;

		// The arguments are swapped: f1 at 100 and f2 at 200 give a positive result, so f2 sorts
		// first.
		return Long.compare(f2.lastModified(), f1.lastModified());
	}
}
