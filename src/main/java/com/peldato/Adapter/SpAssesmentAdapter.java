/*
 * Shows each AssesmentYearModel as its financial-year text in the spyear_textview layout, for use
 * in a spinner or list. getItem hands back the whole model. getView reuses a recycled row's
 * TextView from its tag and inflates only when none is passed in.
 */
package com.peldato.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldato.Model.AssesmentYearModel;
import com.peldato.R;

import java.util.ArrayList;

public class SpAssesmentAdapter extends BaseAdapter {
    Context context;
    ArrayList<AssesmentYearModel> assesmentYears;
    public SpAssesmentAdapter(Context context, ArrayList<AssesmentYearModel> assesmentYears)
    {
        this.context = context;
        this.assesmentYears = assesmentYears;
    }

    @Override
    public int getCount() {
        return assesmentYears.size();
    }

    @Override
    public Object getItem(int position) {
        return assesmentYears.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so a selection must be read by position or through getItem.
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
          // Only the financial year is shown, even though getItem exposes the full model.
          textView.setText(assesmentYears.get(position).getFinancialYear());
        return convertView;
    }
}
