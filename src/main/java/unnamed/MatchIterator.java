package unnamed;

import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelIterator;
import java.util.ArrayList;

public final class MatchIterator implements TemplateModelIterator {
    public final ArrayList matches;
    public int index;

    public MatchIterator(ArrayList arrayList) {
        this.matches = arrayList;
        this.index = 0;
    }

    @Override // unnamed.NodeIterator
    public final boolean hasNext() {
        return this.index < this.matches.size();
    }

    @Override // unnamed.NodeIterator
    public final TemplateModel next() throws RegexException {
        IndexOutOfBoundsException indexOutOfBoundsException;
        try {
            ArrayList arrayList = this.matches;
            int current = this.index;
            // The index advances before the lookup, so an out-of-range call still moves it and
            // hasNext stays false.
            this.index = current + 1;
            return (TemplateModel) arrayList.get(current);
        } catch (IndexOutOfBoundsException e) {
            indexOutOfBoundsException = e;
            throw new RegexException("There were no more regular expression matches", indexOutOfBoundsException, null);
        }
    }
}
