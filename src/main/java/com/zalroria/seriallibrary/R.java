package com.zalroria.seriallibrary;

public final class R {
    private R() {}
}
