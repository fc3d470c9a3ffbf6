/*
 * Declares an empty final class with no fields or methods.
 */
package com.zalroria.sukimapad.model;

public final /* synthetic */ class MainModel$$ExternalSyntheticBackport0 {
}
