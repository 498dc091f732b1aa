/*
 * Binds each Model_Deduction to a list_deductiontype row showing its type id, its type name, its
 * maximum value as a "₹ " amount from Utility_CurrencyFormat and its percentage with "%" appended.
 * A holder kept in the row's tag caches the child views across recycling, and the icon font loaded
 * once in the constructor is reapplied to each arrow view. Backgrounds alternate white and
 * step_background by position parity.
 */
package com.peldato.Adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldato.Model.Model_Deduction;
import com.peldato.R;
import com.peldato.Utility.Utility_CurrencyFormat;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Deduction extends BaseAdapter {

	Activity activity;
	private List<Model_Deduction> deductionList;
	Typeface iconTypeface;

	public Adapter_Deduction(Activity activity,
			ArrayList<Model_Deduction> deductionList) {
		this.activity = activity;
		this.deductionList = deductionList;
		iconTypeface = Typeface.createFromAsset(activity.getAssets(),
				"MaterialIcons-Regular.ttf");
	}

	@Override
	public int getCount() {
		return deductionList.size();
	}

	@Override
	public Object getItem(int position) {
		return deductionList.get(position);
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
			convertView = inflaterr.inflate(R.layout.list_deductiontype, null);
			holder = new ViewHolder();

			holder.idText = convertView
					.findViewById(R.id.tv_listdeduction_id);

			holder.typeText = convertView
					.findViewById(R.id.tv_deduction_deductiontype);

			holder.maxValueText = convertView
					.findViewById(R.id.tv_listdeduction_maxvalue);

			holder.percentageText = convertView
					.findViewById(R.id.tv_listdeduction_percentage);

			holder.arrowIcon = convertView
					.findViewById(R.id.list_dedusction_arow);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Adding "" turns the id into text so setText does not treat it as a string resource id.
		holder.idText.setText(deductionList.get(position).getDeductionTypeID()
				+ "");
		holder.typeText.setText(deductionList.get(position).getDeductionType()
				.toString());
		// The max value becomes text before formatting, so a maximum of 50000 enters
		// currencyFormat as "50000" and appears after the "₹ " prefix.
		holder.maxValueText.setText("₹ " +Utility_CurrencyFormat.currencyFormat(""+deductionList.get(position).getMaxValue()));
		// The percentage is shown in its default string form with no rounding, followed by "%".
		holder.percentageText.setText(deductionList.get(position)
				.getPercentage() + "%");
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
		TextView typeText;
		TextView maxValueText;
		TextView percentageText;
		TextView arrowIcon;
	}
}
