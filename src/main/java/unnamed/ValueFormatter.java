package unnamed;

/** A number format of the template environment. */
public interface ValueFormatter {
    String format(NumberModel number) throws ValueFormatException;
}
