/*
 * Backs a spinner or list of years. Each InflationModel contributes only its year field, shown in
 * the single TextView of the spyear_textview layout. The TextView itself is stored as the row's
 * tag, so recycled rows skip the lookup.
 */
package com.peldato.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldato.Model.inflation_model.InflationModel;
import com.peldato.R;

import java.util.ArrayList;

public class InflationAdapter extends BaseAdapter {

    ArrayList<InflationModel> years;
    Context context;

    public InflationAdapter(ArrayList<InflationModel> years, Context context) {
        this.years = years;
        this.context = context;
    }

    @Override
    public int getCount() {
        return years.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the year value rather than the model, so callers reading a selection get the
        // year directly.
        return years.get(position).year;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;

        if(convertView==null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.spyear_textview, null);
            textView = convertView.findViewById(R.id.tv_text);

            // The tag holds the TextView itself rather than a holder, which is enough because the
            // row has only one view to update.
            convertView.setTag(textView);
        }
        else
            textView = (TextView) convertView.getTag();


        textView.setText(years.get(position).year);
        return convertView;
    }
}
