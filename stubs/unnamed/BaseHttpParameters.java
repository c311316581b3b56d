// Stand-in for HttpCore's AbstractHttpParams with the getters under the names SmsHelper calls.
package unnamed;

import org.apache.http.params.HttpParams;

public abstract class BaseHttpParameters implements HttpParams {
    public boolean getBoolean(String name, boolean defaultValue) {
        return getBooleanParameter(name, defaultValue);
    }

    public int getInt(int defaultValue, String name) {
        return getIntParameter(name, defaultValue);
    }
}
