/*
 * Empty abstract base class with no members or behavior.
 */
package com.cydedor.android.common.utils;

public abstract class BaseUtils {
}
