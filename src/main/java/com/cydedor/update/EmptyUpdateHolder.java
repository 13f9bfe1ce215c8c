/*
 * Declares an empty class with no fields or methods.
 */
package com.cydedor.update;

final public class EmptyUpdateHolder {
}
