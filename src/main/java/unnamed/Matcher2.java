/*
 * Pairs a model acceptance check with building Glide LoadData for a model at a given size and
 * options.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

public interface Matcher2 {
    boolean accepts(Object model);

    ModelLoader.LoadData load(Object model, int width, int height, Options options);
}
