package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

/** A dialog listing texts (numbers, addresses); the one tapped goes to onPicked (EventDispatcher 4). */
public class TextPickerDialog extends AlertDialog {
    public TextPickerDialog(Context context, String[] texts, Callback onPicked) {
        super(context);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, texts));
        list.setOnItemClickListener((parent, view, position, id) -> onPicked.invoke(texts[position]));
        setView(list);
    }
}
