/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalroria.seriallibrary;

public class Constants {
}
