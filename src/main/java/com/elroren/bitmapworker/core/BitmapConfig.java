package com.elroren.bitmapworker.core;

/**
 * What a load request is configured with; BitmapDisplayConfig is the kind the worker reads.
 */
public interface BitmapConfig {
}
