package unnamed;

public final class AttributeWordMatcher extends SelectorCondition {
    public final String key;
    public final AttributeMatcher matcher;

    public AttributeWordMatcher(String key, AttributeMatcher attributeMatcher) {
        // The key is normalized once here, and that form is used by both matching and toString.
        this.key = WallpaperUri.normalize(key);
        this.matcher = attributeMatcher;
    }

    @Override // unnamed.SelectorCondition
    public final int getCost() {
        // Fixed evaluation cost for this condition.
        return 8;
    }

    @Override
    public final boolean matches(ElementNode root, ElementNode element) {
        String key = this.key;
        // A missing attribute never matches, and the matcher is not consulted.
        return element.hasAttribute(key) && this.matcher.matchValue(element.getAttribute(key)).matches();
    }

    @Override
    public final String toString() {
        String string = this.matcher.toString();
        return InterpUtils.concat("[", this.key, "~=", string, "]");
    }
}
