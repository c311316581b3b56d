// Stand-in for com.facebook.imagepipeline.platform.PlatformDecoderOptions.
package com.facebook.imagepipeline.platform;

public final class PlatformDecoderOptions {
}
