package unnamed;

import com.giphy.sdk.ui.Giphy;

import java.io.IOException;

/**
 * Hands every request to Giphy.a; this class adds nothing.
 */
public final class GiphyInterceptor implements HttpInterceptor {
    @Override
    public final HttpResponse intercept(InterceptorChain chain) throws IOException {
        return Giphy.a(chain);
    }
}
