package com.applovin.impl;

/** The second fetch's continuation: the same as l10. */
public final class dt extends l10 {
    public dt(int id) {
    }
}
