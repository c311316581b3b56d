package unnamed;

/** The banner placements AdManager keeps one AdSlot for. */
public enum BannerType {
    Normal,
    CollapsibleBottom,
    CollapsibleTop,
    AdaptiveInline
}
