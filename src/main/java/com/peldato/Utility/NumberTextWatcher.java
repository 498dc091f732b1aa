package com.peldato.Utility;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Groups the whole part of the typed amount by threes as the user types ("150000" shows as
 * "150,000", "8.5" stays "8.5"), so BaseActivity.getDoubleFromString reads it back once the commas
 * are stripped. Text that is not a plain number, such as "-" or ".5", is left as typed. After each
 * change it shows the amount in words in the given view, if any, and then calls the callback.
 */
public class NumberTextWatcher implements TextWatcher {

    public interface OnNumberChanged {
        /**
         * Receives the field's text as shown, grouping commas included.
         */
        void onNumberChanged(String text);
    }

    private final EditText editText;
    private final TextView wordsView;
    private final OnNumberChanged onNumberChanged;
    /**
     * Set while this watcher rewrites the field, so its own setText is not formatted again. A flag
     * is used rather than removing and re-adding the watcher, which would reorder the field's
     * listeners when it has more than one.
     */
    private boolean isFormatting = false;

    /**
     * wordsView may be null, and then no words are shown.
     */
    public NumberTextWatcher(EditText editText, TextView wordsView, Context context, OnNumberChanged onNumberChanged) {
        this.editText = editText;
        this.wordsView = wordsView;
        this.onNumberChanged = onNumberChanged;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (isFormatting) {
            return;
        }
        String text = editText.getText().toString();
        String plain = text.replace(",", "");
        boolean isNumber = plain.matches("\\d+(\\.\\d*)?");
        String formatted = text;
        if (isNumber) {
            int dot = plain.indexOf('.');
            formatted = dot < 0 ? Utility_CurrencyFormat.currencyFormat(plain)
                    : Utility_CurrencyFormat.currencyFormat(plain.substring(0, dot)) + plain.substring(dot);
        }
        if (!formatted.equals(text)) {
            // The cursor keeps its distance from the end, since commas come and go before it.
            int fromEnd = text.length() - editText.getSelectionEnd();
            isFormatting = true;
            editText.setText(formatted);
            isFormatting = false;
            editText.setSelection(Math.max(0, formatted.length() - fromEnd));
        }
        if (wordsView != null) {
            wordsView.setText(isNumber ? NumberToWordsConverter.convert(Double.parseDouble(plain)) : "");
        }
        onNumberChanged.onNumberChanged(formatted);
    }
}
