/*
 * Integer ids for the bindable variable names, starting at zero; DataBinderMapperImpl maps the
 * same ids back to these names.
 */
package com.zalroria.sukimapad;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int dialog = 2;

  public static final int planBean = 3;

  public static final int viewModel = 4;
}
