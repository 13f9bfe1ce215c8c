/*
 * A file filter that accepts only directories, usable with File.listFiles(FileFilter). It keeps a
 * reference to its loader but decides by the file alone.
 */
package com.cydedor.chat.utils.expression.baidu;

import java.io.File;
import java.io.FileFilter;

public final class BaiduDirectoryFilter implements FileFilter {
    final BaiduExpressionLoader loader;


    public BaiduDirectoryFilter(BaiduExpressionLoader loader) {
        this.loader = loader;
    }

    @Override
    public final boolean accept(File file) {
        return file.isDirectory();
    }
}
