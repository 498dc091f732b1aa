/*
 * Binds Model_Return entries to list_return rows showing the return id, the person's name and the
 * assessment year, plus the net tax payable as a "₹ " amount from Utility_CurrencyFormat. The name
 * and the year are both resolved from stored ids through DB_GetID. Child views are cached in a
 * holder kept in the row's tag, and the icon font loaded once is applied to each arrow view; rows
 * get no position-based background.
 */
package com.peldato.Adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldato.DBHelper.DB_GetID;
import com.peldato.Model.Model_Return;
import com.peldato.R;
import com.peldato.Utility.Utility_CurrencyFormat;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Return extends BaseAdapter {

	Activity activity;
	private List<Model_Return> itreturn;
	Typeface iconTypeface;
	DB_GetID idLookup;

	public Adapter_Return(Activity activity,
			ArrayList<Model_Return> itreturn) {
		this.activity = activity;
		this.itreturn = itreturn;
		// One DB_GetID is created per adapter and reused for every row's lookups.
		idLookup = new DB_GetID(activity);
		iconTypeface = Typeface.createFromAsset(activity.getAssets(),
				"MaterialIcons-Regular.ttf");
	}

	@Override
	public int getCount() {
		return itreturn.size();
	}

	@Override
	public Object getItem(int position) {
		return itreturn.get(position);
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
			convertView = inflaterr.inflate(R.layout.list_return, null);
			holder = new ViewHolder();

			holder.idText = convertView
					.findViewById(R.id.tv_listreturn_id);

			holder.personNameText = convertView
					.findViewById(R.id.tv_listreturn_personname);

			holder.assessmentYearText = convertView
					.findViewById(R.id.tv_listreturn_assementyear);


			holder.taxText = convertView
					.findViewById(R.id.tv_listreturn_tax);

			holder.arrowIcon = convertView
					.findViewById(R.id.list_listreturn_arow);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.idText.setText(itreturn.get(position).getReturnID() + "");
		// Each bind performs two lookups, person and then year, so they rerun whenever a row
		// scrolls back into view.
		holder.personNameText.setText(idLookup.getPersonFromID(itreturn.get(position).getPersonID()));
		holder.assessmentYearText.setText(idLookup.getYearFromId(itreturn.get(position).getYearID()));
		// The net tax payable becomes text before formatting, so a value of 25000 enters
		// currencyFormat as "25000" and is shown after "₹ ".
		holder.taxText.setText("₹ "+Utility_CurrencyFormat.currencyFormat(""+itreturn.get(position)
						.getNetTaxPayable()));
		holder.arrowIcon.setTypeface(iconTypeface);
		return convertView;
	}

	private class ViewHolder {
		TextView idText;
		TextView personNameText;
		TextView assessmentYearText;
		TextView taxText;
		TextView arrowIcon;
	}
}
