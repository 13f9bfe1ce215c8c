/*
 * Accepts only directories, so SogouExpression.reload can visit each subfolder of its expression
 * folder and read the info.xml inside.
 */
package com.cydedor.chat.utils.expression.sogou;

import java.io.File;
import java.io.FileFilter;

final class SogouDirectoryFilter implements FileFilter {
    final SogouExpression expression;

    SogouDirectoryFilter(SogouExpression sogouExpression) {
        this.expression = sogouExpression;
    }

    @Override
    public final boolean accept(File pathname) {
        return pathname.isDirectory();
    }
}
