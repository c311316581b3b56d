/*
 * OkHttp interceptor that passes every request chain to a static method of the Giphy SDK and
 * returns the response that method yields.
 */
package unnamed;

import com.giphy.sdk.ui.Giphy;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

public final class GiphyInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        return Giphy.a(chain);
    }
}
