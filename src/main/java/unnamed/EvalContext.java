package unnamed;

import java.text.NumberFormat;
import java.util.Locale;

/** The processing environment of a template: its variable scopes and its number format. */
public class EvalContext {
    /** The local variables of the macro being run; null outside macro bodies. */
    public MacroFrame macroFrame;
    public final Namespace globalNamespace = new Namespace();
    public Namespace currentNamespace = new Namespace();
    public ValueFormatter numberFormat = number -> NumberFormat.getNumberInstance(Locale.US).format(number.getValue());

    /** The number format in effect; blamed is the expression whose value is formatted. */
    public ValueFormatter getValueFormatter(ExpressionNode blamed, boolean useTempModelExc) {
        return numberFormat;
    }
}
