/*
 * Binds Model_HRA entries to list_hra rows showing the entry id, the house name and the income
 * from house property as a "₹ " amount formatted by Utility_CurrencyFormat. Child views are cached
 * in a holder stored in the row's tag, and the icon font loaded in the constructor is set on each
 * arrow view. Backgrounds alternate white and step_background by position parity.
 */
package com.peldato.Adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldato.Model.Model_HRA;
import com.peldato.R;
import com.peldato.Utility.Utility_CurrencyFormat;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Hra extends BaseAdapter {

	Activity activity;
	private List<Model_HRA> hralist;
	Typeface iconTypeface;

	public Adapter_Hra(Activity activity, ArrayList<Model_HRA> hralist) {
		this.activity = activity;
		this.hralist = hralist;

		iconTypeface = Typeface.createFromAsset(activity.getAssets(),
				"MaterialIcons-Regular.ttf");

	}

	@Override
	public int getCount() {
		return hralist.size();
	}

	@Override
	public Object getItem(int position) {
		return hralist.get(position);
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
			// The row root's layout parameters from the XML are ignored because no parent is
			// passed to inflate.
			convertView = inflaterr.inflate(R.layout.list_hra, null);
			holder = new ViewHolder();

			holder.idText = convertView
					.findViewById(R.id.tv_listhra_id);

			holder.housingIncomeText = convertView
					.findViewById(R.id.tv_listhra_housingincome);

			holder.arrowIcon=convertView.findViewById(R.id.list_listhra_arow);
			holder.houseNameText=convertView.findViewById(R.id.tv_listhra_housename);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.idText.setText(hralist.get(position).getHraid() + "");
		// The house name and the income are both converted with toString, so a null in either
		// field throws NullPointerException during binding instead of showing "null".
		holder.houseNameText.setText(hralist.get(position).getHouseName().toString());
		holder.housingIncomeText.setText("₹ " + Utility_CurrencyFormat.currencyFormat(hralist.get(position)
				.getIncomeFromHouseProperty().toString()));
		holder.arrowIcon.setTypeface(iconTypeface);

		if (position % 2 == 0) {
			convertView.setBackgroundColor(activity.getResources().getColor(R.color.white));
		} else {
			convertView.setBackgroundColor(activity.getResources().getColor(R.color.step_background));
		}

		return convertView;
	}

	private class ViewHolder {
		TextView idText;
		TextView housingIncomeText;
		TextView arrowIcon;
		TextView houseNameText;
	}
}
