/*
 * Steps the chat's search one match back or forward and redraws the "n/count" label. showResults
 * is also called by the search field's watcher, so both write the label the same way.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.soltetix.messenger.chat.ChatMenuFragment;
import com.soltetix.messenger.chat.ChatMessagesFragment;

/** The in-chat search's previous (direction 0) and next (1) buttons. */
public final class SearchNavigationClickListener implements View.OnClickListener {
    public final TextView results;
    public final ChatMenuFragment fragment;
    public final int direction;

    public SearchNavigationClickListener(TextView results, ChatMenuFragment fragment, int direction) {
        this.results = results;
        this.fragment = fragment;
        this.direction = direction;
    }

    @Override
    public final void onClick(View view) {
        // requireActivity() throws when the fragment is detached; without a messages fragment the
        // tap does nothing.
        ChatMessagesFragment messages = ((ChatActivityRef) fragment.requireActivity()).getMessagesFragment();
        if (messages != null) {
            messages.moveSearch(direction == 0 ? -1 : 1);
            showResults(results, messages);
        }
    }

    /** "n/count" for the match shown, empty without matches. */
    public static void showResults(TextView results, ChatMessagesFragment messages) {
        int count = messages.searchMatches.size();
        // searchIndex is zero-based: index 2 of 5 matches shows "3/5".
        results.setText(count == 0 ? "" : (messages.searchIndex + 1) + "/" + count);
    }
}
