/*
 * Abstract horizontal scroll view that also receives adapter item-selection callbacks, built with
 * a null Context.
 */
package unnamed;

import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public abstract class HorizontalItemScrollView
    extends HorizontalScrollView
    implements AdapterView.OnItemSelectedListener {

  protected HorizontalItemScrollView() {
    super(null);
  }
}
