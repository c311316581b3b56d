// Glide's StringLoader (kind 0: string models through a Uri loader) and UrlUriLoader (kind 1: http(s) Uris through a GlideUrl loader), merged as SmsHelper builds them.
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.StringLoader;
import com.bumptech.glide.load.model.UrlUriLoader;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class DelegatingLoader implements ModelLoader<Object, Object> {
    public final ModelLoader delegate;

    public DelegatingLoader(ModelLoader loader, int kind) {
        this.delegate = kind == 0 ? new StringLoader(loader) : new UrlUriLoader(loader);
    }

    @Override
    public LoadData<Object> buildLoadData(Object model, int width, int height, Options options) {
        return delegate.buildLoadData(model, width, height, options);
    }

    @Override
    public boolean handles(Object model) {
        return delegate.handles(model);
    }
}
