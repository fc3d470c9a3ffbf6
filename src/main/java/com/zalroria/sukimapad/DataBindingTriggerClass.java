/*
 * Empty class in this package with no fields or methods.
 */
package com.zalroria.sukimapad;

public class DataBindingTriggerClass {
}
