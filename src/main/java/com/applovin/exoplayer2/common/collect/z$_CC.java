package com.applovin.exoplayer2.common.collect;

import com.android.tools.r8.annotations.SynthesizedClassV2;

import java.util.Collection;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Holds the body of the default method {@code k} of interface {@code z}, which forwards to {@code j}.
 */
@SynthesizedClassV2(kind = 7, versionHash = "5e5398f0546d1d7afd62641edb14d82894f11ddc41bce363a0c8d0dac82c9c5a")
public final class z$_CC<K, V> {

    /**
     * Static form of the default method, so the receiving instance arrives explicitly as _this.
     */
    public static Collection $default$k(z _this, @NullableDecl Object o) {
        // A null o is passed on unchanged, and j's result is returned as is.
        return _this.j(o);
    }
}
