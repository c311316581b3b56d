/*
 * Maps one Glide Resource to another, given the load's Options.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface PathResultMapper {
    Resource apply(Resource pathResult, Options pathContext);
}
