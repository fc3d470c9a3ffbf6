/*
 * Empty final class that declares no fields, methods or constructors.
 */
package com.zalroria.sukimapad;

public final class MyApp_ComponentTreeDeps {
}
