// Stand-in for com.facebook.imagepipeline.core.ImagePipelineExperiments (its Builder's setters).
package com.facebook.imagepipeline.core;

import com.facebook.common.webp.WebpBitmapFactory;
import com.facebook.imagepipeline.platform.PlatformDecoderOptions;

public final class ImagePipelineExperiments {
    public interface ProducerFactoryMethod {
    }

    public static final class Builder {
        public WebpBitmapFactory.WebpErrorLogger webpErrorLogger;
        public ProducerFactoryMethod producerFactoryMethod;
        public WebpBitmapFactory webpBitmapFactory;
        public PlatformDecoderOptions platformDecoderOptions;

        public static Builder e(Builder builder, WebpBitmapFactory.WebpErrorLogger logger) {
            builder.webpErrorLogger = logger;
            return builder;
        }

        public static Builder b(Builder builder, ProducerFactoryMethod method) {
            builder.producerFactoryMethod = method;
            return builder;
        }

        public static Builder G(Builder builder, WebpBitmapFactory factory) {
            builder.webpBitmapFactory = factory;
            return builder;
        }

        public static Builder t(Builder builder, PlatformDecoderOptions options) {
            builder.platformDecoderOptions = options;
            return builder;
        }
    }
}
