package com.cydedor.chat.utils.expression.local;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts file names ending, in any case, with one of LocalExpression.EXTENSIONS.
 */
final class LocalFileNameFilter implements FilenameFilter {
    final LocalExpression expression;

    LocalFileNameFilter(LocalExpression localExpression) {
        this.expression = localExpression;
    }

    @Override
    public final boolean accept(File dir, String name) {
        String lowerName = name.toLowerCase();
        for (String extension : LocalExpression.EXTENSIONS) {
            if (lowerName.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
