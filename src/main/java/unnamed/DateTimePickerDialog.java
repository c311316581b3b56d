package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import java.util.Calendar;

/** Picks a date and a time (the scheduled-send time of a chat); the choice goes out in ms. */
public final class DateTimePickerDialog {
    public final Context context;
    public final DatePicker pickerView;
    public final TimePicker timeView;

    public DateTimePickerDialog(Context context, String address) {
        this.context = context;
        pickerView = new DatePicker(context);
        timeView = new TimePicker(context);
        timeView.setIs24HourView(android.text.format.DateFormat.is24HourFormat(context));
    }

    public void setTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        pickerView.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        timeView.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timeView.setMinute(calendar.get(Calendar.MINUTE));
    }

    /**
     * Shows the date page; OK turns to the time page, then hands the picked time (Long, ms) to
     * callback (ActionClickListener case 6).
     */
    public void onSet(Callback callback) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(pickerView);
        layout.addView(timeView);
        timeView.setVisibility(View.GONE);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null).create();
        dialog.setOnShowListener(shown -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new ActionClickListener(this, 6, callback, dialog)));
        dialog.show();
    }
}
