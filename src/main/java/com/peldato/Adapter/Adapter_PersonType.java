/*
 * Binds Model_Person entries to list_persontype rows that show only the person-type id and the
 * person-type name. Child views are looked up once per inflated row and cached in a holder stored
 * in the row's tag; no arrow icon or per-position background is applied.
 */
package com.peldato.Adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldato.Model.Model_Person;
import com.peldato.R;

import java.util.ArrayList;
import java.util.List;

public class Adapter_PersonType extends BaseAdapter {

    Activity activity;
    private List<Model_Person> persontype;

    public Adapter_PersonType(Activity activity,
                              ArrayList<Model_Person> persontype) {
        this.activity = activity;
        this.persontype = persontype;

        Typeface iconTypeface = Typeface.createFromAsset(activity.getAssets(),
                "MaterialIcons-Regular.ttf");

    }

    @Override
    public int getCount() {
        return persontype.size();
    }

    @Override
    public Object getItem(int position) {
        return persontype.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflaterr = activity.getLayoutInflater();

        if (convertView == null) {
            // A null parent on inflate means the row root's layout parameters from the XML are not
            // applied.
            convertView = inflaterr.inflate(R.layout.list_persontype, null);
            holder = new ViewHolder();

            holder.idText = convertView
                    .findViewById(R.id.tv_listpersontype_id);

            holder.personTypeText = convertView
                    .findViewById(R.id.tv_listpersontype_persontype);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The "" concatenation makes the id a String, so setText treats it as text and not as a
        // resource id.
        holder.idText.setText(persontype.get(position).getPersonTypeID() + "");

        // toString needs a non-null type name; a null value throws NullPointerException during
        // binding.
        holder.personTypeText.setText(persontype.get(position)
                .getPersonTypeName().toString());

        return convertView;
    }

    private class ViewHolder {
        TextView idText;
        TextView personTypeText;
    }
}
