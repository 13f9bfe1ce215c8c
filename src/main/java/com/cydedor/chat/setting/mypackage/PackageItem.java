/*
 * A plain holder for one package option listed by PackageItemAdapter.
 */
package com.cydedor.chat.setting.mypackage;

public final class PackageItem {
    public String name;

    public int productId;

    public int count;

}
