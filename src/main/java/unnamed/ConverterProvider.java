package unnamed;

public interface ConverterProvider {
    ValueConverter DEFAULT_CONVERTER = createDefaultConverter();

    static ValueConverter createDefaultConverter() {
        ConverterSupport support = ValueConverter.sharedSupport;
        return DefaultValueConverter.INSTANCE;
    }

    FilterNode convert(Object object) throws JsonPathError;

    OptionSet DEFAULT_OPTIONS = OptionSet.DEFAULT;

    OutputFormat DEFAULT_FORMAT = OutputFormat.DEFAULT;

}
