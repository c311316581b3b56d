package unnamed;

/** One choice offered to the user; value is what choosing it reports. */
public final class WeatherResult {
    public final Object value;

    public WeatherResult(Object value) {
        this.value = value;
    }
}
