// Stands in for the HTTP call (okhttp3.Call) that Fresco's OkHttpNetworkFetcher holds and cancels.
package unnamed;

public interface FetchRequest {
    void cancel();
}
