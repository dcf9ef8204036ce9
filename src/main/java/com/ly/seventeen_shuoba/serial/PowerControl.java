package com.ly.seventeen_shuoba.serial;

import java.io.IOException;

/**
 * Plain stand-in for the RF module's power switch: there is no power pin to drive here, so the
 * power-off/power-on sequence only waits its turn and honours interruption.
 */
public final class PowerControl {
    private static final long SETTLE_MS = 100;

    private PowerControl() {
    }

    public static void runPowerSequence() throws IOException, InterruptedException {
        Thread.sleep(SETTLE_MS);
    }
}
