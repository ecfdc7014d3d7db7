// Stand-in for com.wdullaer.materialdatetimepicker.date.DatePickerDialog (obfuscated name
// com.wdullaer.materialdatetimepicker.date.b_2): extends the real dialog. a(...) is newInstance,
// b(color) is setAccentColor; b_3 is a real OnDateSetListener whose callback receives this type.
package com.wdullaer.materialdatetimepicker.date;

public class b_2 extends DatePickerDialog {

    /** newInstance(listener, year, monthOfYear, dayOfMonth) */
    public static b_2 a(b_3 listener, int year, int monthOfYear, int dayOfMonth) {
        b_2 dialog = new b_2();
        dialog.initialize(listener, year, monthOfYear, dayOfMonth);
        return dialog;
    }

    /** setAccentColor(color) */
    public void b(int color) {
        setAccentColor(color);
    }

    /** Stand-in for DatePickerDialog.OnDateSetListener. */
    public interface b_3 extends OnDateSetListener {
        void onDateSet(b_2 view, int year, int monthOfYear, int dayOfMonth);

        @Override
        default void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            onDateSet((b_2) view, year, monthOfYear, dayOfMonth);
        }
    }
}
