/*
 * Interface with a single method that takes the MyApp instance to inject.
 */
package com.zalroria.sukimapad;

public interface MyApp_GeneratedInjector {
  void injectMyApp(MyApp myApp);
}
