package com.peldato.Utility;

import android.view.View;
import android.widget.AdapterView;

/**
 * Spinner listener that hands only the selected position to a callback. Clearing the selection
 * does nothing.
 */
public class SpinnerItemSelection implements AdapterView.OnItemSelectedListener {

    public interface OnPositionSelected {
        void onPositionSelected(int position);
    }

    private final OnPositionSelected onPositionSelected;

    public SpinnerItemSelection(OnPositionSelected onPositionSelected) {
        this.onPositionSelected = onPositionSelected;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        onPositionSelected.onPositionSelected(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
