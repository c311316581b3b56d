package com.soltetix.messenger.chat;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetix.messenger.db.Provider;
import com.soltetix.messenger.utils.ConversationContactCache;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.ConversationHolder;
import unnamed.MessageRecord;

/**
 * The messages of one thread, oldest first, loaded from the app's provider and reloaded whenever it
 * changes. It also keeps the selected message and the in-chat search matches.
 */
public class ChatMessagesFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
    public ConversationHolder adapter;
    public RecyclerView recyclerView;
    public long threadId;
    /** Where the messages come from: null for the thread's messages, else a list such as its favourites. */
    public Uri source;
    public ConversationContactCache.Contact contact;
    public MessageRecord lastMessage;
    public int selectedPosition = -1;
    public final Runnable selectionUpdater = () -> adapter.notifyDataSetChanged();
    public String searchQuery;
    /** Positions of the messages that contain searchQuery, and the one shown now. */
    public final ArrayList<Integer> searchMatches = new ArrayList<>();
    public int searchIndex = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(requireContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ConversationHolder(this, source == null);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (threadId != 0L) {
            LoaderManager.getInstance(this).initLoader(0, null, this);
        }
    }

    /** Loads thread id, or the current thread again when id is 0. */
    public void reload(long id) {
        if (id != 0L) {
            threadId = id;
        }
        if (threadId != 0L && getView() != null) {
            LoaderManager.getInstance(this).restartLoader(0, null, this);
        }
    }

    public void setContact(ConversationContactCache.Contact contact) {
        this.contact = contact;
    }

    public void clearSelection() {
        selectedPosition = -1;
        selectionUpdater.run();
    }

    public void scrollToLatest(long delay) {
        if (recyclerView != null && adapter.getItemCount() > 0) {
            recyclerView.postDelayed(() -> recyclerView.scrollToPosition(adapter.getItemCount() - 1), delay);
        }
    }

    /** Finds the messages containing query (ignoring case) and shows the latest; null ends the search. */
    public void setSearchQuery(String query) {
        searchQuery = query != null && query.length() > 0 ? query.toLowerCase(Locale.ROOT) : null;
        searchMatches.clear();
        if (searchQuery != null) {
            for (int i = 0; i < adapter.messages.size(); i++) {
                String text = adapter.messages.get(i).body;
                if (text != null && text.toLowerCase(Locale.ROOT).contains(searchQuery)) {
                    searchMatches.add(i);
                }
            }
        }
        searchIndex = searchMatches.size() - 1;
        showSearchMatch();
    }

    /** Moves to the previous (step -1) or next (step 1) match, staying within the matches. */
    public void moveSearch(int step) {
        searchIndex = Math.max(0, Math.min(searchMatches.size() - 1, searchIndex + step));
        showSearchMatch();
    }

    private void showSearchMatch() {
        selectedPosition = searchIndex >= 0 ? searchMatches.get(searchIndex) : -1;
        selectionUpdater.run();
        if (selectedPosition >= 0) {
            recyclerView.scrollToPosition(selectedPosition);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (source != null) {
            return new CursorLoader(requireContext(), source, null, null, null, "date");
        }
        // Drafts (type 3) stay in the input, not in the list.
        return new CursorLoader(requireContext(), Provider.MESSAGES_URI, null, "thread_id=? AND type!=3",
                new String[] {String.valueOf(threadId)}, "date");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        ArrayList<MessageRecord> list = new ArrayList<>();
        if (cursor != null) {
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                list.add(new MessageRecord(cursor));
            }
        }
        adapter.setMessages(list);
        lastMessage = list.isEmpty() ? null : list.get(list.size() - 1);
        if (searchQuery != null) {
            setSearchQuery(searchQuery);
        }
        scrollToLatest(0L);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.setMessages(new ArrayList<>());
    }
}
