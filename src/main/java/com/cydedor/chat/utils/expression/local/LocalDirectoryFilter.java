/*
 * Accepts only directories, so LocalExpression.reload can list the subfolders of its expression
 * folder and index the images in each.
 */
package com.cydedor.chat.utils.expression.local;

import java.io.File;
import java.io.FileFilter;

final class LocalDirectoryFilter implements FileFilter {
    final LocalExpression expression;

    LocalDirectoryFilter(LocalExpression localExpression) {
        this.expression = localExpression;
    }

    @Override
    public final boolean accept(File pathname) {
        return pathname.isDirectory();
    }
}
