/*
 * Feeds each edit of the search field into the messages fragment's query, then refreshes the
 * shared "n/count" label and the two navigation buttons. Only afterTextChanged acts; the other two
 * callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageButton;
import android.widget.TextView;

import com.soltetix.messenger.chat.ChatMenuFragment;
import com.soltetix.messenger.chat.ChatMessagesFragment;

/** The in-chat search field: each change searches the messages and shows "n/count". */
public final class SearchTextWatcher implements TextWatcher {
    public final ChatMenuFragment fragment;
    public final TextView results;
    public final ImageButton prev, next;

    public SearchTextWatcher(ChatMenuFragment fragment, TextView results, ImageButton prev, ImageButton next) {
        this.fragment = fragment;
        this.results = results;
        this.prev = prev;
        this.next = next;
    }

    @Override
    public final void afterTextChanged(Editable text) {
        ChatMessagesFragment messages = ((ChatActivityRef) fragment.requireActivity()).getMessagesFragment();
        if (messages != null) {
            // The query is set first so that searchMatches is current for the label and the
            // buttons.
            messages.setSearchQuery(text.toString());
            SearchNavigationClickListener.showResults(results, messages);
            // With a single match there is nowhere to move, so both buttons are enabled only from
            // two matches up.
            prev.setEnabled(messages.searchMatches.size() > 1);
            next.setEnabled(messages.searchMatches.size() > 1);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
