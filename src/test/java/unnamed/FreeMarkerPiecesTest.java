/*
 * Exercises the FreeMarker-side classes the way the template engine drives them: sequence
 * built-ins selecting from iterators, hash keys and values, wrapped Java values, a number literal,
 * a captured assignment and reflection member keys. Each test builds its input from FreeMarker's
 * simple models and the shared `env` context. It then checks results through the model interfaces
 * (number, scalar, sequence), or checks the exception type and message. `numbers`, `ints` and
 * `select` are the shared helpers. Through them the filter, take-while and drop-while modes all
 * run on the same input, [1, 2, 5, 1].
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import freemarker.ext.beans.BeansWrapper;
import freemarker.template.SimpleNumber;
import freemarker.template.SimpleScalar;
import freemarker.template.TemplateBooleanModel;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelIterator;
import freemarker.template.TemplateNumberModel;
import freemarker.template.TemplateScalarModel;
import freemarker.template.TemplateSequenceModel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Test;

/** FreeMarker's pieces in the tree, called as the template engine calls them. */
public class FreeMarkerPiecesTest {
    /**
     * One context per test instance; the captured-assignment test reads back what was stored in
     * its `currentNamespace`.
     */
    private final EvalContext env = new EvalContext();
    /**
     * Predicate used by every selection: answers FreeMarker's TRUE for numbers under 3, so on 1,
     * 2, 5, 1 it yields true, true, false, true.
     */
    private final FilterEvaluator belowThree = (element, env) ->
            ((TemplateNumberModel) element).getAsNumber().intValue() < 3 ? TemplateBooleanModel.TRUE : TemplateBooleanModel.FALSE;

    /**
     * Wraps each int in a SimpleNumber and hands the list to MatchIterator, the iterator type the
     * selectors consume.
     */
    private static TemplateModelIterator numbers(int... values) {
        ArrayList<TemplateModel> list = new ArrayList<>();
        for (int v : values) {
            list.add(new SimpleNumber(v));
        }
        return new MatchIterator(list);
    }

    /**
     * Drains the iterator into space-separated numbers, trimming the trailing space, so results
     * compare as plain strings like "1 2 1".
     */
    private static String ints(TemplateModelIterator it) throws Exception {
        StringBuilder sb = new StringBuilder();
        while (it.hasNext()) {
            sb.append(((TemplateNumberModel) it.next()).getAsNumber()).append(' ');
        }
        return sb.toString().trim();
    }

    /**
     * Runs one FilterSelector mode over 1, 2, 5, 1; a lazy selector returns a LazyFilterNode whose
     * iterator is drained directly, an eager one returns a sequence copied back into a
     * MatchIterator.
     */
    private String select(int arity, boolean lazy) throws Exception {
        FilterSelector builtIn = new FilterSelector(arity);
        builtIn.lazy = lazy;
        TemplateModel result = builtIn.select(numbers(1, 2, 5, 1), null, true, belowThree, env);
        if (lazy) {
            return ints(((LazyFilterNode) result).iterator());
        }
        TemplateSequenceModel seq = (TemplateSequenceModel) result;
        ArrayList<TemplateModel> items = new ArrayList<>();
        for (int i = 0; i < seq.size(); i++) {
            items.add(seq.get(i));
        }
        return ints(new MatchIterator(items));
    }

    @Test
    public void sequenceBuiltInsFilterTakeAndDrop() throws Exception {
        // Arity 1 keeps every true element (1 2 1), arity 2 stops at the first false, 5 (1 2),
        // arity 0 skips until that first false and keeps the rest (5 1); the lazy runs must match
        // the eager ones.
        assertEquals("1 2 1", select(1, false));
        assertEquals("1 2", select(2, false));
        assertEquals("5 1", select(0, false));
        assertEquals("1 2 1", select(1, true));
        assertEquals("1 2", select(2, true));
        assertEquals("5 1", select(0, true));
        FilterSelector filter = new FilterSelector(1);
        // With the fourth argument false, select throws RegexException rather than returning a
        // result.
        assertThrows(RegexException.class, () -> filter.select(numbers(1), null, false, belowThree, env));
        // A predicate that returns a string instead of a boolean is rejected, and the message
        // names the type it got.
        Exception notBoolean = assertThrows(RegexException.class, () -> filter.select(numbers(1), null, true, (e, c) -> new SimpleScalar("x"), env));
        assertTrue(notBoolean.getMessage(), notBoolean.getMessage().contains("but it returned a string"));
    }

    @Test
    public void matchIteratorEndsWithAnError() throws Exception {
        TemplateModelIterator it = numbers(7);
        assertEquals("7", ints(it));
        // Past the last element, next() throws RegexException instead of returning null.
        assertThrows(RegexException.class, it::next);
    }

