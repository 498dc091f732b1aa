/*
 * Presents PersonTypeModel entries as their person-type text, one TextView row each from
 * spyear_textview. The row's TextView is kept as its tag, so recycled rows are rebound without
 * another lookup. getItem returns the model, so a selection can be mapped back to its type.
 */
package com.peldato.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldato.Model.PersonTypeModel;
import com.peldato.R;

import java.util.ArrayList;

public class SpPTypeAdapter extends BaseAdapter {

    Context context;
    ArrayList<PersonTypeModel> personTypes;

    public SpPTypeAdapter(Context context, ArrayList<PersonTypeModel> personTypes) {
        this.context = context;
        this.personTypes = personTypes;
    }

    @Override
    public int getCount() {
        return personTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return personTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so the position or getItem identifies a selection.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;

        if(convertView==null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.spyear_textview, null);
            textView = convertView.findViewById(R.id.tv_text);

            convertView.setTag(textView);
        }
        else
        {
            textView = (TextView)convertView.getTag();
        }
        textView.setText(personTypes.get(position).getPersonType());
        return convertView;
    }
}
