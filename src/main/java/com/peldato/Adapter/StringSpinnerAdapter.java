/*
 * Lists plain strings in single-TextView rows from spyear_textview, reusing recycled rows by
 * keeping their TextView in the tag. The list is held as passed in, so getCount and the text shown
 * follow later changes once the view redraws.
 */
package com.peldato.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldato.R;

import java.util.ArrayList;

public class StringSpinnerAdapter extends BaseAdapter {
    ArrayList<String> strings;
    Context context;

    public StringSpinnerAdapter(ArrayList<String> strings, Context context) {
        this.strings = strings;
        this.context = context;
    }

    @Override
    public int getCount() {
        return strings.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so code reading a selection must index strings by
        // position itself.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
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
        textView.setText(strings.get(position));
        return convertView;
    }

}