    @Test
    public void keysAndValuesOfAHash() throws Exception {
        // Keys come from a MatchIterator of two scalars; only keys() and size() carry data in this
        // hash stub.
        JsonValue keys = () -> new MatchIterator(new ArrayList<>(Arrays.asList(new SimpleScalar("k1"), new SimpleScalar("k2"))));
        JsonNode hash = new JsonNode() {
            public JsonValue keys() {
                return keys;
            }

            public JsonValue values() {
                return null;
            }

            public int size() {
                return 2;
            }

            public TemplateModel get(String key) {
                return null;
            }

            public boolean isEmpty() {
                return false;
            }
        };
        // Mode 0 turns the key iterator into a sequence of both keys in order, so index 1 is "k2".
        TemplateSequenceModel seq = (TemplateSequenceModel) new KeysOrValuesOperator(0).evaluate(hash, env);
        assertEquals(2, seq.size());
        assertEquals("k2", ((TemplateScalarModel) seq.get(1)).getAsString());
        // Mode 1 asks for values(), which this stub answers with null, and evaluation ends in
        // JsonPathError.
        assertThrows(JsonPathError.class, () -> new KeysOrValuesOperator(1).evaluate(hash, env));
    }

    @Test
    public void modelsOfJavaValues() throws Exception {
        BeansWrapper wrapper = new BeansWrapper(freemarker.template.Configuration.VERSION_2_3_32);
        // The factory turns a Java Integer into a number model that still reports 42.
        assertEquals(42, ((TemplateNumberModel) NumericHolder.FACTORY.create(42, wrapper)).getAsNumber());

        // Presents "hey" as an indexed list whose element i is charAt(i), so get(2) is "y".
        IndexedValueList charAt = new IndexedValueList("hey", new MethodGroup(String.class.getMethod("charAt", int.class)), wrapper);
        assertEquals("y", ((TemplateScalarModel) charAt.get(2)).getAsString());
        // The list has no size to report, and an index past the string's end fails with
        // JsonPathError.
        assertThrows(JsonPathError.class, charAt::size);
        assertThrows(JsonPathError.class, () -> charAt.get(9));

        assertFalse(new FalsePredicate().getAsBoolean());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(new FalsePredicate());
        // Deserialization resolves to FreeMarker's shared FALSE constant, not to a new
        // FalsePredicate.
        assertSame(TemplateBooleanModel.FALSE, new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject());

        org.w3c.dom.Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        ProcessingInstructionNode pi = new ProcessingInstructionNode(doc.createProcessingInstruction("xml-stylesheet", "href=a.css"));
        // The node name is "@pi$" followed by the instruction's target, and the string value is
        // its data.
        assertEquals("@pi$xml-stylesheet", pi.getNodeName());
        assertEquals("href=a.css", pi.getAsString());
    }

    @Test
    public void numberLiteralAndCapturedAssignment() throws Exception {
        NumericTemplateValue literal = new NumericTemplateValue(1234.5);
        // The text form goes through the context's number format, which here groups thousands:
        // 1234.5 becomes "1,234.5".
        assertEquals("1,234.5", literal.formatAsText(env));
        assertEquals(1234.5, ((TemplateNumberModel) literal.evaluate(env)).getAsNumber());

        StringWriter out = new StringWriter();
        // Output written to the capture goes into the StringBuilder, not to `out`; closing stores
        // it as variable "x".
        VariableSetWriter capture = new VariableSetWriter(new StringBuilder(), out, false, env, "x", false, null);
        capture.write("caught");
        capture.close();
        // Nothing leaks to the enclosing writer, yet the namespace holds the captured text.
        assertEquals("", out.toString());
        assertEquals("caught", ((TemplateScalarModel) env.currentNamespace.get("x")).getAsString());
        // With the third argument true, close fails with an IOException naming the variable and
        // saying no macro body is executing.
        VariableSetWriter inMacro = new VariableSetWriter(new StringBuilder(), out, true, env, "y", false, null);
        Exception e = assertThrows(java.io.IOException.class, inMacro::close);
        assertEquals("Could not set variable y: Not executing macro body", e.getMessage());
    }

    @Test
    public void memberKeysTypeErrorsAndProperties() throws Exception {
        // Mapper mode 0 keys a constructor as "<init>" with its parameter types, mode 1 keys a
        // field by its name, and mode 2 keys a method by name and parameter types.
        assertEquals(new MethodSignature("<init>", new Class[] {String.class}), new ReflectMemberMapper(0).getKey(String.class.getConstructor(String.class)));
        assertEquals("value", new ReflectMemberMapper(1).getKey(IndexedValue.class.getField("value")));
        assertEquals(new MethodSignature("trim", new Class[0]), new ReflectMemberMapper(2).getKey(String.class.getMethod("trim")));
        // Mode 0 reports that it is not named.
        assertFalse(new ReflectMemberMapper(0).isNamed());

        // A string where a method or function was expected produces a message starting with the
        // expected kinds and the actual type.
        MethodArgumentsCheck check = new MethodArgumentsCheck(null, new SimpleScalar("s"), true, false, null, env);
        assertTrue(check.getMessage(), check.getMessage().startsWith("Expected method or function, but this has evaluated to a string"));

        // A property that is set comes back as its value; an unset one falls back to the given
        // default.
        System.setProperty("pieces.test", "on");
        assertEquals("on", SystemPropertyAccess.getSystemProperty("pieces.test", "off"));
        assertEquals("off", SystemPropertyAccess.getSystemProperty("pieces.none", "off"));
        assertTrue(new JulLoggerFactory().create("freemarker.test").isErrorEnabled());
    }
}
