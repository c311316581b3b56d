// Glide's ModelLoaderFactory under the name (and method name) SmsHelper gives it; joined to the real interface.
package unnamed;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public interface LoaderFactory extends ModelLoaderFactory<Object, Object> {
    ModelLoader<?, ?> createLoaderFactory(MultiModelLoaderFactory registry);

    @Override
    @SuppressWarnings("unchecked")
    default ModelLoader<Object, Object> build(MultiModelLoaderFactory registry) {
        return (ModelLoader<Object, Object>) createLoaderFactory(registry);
    }

    @Override
    default void teardown() {
    }
}
