package unnamed;

/**
 * Turns toTranscode into a TransformResult, using options from the given provider.
 */
public interface Transformer {

  TransformResult apply(Object toTranscode, ConverterProvider options);
}
