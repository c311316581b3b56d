/*
 * Walks a prebuilt list of regex match models in order for FreeMarker. Calling next past the end
 * turns the IndexOutOfBoundsException into a RegexException that carries it as the cause.
 */
package unnamed;

import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelIterator;
import java.util.ArrayList;

public final class MatchIterator implements TemplateModelIterator {
    public final ArrayList matches;
    public int index;

    public MatchIterator(ArrayList matches) {
        this.matches = matches;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.matches.size();
    }

    @Override
    public final TemplateModel next() throws RegexException {
        try {
            int current = this.index;
            this.index = current + 1;
            return (TemplateModel) this.matches.get(current);
        } catch (IndexOutOfBoundsException e) {
            throw new RegexException("There were no more regular expression matches", e, null);
        }
    }
}
